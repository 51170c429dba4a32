/*
 * Tests the iron frame block. Using a full-cube block item on it stores that block, and a later
 * swap drops the old one. An empty hand or netherite scrap starts a vanish that hides the frame
 * and spreads, one frame at a time, to adjacent frames holding the same block, unless the player
 * sneaks. Hidden frames can be revealed and regrow. The tests also cover saving, client sync,
 * breaking and the block entity renderer.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.*;

import com.example.client.IronFrameBlockEntityRenderer;
import com.example.sound.ModSoundEvents;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.*;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.sounds.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.phys.*;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class IronFrameTest {
    private final MinecraftServer server = new MinecraftServer();
    private final ServerLevel level = server.overworld();
    private final ServerPlayer player = server.getPlayerList().addPlayer(level, "Steve");

    private InteractionResult use(IronFrameBlockEntity frame, ItemStack stack) {
        BlockPos pos = frame.getBlockPos();
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return player.gameMode.useItemOn(player, level, stack, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
    }

    /**
     * Places a frame at (x, 64, z) and, when inside is non-null, fills it through a normal use.
     */
    private IronFrameBlockEntity frame(int x, int z, Block inside) {
        level.setBlock(new BlockPos(x, 64, z), ModBlocks.IRON_FRAME.defaultBlockState(), 3);
        IronFrameBlockEntity frame = (IronFrameBlockEntity) level.getBlockEntity(new BlockPos(x, 64, z));
        if (inside != null) use(frame, new ItemStack(inside));
        return frame;
    }

    private void tick(int n) {
        for (int i = 0; i < n; i++) server.tick();
    }

    /**
     * Every item entity must sit at (0.5, 64.5, 0.5), so this helper suits only frames at x 0, z
     * 0.
     */
    private List<Item> drops() {
        return level.getAllEntities().stream().filter(e -> e instanceof ItemEntity)
                .peek(e -> assertEquals(new Vec3(0.5, 64.5, 0.5), e.position()))
                .map(e -> ((ItemEntity) e).getItem().getItem()).toList();
    }

    private long played(SoundEvent sound) {
        return level.playedSounds().stream().filter(s -> s.sound() == sound).count();
    }

    @Test
    void fillAndSwap() {
        IronFrameBlockEntity frame = frame(0, 0, null);
        ItemStack stone = new ItemStack(Items.STONE, 2);
        // Filling consumes one stone and plays the amethyst place sound; swapping to dirt
        // afterwards drops the stone.
        assertEquals(InteractionResult.CONSUME, use(frame, stone));
        assertSame(Blocks.STONE, frame.getContainedBlock());
        assertEquals(1, stone.getCount());
        assertEquals(1, played(SoundEvents.AMETHYST_BLOCK_PLACE));

        use(frame, new ItemStack(Items.DIRT));
        assertSame(Blocks.DIRT, frame.getContainedBlock());
        assertEquals(List.of(Items.STONE), drops());

        // A slab is no full cube, the frame can't hold itself, and the same block again is refused.
        for (Item refused : List.of(Items.STONE_SLAB, ModItems.IRON_FRAME, Items.DIRT)) {
            ItemStack stack = new ItemStack(refused);
            // Each refused item fails and leaves the stack untouched.
            assertEquals(InteractionResult.FAIL, use(frame, stack));
            assertEquals(1, stack.getCount());
        }
        // In creative mode the stack keeps its count.
        player.getAbilities().instabuild = true;
        ItemStack creative = new ItemStack(Items.STONE);
        use(frame, creative);
        assertEquals(1, creative.getCount());

        // Netherite scrap starts a vanish, and a vanishing frame refuses new blocks.
        assertEquals(InteractionResult.SUCCESS, use(frame, new ItemStack(Items.NETHERITE_SCRAP)));
        assertTrue(frame.isVanishing());
        ItemStack dirt = new ItemStack(Items.DIRT);
        assertEquals(InteractionResult.FAIL, use(frame, dirt));
        assertEquals(1, dirt.getCount());
    }

    @Test
    void vanishSpreadsAsAWaveToFramesHoldingTheSameBlock() {
        // Three stone frames in a row along x, plus a dirt frame beside the first one.
        IronFrameBlockEntity[] line = {frame(0, 0, Blocks.STONE), frame(1, 0, Blocks.STONE), frame(2, 0, Blocks.STONE)};
        IronFrameBlockEntity other = frame(0, 1, Blocks.DIRT);

        assertEquals(InteractionResult.SUCCESS, use(line[0], ItemStack.EMPTY));
        // The wave moves one frame every 7 ticks: line[1] starts on tick 7 and line[2] on tick 14.
        tick(6);
        assertFalse(line[1].isVanishing());
        tick(1);
        assertTrue(line[1].isVanishing());
        assertFalse(line[2].isVanishing());
        // A vanish takes 15 ticks. After 6 + 1 + 8 ticks, line[0] is hidden, with no collision but
        // a full-block outline shape.
        tick(8);
        BlockPos pos = line[0].getBlockPos();
        assertTrue(line[0].isHidden());
        assertTrue(level.getBlockState(pos).getCollisionShape(level, pos).isEmpty());
        assertTrue(Block.isShapeFullBlock(level.getBlockState(pos).getShape(level, pos)));
        assertEquals(1, played(ModSoundEvents.IRON_FRAME_DISAPPEARS));
        // Dust at x 0.5 belongs to line[0]; its scale rises from 1 + 1/15 on the first step to 2.0
        // on the last.
        var dust = level.sentParticles().stream().filter(p -> p.x() == 0.5).toList();
        assertEquals(1.0F + 1 / 15F, ((DustParticleOptions) dust.get(0).options()).getScale(), 1e-6);
        assertEquals(2.0F, ((DustParticleOptions) dust.get(dust.size() - 1).options()).getScale(), 1e-6);
        // line[2] started on tick 14, so it is hidden by tick 29; the dirt frame is untouched.
        tick(14);
        assertTrue(line[2].isHidden());
        assertFalse(other.isVanishing() || other.isHidden());

        // A sneaking use vanishes only that frame; its neighbour holding the same block stays.
        IronFrameBlockEntity sneaked = frame(10, 0, Blocks.STONE), next = frame(11, 0, Blocks.STONE);
        player.setShiftKeyDown(true);
        use(sneaked, ItemStack.EMPTY);
        tick(15);
        assertTrue(sneaked.isHidden());
        assertFalse(next.isVanishing() || next.isHidden());
    }

    @Test
    void revealShowsAtOnceRegrowsAndSpreads() {
        IronFrameBlockEntity first = frame(0, 0, Blocks.STONE), next = frame(1, 0, Blocks.STONE), swapped = frame(5, 0, Blocks.STONE);
        // Both frames vanish and are hidden after 30 ticks.
        use(first, ItemStack.EMPTY);
        use(swapped, ItemStack.EMPTY);
        tick(30);

        // Revealing shows the frame at once, plays the appear sound and starts it growing. next, a
        // neighbour with the same block, reappears 7 ticks later, and the growth ends after 15
        // ticks at scale 1.
        assertEquals(InteractionResult.SUCCESS, use(first, ItemStack.EMPTY));
        assertFalse(first.isHidden());
        assertTrue(first.isGrowing());
        assertEquals(1, played(ModSoundEvents.IRON_FRAME_APPEARS));
        tick(6);
        assertTrue(next.isHidden());
        tick(1);
        assertFalse(next.isHidden());
        tick(8);
        assertFalse(first.isGrowing());
        assertEquals(1.0F, first.getDisguiseScale());

        assertTrue(swapped.isHidden());
        // Filling a hidden frame swaps its block and makes it grow back.
        assertEquals(InteractionResult.CONSUME, use(swapped, new ItemStack(Items.DIRT)));
        assertTrue(swapped.isGrowing());
        assertSame(Blocks.DIRT, swapped.getContainedBlock());
    }

    @Test
    void breakAndSave() {
        IronFrameBlockEntity frame = frame(0, 0, Blocks.STONE);
        BlockPos pos = frame.getBlockPos();
        frame(1, 0, Blocks.STONE);
        // A sneaking vanish stops here even across a save.
        player.setShiftKeyDown(true);
        use(frame, ItemStack.EMPTY);
        // After 3 of the 15 ticks the scale is 0.8, and the renderer test sees 0.6 after 6 ticks;
        // both fit 1 − ticks/15.
        tick(3);
        level.unloadChunk(new ChunkPos(pos));
        level.loadChunk(new ChunkPos(pos));
        IronFrameBlockEntity loaded = (IronFrameBlockEntity) level.getBlockEntity(pos);
        assertSame(Blocks.STONE, loaded.getContainedBlock());
        assertEquals(0.8F, loaded.getDisguiseScale(), 1e-6);

        // A fresh block entity loaded from the update packet's tag sees the same block and scale,
        // as a client would.
        IronFrameBlockEntity client = new IronFrameBlockEntity(pos, loaded.getBlockState());
        client.loadWithComponents(new ValueInput(((ClientboundBlockEntityDataPacket) loaded.getUpdatePacket()).tag()));
        assertSame(Blocks.STONE, client.getContainedBlock());
        assertEquals(0.8F, client.getDisguiseScale(), 1e-6);

        // 3 + 12 ticks complete the vanish, and the neighbour never starts.
        tick(12);
        assertTrue(loaded.isHidden());
        assertFalse(((IronFrameBlockEntity) level.getBlockEntity(pos.offset(1, 0, 0))).isVanishing());
        // Breaking drops the held stone at the frame and removes the block entity.
        level.removeBlock(pos, false);
        assertEquals(List.of(Items.STONE), drops());
        assertNull(level.getBlockEntity(pos));
    }

    /**
     * Builds the registered renderer, extracts state at partial tick 0 and returns what submit
     * hands to the collector.
     */
    private static List<SubmitNodeCollector.Submission> draw(IronFrameBlockEntity frame) {
        var renderer = (IronFrameBlockEntityRenderer) BlockEntityRendererRegistry.PROVIDERS.get(ModBlockEntities.IRON_FRAME)
                .create(new BlockEntityRendererProvider.Context());
        var state = renderer.createRenderState();
        renderer.extractRenderState(frame, state, 0.0F, Vec3.ZERO, null);
        SubmitNodeCollector collector = new SubmitNodeCollector();
        renderer.submit(state, new PoseStack(), collector, new CameraRenderState());
        return collector.submitted;
    }

    @Test
    void rendererDrawsTheContainedBlockShrinkingAboutTheCentreThenNothing() {
        IronFrameBlockEntity frame = frame(0, 0, null);
        // An empty frame draws its own default block state.
        assertSame(ModBlocks.IRON_FRAME.defaultBlockState(), draw(frame).get(0).drawn());

        use(frame, new ItemStack(Items.STONE));
        use(frame, ItemStack.EMPTY);
        tick(6);
        List<SubmitNodeCollector.Submission> drawn = draw(frame);
        assertEquals(1, drawn.size());
        assertSame(Blocks.STONE.defaultBlockState(), drawn.get(0).drawn());
        // Scaled to 0.6 about the centre: the centre stays put, a corner moves in to 0.2.
        assertEquals(new Vector3f(0.5F, 0.5F, 0.5F), drawn.get(0).pose().transformPosition(new Vector3f(0.5F, 0.5F, 0.5F)));
        // Scaling about the centre maps a coordinate c to 0.5 + 0.6 × (c − 0.5), so 0 goes to 0.2.
        assertEquals(0.2F, drawn.get(0).pose().transformPosition(new Vector3f()).x, 1e-6);

        // After 15 ticks the frame is hidden and nothing is drawn.
        tick(9);
        assertEquals(List.of(), draw(frame));
    }
}
