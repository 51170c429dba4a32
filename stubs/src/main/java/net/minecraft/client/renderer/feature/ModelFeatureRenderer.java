// Stand-in for Minecraft: the model drawer; only its crack overlay type is named.
package net.minecraft.client.renderer.feature;

public class ModelFeatureRenderer {
    public static class CrumblingOverlay {
    }
}
