package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.sound.ModSoundEvents;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** Issue 4: the iron frame as a player uses it and the server ticks it. */
class IronFrameTest {
    private final MinecraftServer server = new MinecraftServer();
    private final ServerLevel level = server.overworld();
    private final ServerPlayer player = server.getPlayerList().addPlayer(level, "Steve");

    /** The player clicks the frame's top face holding the stack in the main hand. */
    private InteractionResult use(BlockPos pos, ItemStack stack) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return player.gameMode.useItemOn(player, level, stack, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
    }

    private IronFrameBlockEntity frame(int x, int z, Block inside) {
        BlockPos pos = new BlockPos(x, 64, z);
        level.setBlock(pos, ModBlocks.IRON_FRAME.defaultBlockState(), 3);
        if (inside != null) use(pos, new ItemStack(inside.asItem()));
        return (IronFrameBlockEntity) level.getBlockEntity(pos);
    }

    private void tick(int n) {
        for (int i = 0; i < n; i++) server.tick();
    }

    private List<ItemStack> drops() {
        return level.getAllEntities().stream().filter(e -> e instanceof ItemEntity)
                .peek(e -> assertEquals(new Vec3(0.5, 64.5, 0.5), e.position()))
                .map(e -> ((ItemEntity) e).getItem()).toList();
    }

    private long played(SoundEvent sound) {
        return level.playedSounds().stream().filter(s -> s.sound() == sound).count();
    }

    @Test
    void fillAndSwap() {
        IronFrameBlockEntity frame = frame(0, 0, null);
        BlockPos pos = frame.getBlockPos();
        ItemStack stone = new ItemStack(Items.STONE, 2);
        assertEquals(InteractionResult.CONSUME, use(pos, stone));
        assertSame(Blocks.STONE, frame.getContainedBlock());
        assertEquals(1, stone.getCount());
        assertEquals(1, played(SoundEvents.AMETHYST_BLOCK_PLACE));
        assertEquals(List.of(), drops());

        ItemStack dirt = new ItemStack(Items.DIRT);
        use(pos, dirt);
        assertSame(Blocks.DIRT, frame.getContainedBlock());
        assertEquals(0, dirt.getCount());
        assertEquals(List.of(Items.STONE), drops().stream().map(ItemStack::getItem).toList());

        // A slab is no full cube, the frame can't hold itself, and the same block again is refused.
        for (Item refused : List.of(Items.STONE_SLAB, ModItems.IRON_FRAME, Items.DIRT)) {
            ItemStack stack = new ItemStack(refused);
            assertEquals(InteractionResult.FAIL, use(pos, stack), refused.toString());
            assertEquals(1, stack.getCount());
        }
        player.getAbilities().instabuild = true;
        ItemStack creative = new ItemStack(Items.STONE);
        use(pos, creative);
        assertEquals(1, creative.getCount());
        assertSame(Blocks.STONE, frame.getContainedBlock());

        // A non-block item acts as an empty hand and starts the vanish; then every use fails.
        ItemStack scrap = new ItemStack(Items.NETHERITE_SCRAP);
        assertEquals(InteractionResult.SUCCESS, use(pos, scrap));
        assertTrue(frame.isVanishing());
        ItemStack dirtAgain = new ItemStack(Items.DIRT);
        assertEquals(InteractionResult.FAIL, use(pos, dirtAgain));
        assertEquals(InteractionResult.FAIL, use(pos, ItemStack.EMPTY));
        assertEquals(1, dirtAgain.getCount());
        assertSame(Blocks.STONE, frame.getContainedBlock());
    }

