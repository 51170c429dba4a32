// Stand-in for Minecraft: the vanilla entity types the mod names, registered.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;

public final class EntityTypes {
    /** Item entities are made with their stack (Containers, Player.drop), never by type. */
    public static final EntityType<ItemEntity> ITEM = register("item", EntityType.Builder.of((type, level) -> null, MobCategory.MISC));
    public static final EntityType<Display.ItemDisplay> ITEM_DISPLAY =
            register("item_display", EntityType.Builder.of(Display.ItemDisplay::new, MobCategory.MISC));
    /** Players join through the player list, never by type. */
    public static final EntityType<Player> PLAYER = register("player", EntityType.Builder.of((type, level) -> null, MobCategory.MISC));

    private EntityTypes() {
    }

    private static <T extends Entity> EntityType<T> register(String name, EntityType.Builder<T> builder) {
        ResourceKey<EntityType<?>> key = ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, key, builder.build(key));
    }
}
