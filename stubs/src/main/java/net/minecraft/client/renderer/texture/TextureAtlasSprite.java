// Stand-in for Minecraft: a sprite in a texture atlas.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
}
