/*
 * Adds a per-bolt flag to LightningBolt through the NoGriefLightning interface: once set, the bolt
 * neither lights fires nor calls thunderHit on the entities it strikes. The flag affects only
 * calls made after it is set, and bolts without it behave as normal.
 */
package com.example.mixin;

import com.example.spells.NoGriefLightning;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LightningBolt;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** The dragon fight's bolts are visuals; it deals the damage itself, so nothing is hit twice. */
@Mixin(LightningBolt.class)
public abstract class LightningBoltMixin implements NoGriefLightning {

    @Unique private boolean lightningNoGrief$noGrief;

    @Override
    public void lightningNoGrief$setNoGrief(boolean noGrief) {
        this.lightningNoGrief$noGrief = noGrief;
    }

    @Inject(method = "spawnFire", at = @At("HEAD"), cancellable = true)
    private void lightningNoGrief$skipFire(int extraIgnitions, CallbackInfo ci) {
        if (this.lightningNoGrief$noGrief) ci.cancel();
    }

    @Redirect(
        method = "tick",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/world/entity/Entity;thunderHit(Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/world/entity/LightningBolt;)V"
        )
    )
    private void lightningNoGrief$skipHit(Entity entity, ServerLevel level, LightningBolt bolt) {
        // Stands in for the thunderHit call inside tick; with the flag unset it passes the call
        // through unchanged, so ordinary bolts still strike entities.
        if (!this.lightningNoGrief$noGrief) entity.thunderHit(level, bolt);
    }
}
