/*
 * Tests end frame locks, driven through the player's use action. A key is inserted and shown by an
 * item display, and a second use twists it. Within a group of nearby locks, each key type may be
 * inserted or spent only once. The tests also cover group merges, saving, the reveal that turns
 * twelve twisted locks into bare end portal frames and pushes close players away, stronghold
 * portal rooms, and displays across chunk unloads. Each test builds its own server, overworld and
 * player.
 */
package com.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ColorParticleOption;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EndPortalFrameBlock;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.structures.StrongholdPieces;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** End frame locks as players use them, the portal groups, the reveal and the stronghold. */
class EndFrameLockTest {
    /**
     * Twelve distinct key items, one for each lock in the reveal test.
     */
    private static final List<Item> KEYS = List.of(Items.TRIAL_KEY, Items.OMINOUS_TRIAL_KEY, ModItems.ILLAGER_KEY,
            ModItems.ANCIENT_KEY, ModItems.COLD_KEY, ModItems.TRAIL_KEY, ModItems.WITHER_KEY, ModItems.FORTRESS_KEY,
            ModItems.BASTION_KEY, ModItems.DESERT_KEY, ModItems.JUNGLE_KEY, ModItems.GUARDIAN_KEY);
    private static final Item X = ModItems.ILLAGER_KEY, Y = ModItems.ANCIENT_KEY;

    private final MinecraftServer server = new MinecraftServer();
    private final ServerLevel level = server.overworld();
    private final ServerPlayer player = server.getPlayerList().addPlayer(level, "Steve");

    /**
     * Places a lock at height 64 with the given facing; flag 3 updates neighbours and notifies
     * clients.
     */
    private BlockPos lock(int x, int z, Direction facing) {
        BlockPos pos = new BlockPos(x, 64, z);
        level.setBlock(pos, ModBlocks.END_FRAME_LOCK.defaultBlockState().setValue(EndFrameLockBlock.FACING, facing), 3);
        return pos;
    }

    /**
     * Every one-argument lock lies on the z = 0 row, so only the x spacing decides grouping.
     */
    private BlockPos lock(int x) {
        return lock(x, 0, Direction.NORTH);
    }

    /**
     * Right-clicks the top face of the block with the stack in the main hand, as a real use would.
     */
    private InteractionResult use(BlockPos pos, ItemStack stack) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return player.gameMode.useItemOn(player, level, stack, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
    }

    private List<Display.ItemDisplay> displays(BlockPos pos) {
        return level.getEntitiesOfClass(Display.ItemDisplay.class, new AABB(pos).inflate(1));
    }

    private String lastMessage() {
        List<ServerPlayer.SystemMessage> messages = player.systemMessages();
        return messages.get(messages.size() - 1).message().getString();
    }

    /**
     * The tests call register on locks already placed and compare the ids, so here it serves as a
     * group lookup.
     */
    private int group(BlockPos pos) {
        return EndFrameLockPortalData.get(level).register(pos);
    }

    @Test
    void insertAndTwist() {
        BlockPos pos = lock(0, 0, Direction.EAST);
        // A non-key passes; the first key use inserts the key and takes one from the stack.
        assertEquals(InteractionResult.PASS, use(pos, new ItemStack(Items.STONE)));
        ItemStack keys = new ItemStack(X, 2);
        assertEquals(InteractionResult.SUCCESS, use(pos, keys));
        assertEquals(1, keys.getCount());
        Display.ItemDisplay display = displays(pos).get(0);
        assertEquals(1, displays(pos).size());
        assertSame(X, display.getItemStack().getItem());
        assertEquals(new Vec3(0.5, 64.86, 0.5), display.position());
        assertTrue(display.entityTags().contains("adventurermod_end_frame_lock_owner:" + pos.asLong()));
        assertEquals(0f, display.getTransformation().translation().y, 1e-6f);

        // A second use twists the key: the display moves down 0.0625 over a 10-tick interpolation
        // and a lever click plays. A third use passes and takes nothing.
        assertEquals(InteractionResult.SUCCESS, use(pos, keys));
        assertEquals(-0.0625f, display.getTransformation().translation().y);
        assertEquals(10, display.getTransformationInterpolationDuration());
        assertTrue(level.playedSounds().stream().anyMatch(s -> s.sound() == SoundEvents.LEVER_CLICK));
        assertEquals(InteractionResult.PASS, use(pos, keys));
        assertEquals(1, keys.getCount());

        // A creative player keeps the key.
        player.getAbilities().instabuild = true;
        ItemStack creative = new ItemStack(Y);
        assertEquals(InteractionResult.SUCCESS, use(lock(2), creative));
        assertEquals(1, creative.getCount());
    }

