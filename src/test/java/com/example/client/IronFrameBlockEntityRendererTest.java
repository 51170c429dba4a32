package com.example.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.example.IronFrameBlockEntity;
import com.example.ModBlocks;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

/** Issue 4: the frame's renderer, made by its provider, draws what the frame's state says. */
class IronFrameBlockEntityRendererTest {
    private final MinecraftServer server = new MinecraftServer();
    private final ServerLevel level = server.overworld();
    private final ServerPlayer player = server.getPlayerList().addPlayer(level, "Alex");
    private final BlockEntityRendererProvider<IronFrameBlockEntity, IronFrameBlockEntityRenderer.IronFrameRenderState>
            provider = IronFrameBlockEntityRenderer::new;
    private final BlockEntityRenderer<IronFrameBlockEntity, IronFrameBlockEntityRenderer.IronFrameRenderState>
            renderer = provider.create(new BlockEntityRendererProvider.Context());
    private IronFrameBlockEntityRenderer.IronFrameRenderState state;

    private void use(BlockPos pos, ItemStack stack) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        player.gameMode.useItemOn(player, level, stack, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
    }

    private List<SubmitNodeCollector.Submission> draw(BlockPos pos) {
        state = renderer.createRenderState();
        renderer.extractRenderState((IronFrameBlockEntity) level.getBlockEntity(pos), state, 0.0F, Vec3.ZERO, null);
        SubmitNodeCollector collector = new SubmitNodeCollector();
        renderer.submit(state, new PoseStack(), collector, new CameraRenderState());
        return collector.submitted;
    }

    @Test
    void drawsTheContainedBlockShrinkingAboutTheCentreThenNothing() {
        BlockPos pos = new BlockPos(0, 64, 0);
        level.setBlock(pos, ModBlocks.IRON_FRAME.defaultBlockState(), 3);
        assertSame(ModBlocks.IRON_FRAME.defaultBlockState(), draw(pos).get(0).drawn());

        use(pos, new ItemStack(Items.STONE));
        use(pos, ItemStack.EMPTY);
        for (int i = 0; i < 6; i++) server.tick();
        List<SubmitNodeCollector.Submission> drawn = draw(pos);
        assertEquals(0.6F, state.scale, 1e-6);
        assertEquals(1, drawn.size());
        assertSame(Blocks.STONE.defaultBlockState(), drawn.get(0).drawn());
        // The centre stays put; the corners move in to 0.2 and 0.8.
        assertEquals(new Vector3f(0.5F, 0.5F, 0.5F), drawn.get(0).pose().transformPosition(new Vector3f(0.5F, 0.5F, 0.5F)));
        assertEquals(0.2F, drawn.get(0).pose().transformPosition(new Vector3f()).x, 1e-6);
        assertEquals(0.8F, drawn.get(0).pose().transformPosition(new Vector3f(1, 1, 1)).z, 1e-6);

        for (int i = 0; i < 9; i++) server.tick();
        assertEquals(List.of(), draw(pos));
    }
}
