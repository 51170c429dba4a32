package com.example;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.*;
import org.junit.jupiter.api.Test;

class ModCreativeTabTest {

    @Test
    void tabListsItemsInAcceptOrderWithOneOldBundlePerType() {
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Identifier.fromNamespaceAndPath("adventurermod", "main"));
        assertSame(ModItems.FIRST_GRIMOIRE, tab.getIconItem().getItem());

        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        List<ItemStack> items = List.copyOf(tab.getDisplayItems());
        assertEquals(82, items.size());
        assertSame(ModItems.FIRST_GRIMOIRE, items.get(0).getItem());
        assertSame(ModItems.GUARDIAN_KEY, items.get(81).getItem());

        int undead = items.indexOf(items.stream().filter(s -> s.is(ModItems.OLD_BUNDLE)).findFirst().orElseThrow());
        assertSame(ModItems.MAGIC_ENDER_EYE, items.get(undead - 1).getItem());
        assertEquals(OldBundleItem.BundleType.UNDEAD, items.get(undead).get(ModDataComponents.BUNDLE_TYPE));
        assertEquals(OldBundleItem.BundleType.NETHER, items.get(undead + 1).get(ModDataComponents.BUNDLE_TYPE));
        assertSame(ModItems.CRYSTARITE_HELMET, items.get(undead + 2).getItem());
    }
}
