package com.example.mixin;

import com.example.spells.PsychicSpell;

import net.minecraft.network.protocol.game.ServerboundSwingPacket;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Psychic's held mob floats out of reach, so any arm swing (a punch at air) throws it. */
@Mixin(ServerGamePacketListenerImpl.class)
public abstract class PsychicSwingMixin {

    // At TAIL the game has moved the packet onto the server thread.
    @Inject(method = "handleAnimate", at = @At("TAIL"))
    private void adventurermod$throwHeld(ServerboundSwingPacket packet, CallbackInfo ci) {
        PsychicSpell.throwHeld(((ServerGamePacketListenerImpl) (Object) this).player);
    }
}
