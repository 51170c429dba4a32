package com.example.spells;

/**
 * Duck interface that {@code com.example.mixin.LightningBoltMixin} adds to vanilla's
 * {@code LightningBolt}. It lives outside the mixin package because the mod's own code casts bolts
 * to it, and Mixin forbids loading classes from a mixin package directly.
 */
public interface NoGriefLightning {

    /**
     * A no-grief bolt is only a visual: it sets no fire and hurts no entity, so the caller (the
     * dragon fight) can deal the damage itself.
     */
    void lightningNoGrief$setNoGrief(boolean noGrief);
}
