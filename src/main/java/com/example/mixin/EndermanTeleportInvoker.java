/*
 * Mixin invoker interface giving the enderman damage redirect a direct call to EnderMan's
 * teleport() method.
 */
package com.example.mixin;

import net.minecraft.world.entity.monster.EnderMan;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Invoker mixin exposing {@code EnderMan#teleport()}.
 */
@Mixin(EnderMan.class)
public interface EndermanTeleportInvoker {

    @Invoker("teleport")
    boolean adventurermod$invokeTeleport();
}