    @Test
    void refusalsAndHandingBack() {
        BlockPos a = lock(0), b = lock(3);
        ItemStack keys = new ItemStack(X, 3);
        use(a, keys);
        // X already sits in a, which shares a group with b three blocks away, so b refuses it.
        // Once X is twisted in a, the refusal message changes, and b never spawns a display.
        assertEquals(InteractionResult.FAIL, use(b, keys));
        assertTrue(lastMessage().endsWith(" was already inserted somewhere on this portal."), lastMessage());
        use(a, keys);
        assertEquals(InteractionResult.FAIL, use(b, keys));
        assertTrue(lastMessage().endsWith(" has already been used on this portal."), lastMessage());
        assertEquals(2, keys.getCount());
        assertTrue(displays(b).isEmpty());

        // A second group holds X and Y inserted while the first spends Y too; a bridging lock merges them,
        // so their twists can no longer be spent.
        use(b, new ItemStack(Y));
        // Y is inserted and twisted at b, so the first group has now spent both X and Y.
        use(b, ItemStack.EMPTY);
        // c and d, three blocks apart, form a second group that holds X and Y inserted but not
        // twisted. The lock at 22 is within reach of both groups and merges them.
        BlockPos c = lock(42), d = lock(45);
        use(c, new ItemStack(X));
        use(d, new ItemStack(Y));
        lock(22);
        // Twisting c now fails and hands X back to the emptied slot 0. With the inventory full,
        // d's Y is dropped at the player instead.
        assertEquals(InteractionResult.FAIL, use(c, ItemStack.EMPTY));
        assertEquals(1, player.getInventory().getItem(0).getCount());
        assertSame(X, player.getInventory().getItem(0).getItem());
        assertTrue(displays(c).isEmpty());
        for (int i = 0; i < Inventory.INVENTORY_SIZE; i++) player.getInventory().setItem(i, new ItemStack(Items.STONE, 64));
        assertEquals(InteractionResult.FAIL, use(d, ItemStack.EMPTY));
        List<ItemEntity> dropped = level.getEntitiesOfClass(ItemEntity.class, new AABB(player.blockPosition()).inflate(1));
        assertSame(Y, dropped.get(0).getItem().getItem());
        // The slot is free again for a type still open.
        assertEquals(InteractionResult.SUCCESS, use(d, new ItemStack(ModItems.COLD_KEY)));
    }

    @Test
    void groupsJoinMergeAndPersist() {
        // a and b, 24 apart, share a group, while far at 49 does not.
        BlockPos a = lock(0), b = lock(24), far = lock(49);
        assertEquals(group(a), group(b));
        assertTrue(group(far) != group(a));
        use(far, new ItemStack(X));
        use(far, ItemStack.EMPTY);
        use(a, new ItemStack(Y));
        // far holds a spent X and a holds Y. The bridge at 37 joins the groups, and id is read
        // after the merge so that far reports the same id.
        BlockPos bridge = lock(37);
        int id = group(a);
        assertEquals(id, group(far));
        assertEquals(Set.of(a, b, far, bridge), Set.copyOf(EndFrameLockPortalData.get(level).lockPositionsOf(id)));

        // Breaking the lock that holds Y frees the type and its display.
        level.removeBlock(a, false);
        // Removing a also removes its display and frees Y, so b can take it.
        assertTrue(displays(a).isEmpty());
        assertEquals(InteractionResult.SUCCESS, use(b, new ItemStack(Y)));

        // Saves the level's data storage and loads a fresh copy. The positions, the spent type and
        // the type in use survive, and a's position is gone.
        EndFrameLockPortalData loaded = new DimensionDataStorage(level.getDataStorage().save())
                .computeIfAbsent(EndFrameLockPortalData.TYPE);
        assertEquals(Set.of(b, far, bridge), Set.copyOf(loaded.lockPositionsOf(id)));
        assertTrue(loaded.isKeyTypeSpent(id, BuiltInRegistries.ITEM.getKey(X)));
        assertTrue(loaded.isKeyTypeInUse(id, BuiltInRegistries.ITEM.getKey(Y)));
    }

