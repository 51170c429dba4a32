/*
 * Checks the client tooltip callback by feeding it the lines the host tooltip already holds and
 * comparing what it leaves behind. A server, one player and a mastery sync are set up for each
 * test instance, so mastery lines have values to show. Each test builds an item stack, sets data
 * components on it, passes host lines through run or tip, and compares the result. Most
 * comparisons use plain strings; where colour or style matters, the test keeps the components. The
 * expected order of the added lines relative to the host's lines is what most assertions pin down.
 */
package com.example.client;

import static net.minecraft.ChatFormatting.*;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.example.*;
import com.example.network.MasterySyncPacket;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.enchantment.Enchantments;
import org.junit.jupiter.api.Test;

/** The tooltip edits, fed the lines the host built. */
class TooltipTest {
    /**
     * Translatable lines read back as this key in the expectations, so it serves as both the key
     * and the expected text.
     */
    private static final String MAIN = "item.modifiers.mainhand";
    private final MinecraftServer server = new MinecraftServer();
    private final ServerPlayer player = server.getPlayerList().addPlayer(server.overworld(), "Tips");
    /**
     * Every crystarite armor piece here gets these two lines. They go before a final id or
     * mod-name line, and at the end otherwise.
     */
    private final List<String> mana = List.of("+2% Max Mana", "+1% Mana Regen");

    /**
     * JUnit makes a fresh instance per test, so each test starts from this sync. It gives sword
     * 420, scythe 900 and bow 150 points and has no shield entry. These read back as 4/10, 9/10,
     * 1/10 and 0/10, which fits points divided by 100 and rounded down.
     */
    TooltipTest() {
        Minecraft.getInstance().joinWorld(player);
        ServerPlayNetworking.send(player, new MasterySyncPacket(Map.of(WeaponMasteryType.SWORD, 420,
                WeaponMasteryType.SCYTHE, 900, WeaponMasteryType.BOW, 150)));
    }

    private static MutableComponent lit(String s) {
        return Component.literal(s);
    }

    private static List<Component> run(ItemStack stack, Component... host) {
        // The lines are copied into an ArrayList because the callback edits the list in place, and
        // List.of would be immutable.
        List<Component> lines = new ArrayList<>(List.of(host));
        // Runs every registered listener through the event invoker, with null for the tooltip
        // context and flag.
        ItemTooltipCallback.EVENT.invoker().getTooltip(stack, null, null, lines);
        return lines;
    }

    private static List<String> str(List<Component> lines) {
        // getString drops styles, so tests that check colour keep the components from run instead.
        return lines.stream().map(Component::getString).toList();
    }

    private static List<String> tip(ItemStack stack, Component... host) {
        return str(run(stack, host));
    }

    /** The strings and lists given, flattened. */
    private static List<String> l(Object... parts) {
        List<String> out = new ArrayList<>();
        // A List argument is spliced in element by element, and anything else is cast to String,
        // so a non-string part throws ClassCastException. For example, l("A", List.of("B", "C"),
        // "D") gives A, B, C, D.
        for (Object p : parts) if (p instanceof List<?> list) list.forEach(o -> out.add((String) o)); else out.add((String) p);
        return out;
    }

