package com.example;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.equipment.ArmorType;
import org.junit.jupiter.api.Test;

class ModItemsTest {

    @Test
    void everyItemIsRegisteredUnderItsFieldName() throws IllegalAccessException {
        int count = 0;
        for (Field field : ModItems.class.getFields()) {
            if (field.get(null) instanceof Item item) {
                Identifier id = Identifier.fromNamespaceAndPath("adventurermod", field.getName().toLowerCase());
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
        // A player's base attack damage is 1 and attack speed 4.
        assertEquals(9.0, wornValue(scythe, EquipmentSlot.MAINHAND, Attributes.ATTACK_DAMAGE, 1.0), 1e-9);
        assertEquals(1.4, wornValue(scythe, EquipmentSlot.MAINHAND, Attributes.ATTACK_SPEED, 4.0), 1e-9);
        assertEquals(1.0, wornValue(scythe, EquipmentSlot.OFFHAND, Attributes.ATTACK_DAMAGE, 1.0), 1e-9);
    }

    @Test
    void crystariteArmorKeepsItsMaterialModifiersAndAddsTheSetBonus() {
        ItemStack chest = new ItemStack(ModItems.CRYSTARITE_CHESTPLATE);
        assertEquals(ArmorType.CHESTPLATE.getDurability(CrystariteArmorMaterial.BASE_DURABILITY), chest.getMaxDamage());
        assertEquals(CrystariteArmorMaterial.INSTANCE.defense().get(ArmorType.CHESTPLATE),
                wornValue(chest, EquipmentSlot.CHEST, Attributes.ARMOR, 0.0), 1e-9);
        assertEquals(CrystariteArmorMaterial.INSTANCE.toughness(),
                wornValue(chest, EquipmentSlot.CHEST, Attributes.ARMOR_TOUGHNESS, 0.0), 1e-6);

        // The four pieces' bonuses have distinct ids, so all four add up.
        AttributeInstance speed = new AttributeInstance(Attributes.MOVEMENT_SPEED);
        speed.setBaseValue(0.1);
        wear(speed, new ItemStack(ModItems.CRYSTARITE_HELMET), EquipmentSlot.HEAD);
        wear(speed, chest, EquipmentSlot.CHEST);
        wear(speed, new ItemStack(ModItems.CRYSTARITE_LEGGINGS), EquipmentSlot.LEGS);
        wear(speed, new ItemStack(ModItems.CRYSTARITE_BOOTS), EquipmentSlot.FEET);
        assertEquals(0.11, speed.getValue(), 1e-9);
    }

    private static double wornValue(ItemStack stack, EquipmentSlot slot, Holder<Attribute> attribute, double base) {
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
