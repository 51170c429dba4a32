package com.example;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;

public final class ModMenuTypes {
    private ModMenuTypes() {}

    /** A denizen has up to 9 items to sell (guide: Denizen), so its shop is one chest row. */
    public static final MenuType<ChestMenu> DENIZEN_SHOP = Registry.register(BuiltInRegistries.MENU,
            Identifier.fromNamespaceAndPath("adventurermod", "denizen_shop"),
            new MenuType<>((id, inventory) -> new ChestMenu(ModMenuTypes.DENIZEN_SHOP, id, inventory,
                    new SimpleContainer(9), 1), FeatureFlags.VANILLA_SET));

    public static void initialize() {
    }
}
