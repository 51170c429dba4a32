/*
 * Registers the mod's entity types in the built-in entity type registry as static fields, so all
 * six are registered, in declaration order, when the class is first loaded. Each field pairs a
 * name under the adventurermod namespace with a constructor reference and a mob category; register
 * turns the name into a resource key, builds the type with it and stores it.
 */
package com.example.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

/** ModItems' spawn eggs read these, which loads this class before them. */
public class ModEntityTypes {

    public static final EntityType<MinotaurEntity> MINOTAUR =
            register("minotaur", EntityType.Builder.of(MinotaurEntity::new, MobCategory.MONSTER));

    /**
     * CREATURE rather than MONSTER, as for the denizen; the category sets which spawning rules and
     * caps the mob falls under.
     */
    public static final EntityType<StarvyEntity> STARVY =
            register("starvy", EntityType.Builder.of(StarvyEntity::new, MobCategory.CREATURE));

    public static final EntityType<NightstalkerDrakeEntity> NIGHTSTALKER_DRAKE =
            register("nightstalker_drake", EntityType.Builder.of(NightstalkerDrakeEntity::new, MobCategory.MONSTER));

    public static final EntityType<DenizenEntity> DENIZEN =
            register("denizen", EntityType.Builder.of(DenizenEntity::new, MobCategory.CREATURE));

    public static final EntityType<GoldenCreeper> GOLDEN_CREEPER =
            register("golden_creeper", EntityType.Builder.of(GoldenCreeper::new, MobCategory.MONSTER));

    /** The drake's second hitbox; it has no spawn egg. */
    public static final EntityType<NightstalkerDrakeRearPart> NIGHTSTALKER_DRAKE_REAR_PART =
            register("nightstalker_drake_rear_part", EntityType.Builder.of(NightstalkerDrakeRearPart::new, MobCategory.MISC));

    /**
     * One key both names the registry entry and is passed to build, so the built type and its
     * entry share one identifier.
     */
    private static <T extends Entity> EntityType<T> register(String name, EntityType.Builder<T> builder) {
        ResourceKey<EntityType<?>> key = ResourceKey.create(
                Registries.ENTITY_TYPE,
                Identifier.fromNamespaceAndPath("adventurermod", name));
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, key, builder.build(key));
    }
}
