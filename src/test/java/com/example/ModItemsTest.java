package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.equipment.ArmorType;
import org.junit.jupiter.api.Test;

/** The items job: ModItems registers every item under its id with the properties it gives. */
class ModItemsTest {

    @Test
    void everyItemIsRegisteredUnderItsFieldName() throws IllegalAccessException {
        int count = 0;
        for (Field field : ModItems.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) && Item.class.isAssignableFrom(field.getType())) {
                Item item = (Item) field.get(null);
                Identifier id = Identifier.fromNamespaceAndPath("adventurermod", field.getName().toLowerCase());
                assertEquals(id, BuiltInRegistries.ITEM.getKey(item), field.getName());
                assertSame(item, BuiltInRegistries.ITEM.getValue(id));
                count++;
            }
        }
        assertEquals(83, count);
    }

    @Test
    void scytheIsAnUnstackableWeaponWithItsMainHandModifiers() {
        ItemStack scythe = new ItemStack(ModItems.SCYTHE);
        assertEquals(1, scythe.getMaxStackSize());
        assertEquals(999, scythe.getMaxDamage());
        // A player's base attack damage is 1 and attack speed 4: the scythe gives 9 and 1.4.
        assertEquals(9.0, wornValue(scythe, EquipmentSlot.MAINHAND, Attributes.ATTACK_DAMAGE, 1.0), 1e-9);
        assertEquals(1.4, wornValue(scythe, EquipmentSlot.MAINHAND, Attributes.ATTACK_SPEED, 4.0), 1e-9);
        assertEquals(1.0, wornValue(scythe, EquipmentSlot.OFFHAND, Attributes.ATTACK_DAMAGE, 1.0), 1e-9);
    }

    @Test
    void crystariteArmorKeepsItsMaterialModifiersAndAddsTheSetBonus() {
        ItemStack chest = new ItemStack(ModItems.CRYSTARITE_CHESTPLATE);
        assertEquals(ArmorType.CHESTPLATE.getDurability(CrystariteArmorMaterial.BASE_DURABILITY), chest.getMaxDamage());
        assertEquals(1, chest.getMaxStackSize());
        double materialArmor = CrystariteArmorMaterial.INSTANCE.defense().get(ArmorType.CHESTPLATE);
        assertEquals(materialArmor, wornValue(chest, EquipmentSlot.CHEST, Attributes.ARMOR, 0.0), 1e-9);
        assertEquals(CrystariteArmorMaterial.INSTANCE.toughness(),
                wornValue(chest, EquipmentSlot.CHEST, Attributes.ARMOR_TOUGHNESS, 0.0), 1e-6);

        // The four pieces' bonuses have distinct ids, so all four add up: 0.1 base speed gains 0.01.
        AttributeInstance speed = new AttributeInstance(Attributes.MOVEMENT_SPEED);
        speed.setBaseValue(0.1);
        wear(speed, new ItemStack(ModItems.CRYSTARITE_HELMET), EquipmentSlot.HEAD);
        wear(speed, chest, EquipmentSlot.CHEST);
        wear(speed, new ItemStack(ModItems.CRYSTARITE_LEGGINGS), EquipmentSlot.LEGS);
        wear(speed, new ItemStack(ModItems.CRYSTARITE_BOOTS), EquipmentSlot.FEET);
        assertEquals(0.11, speed.getValue(), 1e-9);
    }

    /** The attribute's value with the stack's modifiers for the slot applied, as equipping does. */
    private static double wornValue(ItemStack stack, EquipmentSlot slot,
                                    net.minecraft.core.Holder<net.minecraft.world.entity.ai.attributes.Attribute> attribute, double base) {
        AttributeInstance instance = new AttributeInstance(attribute);
        instance.setBaseValue(base);
        wear(instance, stack, slot);
        return instance.getValue();
    }

    private static void wear(AttributeInstance instance, ItemStack stack, EquipmentSlot slot) {
        for (ItemAttributeModifiers.Entry entry : stack.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY).modifiers()) {
            if (entry.attribute() == instance.getAttribute() && entry.slot().test(slot)) {
                instance.addTransientModifier(entry.modifier());
            }
        }
    }
}
