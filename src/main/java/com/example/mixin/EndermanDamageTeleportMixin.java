/*
 * Redirects the teleport() call inside EnderMan.hurtServer so the damage source decides whether
 * the enderman teleports. Projectile hits, including thrown potions, and most other damage still
 * call the real teleport through the invoker, while fire, wither, magic and indirect magic damage
 * return false without teleporting.
 */
package com.example.mixin;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.projectile.throwableitemprojectile.AbstractThrownPotion;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(EnderMan.class)
public abstract class EndermanDamageTeleportMixin {

    @Redirect(
        method = "hurtServer",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/world/entity/monster/EnderMan;teleport()Z"
        )
    )
    private boolean adventurermod$onTeleportAttempt(
            EnderMan self, ServerLevel level, DamageSource source, float damage) {

        // Real projectile: damage tagged IS_PROJECTILE, or the direct entity
        // is a thrown potion.
        boolean isRealProjectileHit = source.is(DamageTypeTags.IS_PROJECTILE)
            || source.getDirectEntity() instanceof AbstractThrownPotion;

        // Projectiles are checked before the excluded types, so a source tagged both projectile
        // and fire still teleports.
        if (isRealProjectileHit) {
            // The original call is replaced, so the real teleport() is reached only through the
            // invoker accessor.
            return ((EndermanTeleportInvoker) self).adventurermod$invokeTeleport();
        }

        // Excluded damage types: fire, wither, magic.
        if (source.is(DamageTypeTags.IS_FIRE)
                || source.is(DamageTypes.WITHER)
                || source.is(DamageTypes.MAGIC)
                || source.is(DamageTypes.INDIRECT_MAGIC)) {
            // Suppress the teleport call entirely.
            return false;
        }

        // Everything else: proceed normally.
        return ((EndermanTeleportInvoker) self).adventurermod$invokeTeleport();
    }
}
