/*
 * Registers the mod's sound events in the game's sound registry while the class initialises, each
 * as a variable-range event under the adventurermod namespace.
 */
package com.example.sound;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

public class ModSoundEvents {

    public static final SoundEvent IRON_FRAME_APPEARS = register("iron_frame_appears");
    public static final SoundEvent IRON_FRAME_DISAPPEARS = register("iron_frame_disappears");
    public static final SoundEvent DRAGON_PHASE_TWO_MUSIC = register("dragon_phase_two_music");

    private static SoundEvent register(String name) {
        Identifier id = Identifier.fromNamespaceAndPath("adventurermod", name);
        return Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
    }

    /**
     * Has no body; calling it makes the class load, which runs the static field registrations
     * above.
     */
    public static void initialize() {
    }
}