    @Test
    void twelfthKeyRevealsThePortal() {
        player.getAbilities().instabuild = true;
        Direction[] facings = {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};
        BlockPos[] locks = new BlockPos[12];
        for (int i = 0; i < 12; i++) {
            // The locks form a 4 × 3 grid two blocks apart, with x from 0 to 6 and z from 0 to 4,
            // and facing cycles with i. Each lock gets its own key, which is then twisted.
            locks[i] = lock(i % 4 * 2, i / 4 * 2, facings[i % 4]);
            use(locks[i], new ItemStack(KEYS.get(i)));
            use(locks[i], ItemStack.EMPTY);
        }
        int id = group(locks[0]);
        // The centre is (3.5, 65, 2.5): one player 3 blocks east of it, one out of reach.
        player.setPos(6.5, 65, 2.5);
        ServerPlayer away = server.getPlayerList().addPlayer(level, "Alex");
        away.setPos(20.5, 65, 2.5);
        // After 179 ticks nothing has changed; the conversion happens on the 180th tick.
        for (int t = 0; t < 179; t++) server.tick();
        assertSame(ModBlocks.END_FRAME_LOCK, level.getBlockState(locks[0]).getBlock());
        server.tick();

        // Every lock becomes an end portal frame that keeps the lock's facing and holds no eye.
        for (int i = 0; i < 12; i++) {
            var state = level.getBlockState(locks[i]);
            assertSame(Blocks.END_PORTAL_FRAME, state.getBlock());
            assertEquals(facings[i % 4], state.getValue(EndPortalFrameBlock.FACING));
            assertFalse(state.getValue(EndPortalFrameBlock.HAS_EYE));
        }
        // The near player, east of the centre, gets an x velocity of 0.25 and a motion packet; the
        // far player gets neither. The group is left with no lock positions.
        assertEquals(0.25, player.getDeltaMovement().x, 1e-9);
        assertTrue(player.connection.sentPackets().stream().anyMatch(p -> p instanceof ClientboundSetEntityMotionPacket));
        assertTrue(away.connection.sentPackets().stream().noneMatch(p -> p instanceof ClientboundSetEntityMotionPacket));
        assertTrue(EndFrameLockPortalData.get(level).lockPositionsOf(id).isEmpty());
        // The closing flash is opaque white.
        assertTrue(level.sentParticles().stream().anyMatch(
                p -> p.options() instanceof ColorParticleOption flash && flash.getAlpha() == 1f));
    }

    @Test
    void strongholdPortalRoomGetsLocks() {
        // The room's box spans x 0 to 15, so only the frame at x 2 is replaced, keeping its west
        // facing; the one at x 20 stays a frame.
        BlockPos inside = new BlockPos(2, 30, 3), outside = new BlockPos(20, 30, 3);
        level.setBlock(inside, Blocks.END_PORTAL_FRAME.defaultBlockState().setValue(EndPortalFrameBlock.FACING, Direction.WEST), 3);
        level.setBlock(outside, Blocks.END_PORTAL_FRAME.defaultBlockState(), 3);
        new StrongholdPieces.PortalRoom().postProcess(level, null, null, null,
                new BoundingBox(0, 0, 0, 15, 60, 15), new ChunkPos(inside), inside);
        assertEquals(ModBlocks.END_FRAME_LOCK.defaultBlockState().setValue(EndFrameLockBlock.FACING, Direction.WEST),
                level.getBlockState(inside));
        assertSame(Blocks.END_PORTAL_FRAME, level.getBlockState(outside).getBlock());
    }

    @Test
    void unloadRemovesTheDisplayAndReloadSpawnsOne() {
        // Unloading the chunk removes the display, and loading it again spawns exactly one display
        // with the same key.
        BlockPos pos = lock(3, 5, Direction.SOUTH);
        use(pos, new ItemStack(X));
        level.unloadChunk(new ChunkPos(pos));
        assertTrue(displays(pos).isEmpty());
        level.loadChunk(new ChunkPos(pos));
        assertEquals(1, displays(pos).size());
        assertSame(X, displays(pos).get(0).getItemStack().getItem());
    }
}
