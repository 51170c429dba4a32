// Stand-in for Minecraft: the attributes a living entity type has.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.Holder;

public record AttributeSupplier(Set<Holder<Attribute>> attributes) {
    public static class Builder {
        private final Set<Holder<Attribute>> attributes = new HashSet<>();

        /**
         * No per-type base value here; the attribute's default applies.
         */
        public Builder add(Holder<Attribute> attribute) {
            attributes.add(attribute);
            return this;
        }

        public AttributeSupplier build() { return new AttributeSupplier(attributes); }
    }
}
