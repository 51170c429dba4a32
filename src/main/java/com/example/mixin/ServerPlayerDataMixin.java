/*
 * Hooks the server player's save and load: at the end of each, after the game's own fields are
 * written or read, PlayerDataManager stores or restores the mod's player data in the same
 * ValueOutput or ValueInput.
 */
package com.example.mixin;

import com.example.PlayerDataManager;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** PlayerData is saved and loaded with the player's own save data. */
@Mixin(ServerPlayer.class)
public abstract class ServerPlayerDataMixin {

    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void adventurermod$savePlayerData(ValueOutput output, CallbackInfo ci) {
        // The cast through Object is how a mixin reaches the ServerPlayer it is applied to.
        PlayerDataManager.save((ServerPlayer) (Object) this, output);
    }

    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    private void adventurermod$loadPlayerData(ValueInput input, CallbackInfo ci) {
        PlayerDataManager.load((ServerPlayer) (Object) this, input);
    }
}
