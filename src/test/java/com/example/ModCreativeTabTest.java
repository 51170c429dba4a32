package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/** The creative tab job: adventurermod:main lists the items in the order of its accept calls. */
class ModCreativeTabTest {

    @Test
    void tabListsItemsInAcceptOrderWithOneOldBundlePerType() {
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Identifier.fromNamespaceAndPath("adventurermod", "main"));
        assertEquals("itemGroup.adventurermod.main", tab.getDisplayName().getString());
        assertSame(ModItems.FIRST_GRIMOIRE, tab.getIconItem().getItem());

        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
        List<ItemStack> items = List.copyOf(tab.getDisplayItems());
        assertEquals(82, items.size());
        assertSame(ModItems.FIRST_GRIMOIRE, items.get(0).getItem());
        assertSame(ModItems.FIFTH_GRIMOIRE, items.get(4).getItem());
        assertSame(ModItems.GUARDIAN_KEY, items.get(81).getItem());

        int undead = items.indexOf(items.stream().filter(s -> s.is(ModItems.OLD_BUNDLE)).findFirst().orElseThrow());
        assertSame(ModItems.MAGIC_ENDER_EYE, items.get(undead - 1).getItem());
        assertEquals(OldBundleItem.BundleType.UNDEAD, items.get(undead).get(ModDataComponents.BUNDLE_TYPE));
        assertSame(ModItems.OLD_BUNDLE, items.get(undead + 1).getItem());
        assertEquals(OldBundleItem.BundleType.NETHER, items.get(undead + 1).get(ModDataComponents.BUNDLE_TYPE));
        assertSame(ModItems.CRYSTARITE_HELMET, items.get(undead + 2).getItem());
        // The two bundles are told apart only by the component; a plain OLD_BUNDLE has none.
        assertNull(new ItemStack(ModItems.OLD_BUNDLE).get(ModDataComponents.BUNDLE_TYPE));
    }
}
