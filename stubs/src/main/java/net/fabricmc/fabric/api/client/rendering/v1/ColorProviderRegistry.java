// Stand-in for Fabric API: colour providers by block.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.color.block.BlockColor;
import net.minecraft.world.level.block.Block;

public final class ColorProviderRegistry<T, P> {
    public static final ColorProviderRegistry<Block, BlockColor> BLOCK = new ColorProviderRegistry<>();
    private final Map<T, P> providers = new HashMap<>();

    @SafeVarargs
    public final void register(P provider, T... objects) { for (T object : objects) providers.put(object, provider); }
    public P get(T object) { return providers.get(object); }
}
