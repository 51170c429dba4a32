package com.example;

import com.example.sound.ModSoundEvents;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The mod's common entrypoint: registers its content and hands each job on to the event that
 * drives it. The order matters: blocks, sounds and data components exist before the items that
 * use them, and every registry entry is made before the host freezes the registries.
 */
public class ExampleMod implements ModInitializer {

    public static final Logger LOGGER = LoggerFactory.getLogger("adventurermod");

    @Override
    public void onInitialize() {
        // Content: the classes register their entries as they load.
        ModSoundEvents.initialize();
        ModItems.initialize();
        ModBlockEntities.initialize();
        ModCreativeTab.initialize();
        ModLootFunctions.initialize();
    }
}