    private void sharpen(ItemStack stack, int level) {
        // Sharpness is looked up in the overworld's enchantment registry, and getOrThrow fails the
        // test if the key is absent.
        stack.enchant(server.overworld().registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.SHARPNESS), level);
    }

    @Test
    void weaponBlockShowsComputedDamageAndSpeed() {
        String d = "Durability: 999 / 999", id = "adventurermod:crystarite_sword";
        ItemStack scythe = new ItemStack(ModItems.SCYTHE);
        // The scythe's host lines have no attribute block, so one is built. Mastery goes after the
        // name, then a blank line, the main-hand header, damage and speed, all before the
        // durability line.
        assertEquals(List.of("Scythe", "Scythe Mastery 9/10", "", MAIN, "9 Attack Damage", "1.4 Attack Speed", d), tip(scythe, lit("Scythe"), lit(d)));

        // Visible modifiers, no bonus: the host's block stays; with Sharpness II it is replaced in place,
        // the lines after it (id; Durability if damaged) kept.
        ItemStack sword = new ItemStack(ModItems.CRYSTARITE_SWORD);
        // The DEFAULT display leaves modifiers visible, so the host's own block is there to keep
        // or replace.
        sword.set(DataComponents.TOOLTIP_DISPLAY, TooltipDisplay.DEFAULT);
        List<Component> host = new ArrayList<>(List.of(lit("Sword"), lit(""), Component.translatable(MAIN),
                lit(" 7 Attack Damage"), lit(" 1.6 Attack Speed"), lit(id)));
        // With no bonus, the host block passes through unchanged, leading spaces included. Only
        // the mastery line is added after the name.
        assertEquals(l("Sword", "Sword Mastery 4/10", str(host).subList(1, 6)), tip(sword, host.toArray(Component[]::new)));
        sharpen(sword, 2);
        List<String> stats = List.of("Sword", "Sword Mastery 4/10", "", MAIN, "8.5 Attack Damage", "1.6 Attack Speed");
        // Sharpness II adds 1.5 damage, so 7 becomes 8.5. The rebuilt lines lose the host's
        // leading space, and speed stays 1.6.
        assertEquals(l(stats, id), tip(sword, host.toArray(Component[]::new)));
        // Index 5 puts durability between the speed line and the id, and the rebuild is expected
        // to keep it in that place.
        host.add(5, lit(d));
        assertEquals(l(stats, d, id), tip(sword, host.toArray(Component[]::new)));
    }

    @Test
    void armorToughnessLinesMergeIntoTheirSum() {
        ItemStack chest = new ItemStack(ModItems.CRYSTARITE_CHESTPLATE);
        // Only the first line is styled, which shows whose style the merged sum keeps.
        Component t3 = lit("+3 Armor Toughness").withStyle(BLUE), t2 = lit("+2 Armor Toughness");
        // With only the item's own modifiers, the single toughness line is left as it was.
        assertEquals(l("+3 Armor Toughness", mana), tip(chest, t3));
        var mods = new ArrayList<>(chest.get(DataComponents.ATTRIBUTE_MODIFIERS).modifiers());
        // Adds a second ADD_VALUE toughness modifier of 2 on the chest slot, so the stack carries
        // the modifiers behind both host lines.
        mods.add(new ItemAttributeModifiers.Entry(Attributes.ARMOR_TOUGHNESS, new AttributeModifier(
                Identifier.fromNamespaceAndPath("adventurermod", "extra"), 2, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.CHEST));
        chest.set(DataComponents.ATTRIBUTE_MODIFIERS, new ItemAttributeModifiers(mods));
        List<Component> out = run(chest, t3, t2);
        // The values 3 and 2 become one line of 5, and the second line is dropped.
        assertEquals(l("+5 Armor Toughness", mana), str(out));
        // The merged line keeps the style of the first line it replaced.
        assertEquals(t3.getStyle(), out.get(0).getStyle());
    }

    @Test
    void modLinesGoWhereTheyBelong() {
        // The knife's block and poison line go before the last host line, the mod name, and the
        // knife counts toward sword mastery.
        assertEquals(List.of("Knife", "Sword Mastery 4/10", "", MAIN, "5 Attack Damage", "3 Attack Speed", "Poisons on hit", "Adventurer Mod"),
                tip(new ItemStack(ModItems.CRYSTAL_KNIFE), lit("Knife"), lit("Adventurer Mod")));
        List<Component> bow = run(new ItemStack(Items.BOW), lit("Bow"), lit("x"));
        assertEquals("Bow Mastery 1/10", bow.get(1).getString());
        // Mastery lines are expected in gold.
        assertEquals(GOLD.getColor(), bow.get(1).getStyle().color());
        // A weapon type absent from the synced map reads as zero.
        assertEquals("Shield Mastery 0/10", tip(new ItemStack(Items.SHIELD), lit("S")).get(1));
        // This item gets no lines added at all.
        assertEquals(List.of("Scale"), tip(new ItemStack(ModItems.DRAKE_SCALE), lit("Scale")));
        String id = "adventurermod:crystarite_helmet";
        assertEquals(l("Helmet", mana, id), tip(new ItemStack(ModItems.CRYSTARITE_HELMET), lit("Helmet"), lit(id)));
        assertEquals(l("Legs", mana, "Adventurer Mod"), tip(new ItemStack(ModItems.CRYSTARITE_LEGGINGS), lit("Legs"), lit("Adventurer Mod")));
    }

    @Test
    void contentsShowSoupSandwichAndBrooch() {
        ItemStack soup = new ItemStack(ModItems.HOMEMADE_SOUP);
        // Food 6 and saturation 7.2 share one line. Of the three effects, only the two whose last
        // flag is false are listed, giving four lines in total.
        soup.set(ModDataComponents.SOUP_CONTENTS, new SoupContents(6, 7.2f, List.of(
                new SoupContents.Effect(MobEffects.FIRE_RESISTANCE, 1, 2450, false),
                new SoupContents.Effect(MobEffects.POISON, 0, 20, false),
                new SoupContents.Effect(MobEffects.GLOWING, 0, 100, true))));
        List<Component> out = run(soup, lit("Soup"));
        assertEquals(4, out.size());
        assertEquals("Food: 6  Saturation: 7.2", out.get(1).getString());
        // Amplifier 1 maps to potency key 1. The 2450 ticks, at 20 per second, are 122.5 seconds,
        // shown as 2:02. The line is blue.
        assertEquals(Component.translatable("potion.withDuration", Component.translatable("potion.withAmplifier",
                Component.translatable("effect.minecraft.fire_resistance"), Component.translatable("potion.potency.1")), "2:02")
                .withStyle(BLUE), out.get(2));
        // Poison with amplifier 0 for 20 ticks appears as the bare effect name in red, with no
        // potency or duration.
        assertEquals(Component.translatable("effect.minecraft.poison").withStyle(RED), out.get(3));

        ItemStack sandwich = new ItemStack(ModItems.HOMEMADE_SANDWICH);
        sandwich.set(ModDataComponents.SANDWICH_CONTENTS, new SandwichContents(11, 13.2f));
        // Sandwich contents add only the food line.
        assertEquals(List.of("Sandwich", "Food: 11  Saturation: 13.2"), tip(sandwich, lit("Sandwich")));

        BroochRoll roll = new BroochRoll(BroochRoll.Rarity.RARE, List.of(new BroochRoll.AffixRoll(BroochRoll.AffixType.MAX_HEALTH, 0.125f),
                new BroochRoll.AffixRoll(BroochRoll.AffixType.MOVEMENT_SPEED, 0.05f)));
        ItemStack brooch = new ItemStack(ModItems.BROOCH);
        brooch.set(ModDataComponents.ROLLED_BROOCH, roll);
        out = run(brooch, lit("Brooch"));
        // Affix values are fractions shown as percentages with one decimal: 0.125 gives +12.5% and
        // 0.05 gives +5.0%.
        assertEquals(List.of("Brooch", "Rare Brooch", "+12.5% Max Health", "+5.0% Movement Speed"), str(out));
        // The title of a rare roll is blue.
        assertEquals(BLUE.getColor(), out.get(1).getStyle().color());

        ItemStack chest = new ItemStack(ModItems.CRYSTARITE_CHESTPLATE), sword = new ItemStack(Items.IRON_SWORD);
        chest.set(ModDataComponents.SOCKETED_BROOCH, roll);
        sword.set(ModDataComponents.SOCKETED_BROOCH, roll);
        // The socket block is the rolled title with a prefix, then each affix indented by two
        // spaces.
        List<String> socket = List.of("Socketed: Rare Brooch", "  +12.5% Max Health", "  +5.0% Movement Speed");
        // On armor, the socket block goes after the blank line and before the chest header, and
        // the mana lines stay last.
        assertEquals(l("Chest", "", socket, "item.modifiers.chest", "+8 Armor", mana),
                tip(chest, lit("Chest"), lit(""), Component.translatable("item.modifiers.chest"), lit("+8 Armor")));
        // On a vanilla sword, the socket block follows the mastery line at the end, and no
        // attribute block is added.
        assertEquals(l("Sword", "Sword Mastery 4/10", socket), tip(sword, lit("Sword")));
    }
}
