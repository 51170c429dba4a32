// Stand-in for Minecraft: the vanilla damage type tags the mod reads, with the data pack's members.
package net.minecraft.tags;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;

public final class DamageTypeTags {
    /**
     * Members are fixed here, not loaded from data packs as in Minecraft, and are fewer than
     * vanilla's: is_projectile holds only fireball.
     */
    private static final Map<TagKey<DamageType>, Set<ResourceKey<DamageType>>> MEMBERS = new HashMap<>();
    public static final TagKey<DamageType> IS_PROJECTILE = create("is_projectile", DamageTypes.FIREBALL);
    public static final TagKey<DamageType> IS_FIRE = create("is_fire", DamageTypes.IN_FIRE, DamageTypes.FIREBALL);

    private DamageTypeTags() {
    }

    public static boolean contains(TagKey<DamageType> tag, ResourceKey<DamageType> type) {
        return MEMBERS.getOrDefault(tag, Set.of()).contains(type);
    }

    @SafeVarargs
    private static TagKey<DamageType> create(String name, ResourceKey<DamageType>... members) {
        TagKey<DamageType> tag = TagKey.create(Registries.DAMAGE_TYPE, Identifier.withDefaultNamespace(name));
        MEMBERS.put(tag, Set.of(members));
        return tag;
    }
}
