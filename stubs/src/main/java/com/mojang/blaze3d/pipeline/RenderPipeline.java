// Stand-in for Minecraft: a render pipeline (nothing of it is read).
package com.mojang.blaze3d.pipeline;

public class RenderPipeline {
}