    @Test
    void vanishSpreadsAsAWaveToFramesHoldingTheSameBlock() {
        IronFrameBlockEntity[] line = {frame(0, 0, Blocks.STONE), frame(1, 0, Blocks.STONE), frame(2, 0, Blocks.STONE), frame(3, 0, Blocks.STONE)};
        IronFrameBlockEntity other = frame(0, 1, Blocks.DIRT);

        assertEquals(InteractionResult.SUCCESS, use(line[0].getBlockPos(), ItemStack.EMPTY));
        tick(6);
        assertFalse(line[1].isVanishing());
        tick(1);
        assertTrue(line[1].isVanishing());
        assertFalse(line[2].isVanishing());
        tick(8);
        BlockPos pos = line[0].getBlockPos();
        assertTrue(line[0].isHidden());
        assertFalse(line[1].isHidden());
        assertTrue(level.getBlockState(pos).getCollisionShape(level, pos).isEmpty());
        assertTrue(Block.isShapeFullBlock(level.getBlockState(pos).getShape(level, pos)));
        assertEquals(1, played(ModSoundEvents.IRON_FRAME_DISAPPEARS));
        // Dust grows from one small particle on tick 1 to four of size 2 and a burst of 8 on tick 15.
        var dust = level.sentParticles().stream().filter(p -> p.x() == 0.5).toList();
        assertEquals(1, dust.get(0).count());
        assertEquals(1.0F + 1 / 15F, ((DustParticleOptions) dust.get(0).options()).getScale(), 1e-6);
        assertEquals(4, dust.get(dust.size() - 2).count());
        assertEquals(2.0F, ((DustParticleOptions) dust.get(dust.size() - 1).options()).getScale(), 1e-6);
        assertEquals(8, dust.get(dust.size() - 1).count());

        tick(18);
        assertTrue(line[3].isHidden());
        assertFalse(other.isVanishing() || other.isHidden());
    }

    @Test
    void sneakingVanishDoesNotSpread() {
        IronFrameBlockEntity first = frame(0, 0, Blocks.STONE);
        IronFrameBlockEntity next = frame(1, 0, Blocks.STONE);
        player.setShiftKeyDown(true);
        use(first.getBlockPos(), ItemStack.EMPTY);
        tick(15);
        assertTrue(first.isHidden());
        assertFalse(next.isVanishing() || next.isHidden());
    }

    @Test
    void revealShowsAtOnceRegrowsAndSpreads() {
        IronFrameBlockEntity first = frame(0, 0, Blocks.STONE);
        IronFrameBlockEntity next = frame(1, 0, Blocks.STONE);
        IronFrameBlockEntity swapped = frame(5, 0, Blocks.STONE);
        use(first.getBlockPos(), ItemStack.EMPTY);
        use(swapped.getBlockPos(), ItemStack.EMPTY);
        tick(30);
        assertTrue(swapped.isHidden());

        assertEquals(InteractionResult.SUCCESS, use(first.getBlockPos(), ItemStack.EMPTY));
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

        // A block item used on a hidden frame swaps the block and reveals the frame.
        assertTrue(swapped.isHidden());
        assertEquals(InteractionResult.CONSUME, use(swapped.getBlockPos(), new ItemStack(Items.DIRT)));
        assertFalse(swapped.isHidden());
        assertTrue(swapped.isGrowing());
        assertSame(Blocks.DIRT, swapped.getContainedBlock());
    }

    @Test
    void breakAndSave() {
        IronFrameBlockEntity frame = frame(0, 0, Blocks.STONE);
        BlockPos pos = frame.getBlockPos();
        // Without the right tool a survival player makes no progress at all.
        assertEquals(0.0F, level.getBlockState(pos).getDestroyProgress(player, level, pos));

        use(pos, ItemStack.EMPTY);
        tick(3);
        level.unloadChunk(new ChunkPos(pos));
        level.loadChunk(new ChunkPos(pos));
        IronFrameBlockEntity loaded = (IronFrameBlockEntity) level.getBlockEntity(pos);
        assertSame(Blocks.STONE, loaded.getContainedBlock());
        assertTrue(loaded.isVanishing());
        assertEquals(0.8F, loaded.getDisguiseScale(), 1e-6);

        // The update packet carries the same data to a client copy.
        var packet = (ClientboundBlockEntityDataPacket) loaded.getUpdatePacket();
        IronFrameBlockEntity client = new IronFrameBlockEntity(pos, loaded.getBlockState());
        client.loadWithComponents(new ValueInput(packet.tag()));
        assertSame(Blocks.STONE, client.getContainedBlock());
        assertEquals(0.8F, client.getDisguiseScale(), 1e-6);

        tick(12);
        assertTrue(loaded.isHidden());
        level.removeBlock(pos, false);
        assertEquals(List.of(Items.STONE), drops().stream().map(ItemStack::getItem).toList());
        assertNull(level.getBlockEntity(pos));
    }
}
