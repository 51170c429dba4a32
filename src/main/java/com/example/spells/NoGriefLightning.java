package com.example.spells;

/** Duck interface of LightningBoltMixin; outside the mixin package, as Mixin forbids loading from it directly. */
public interface NoGriefLightning {

    /** A no-grief bolt is only a visual: it sets no fire and hurts no entity. */
    void lightningNoGrief$setNoGrief(boolean noGrief);
}
