/*
 * Holds the block a disguise-mode iron frame shows and animates that disguise shrinking away
 * (vanish) or scaling back in (grow) over 15 server ticks each. serverTick advances whichever
 * animation is active. A finished vanish sets the block state's HIDDEN property to true, and
 * reactivate sets it back to false and starts a grow. At tick 7 of either animation, when
 * cascading is enabled, the frame starts the same animation on adjacent frames that hold the same
 * block, so the effect spreads through a connected group of matching frames. The tick counters are
 * saved, loaded and pushed to clients, where getDisguiseScale turns them into a 0 to 1 scale.
 */
package com.example;

import com.example.sound.ModSoundEvents;

import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jetbrains.annotations.Nullable;

/**
 * Block entity for {@link IronFrameBlock}. Stores the contained block for
 * disguise-mode frames.
 */
public class IronFrameBlockEntity extends BlockEntity {

    /**
     * Both animations last 15 ticks, and serverTick cascades at tick 7, so neighbours start
     * roughly halfway through this frame's animation.
     */
    private static final int VANISH_DURATION_TICKS = 15;
    private static final int GROW_DURATION_TICKS = 15;
    /**
     * Packed colour int passed unchanged to every dust particle spawned while vanishing.
     */
    private static final int AMARANTH_COLOR = 0xFFE52B50;

    /**
     * Null means an empty frame: swapping returns ItemStack.EMPTY, removal drops nothing, and no
     * ContainedBlock key is saved.
     */
    @Nullable
    private Block containedBlock = null;

    /**
     * The methods here never set vanishing and growing both to true; serverTick checks vanishing
     * first, and reactivate clears it before starting a grow.
     */
    private boolean vanishing = false;
    private int vanishTicks = 0;

    /**
     * cascadeTriggered makes the neighbour cascade fire at most once per animation, and
     * cascadeEnabled lets a start request an animation that does not spread.
     */
    private boolean cascadeTriggered = false;
    private boolean cascadeEnabled = true;

    private boolean growing = false;
    private int growTicks = 0;

    public IronFrameBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.IRON_FRAME, pos, state);
    }

    @Nullable
    public Block getContainedBlock() {
        return containedBlock;
    }

    public boolean isVanishing() {
        return vanishing;
    }

    public boolean isGrowing() {
        return growing;
    }

    public boolean isHidden() {
        return getBlockState().getValue(IronFrameBlock.HIDDEN);
    }

    /**
     * Examples: vanishTicks 6 gives 1 - 6/15 = 0.6, and growTicks 6 gives 6/15 = 0.4; Math.min
     * stops the ratio from passing 1. When neither animation is running, the scale follows HIDDEN.
     */
    public float getDisguiseScale() {
        if (vanishing) {
            return 1.0F - Math.min(1.0F, vanishTicks / (float) VANISH_DURATION_TICKS);
        }
        if (growing) {
            return Math.min(1.0F, growTicks / (float) GROW_DURATION_TICKS);
        }
        return isHidden() ? 0.0F : 1.0F;
    }

    /**
     * Returns the previous block as an item so the caller can hand it back, or EMPTY if the frame
     * held nothing. sendBlockUpdated makes the client receive the new block through
     * getUpdatePacket.
     */
    public ItemStack swapContainedBlock(Block newBlock) {
        Block old = containedBlock;
        containedBlock = newBlock;
        setChanged();
        if (level != null) {
            level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), Block.UPDATE_ALL);
        }
        return old != null ? new ItemStack(old.asItem()) : ItemStack.EMPTY;
    }

    /**
     * Starts a vanish sequence unless one is already running, the frame is
     * growing, or it is already hidden.
     */
    private void startVanish(boolean cascade) {
        // These guards make repeated or overlapping triggers harmless, which the neighbour cascade
        // relies on when several frames point at each other.
        if (vanishing || growing || isHidden()) return;
        vanishing = true;
        vanishTicks = 0;
        // Cascade flags are reset on every start so a new vanish can spread again even if an
        // earlier animation already cascaded.
        cascadeTriggered = false;
        cascadeEnabled = cascade;
        setChanged();
        if (level != null) {
            level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), Block.UPDATE_CLIENTS);
        }
    }

    /**
     * Starts a vanish sequence on the frame at {@code origin}, if there is one.
     */
    public static void triggerVanish(ServerLevel level, BlockPos origin, boolean cascade) {
        // Does nothing when the position holds no iron frame.
        if (!(level.getBlockEntity(origin) instanceof IronFrameBlockEntity frame)) return;
        frame.startVanish(cascade);
    }

    /**
     * Checks all six neighbours. Objects.equals also matches two empty frames, so empty frames
     * cascade to each other. Neighbours are started with cascade on, so the chain keeps spreading,
     * and the vanishing guard stops it from bouncing back to this frame.
     */
    private void triggerNeighborsVanish(ServerLevel level, BlockPos pos) {
        Block target = this.containedBlock;
        for (Direction dir : Direction.values()) {
            BlockPos next = pos.relative(dir);
            if (!(level.getBlockEntity(next) instanceof IronFrameBlockEntity neighbor)) continue;
            if (neighbor.vanishing || neighbor.growing || neighbor.isHidden()) continue;
            if (!Objects.equals(neighbor.containedBlock, target)) continue;
            neighbor.startVanish(true);
        }
    }

    /**
     * Unlike startVanish, this method has no guard; callers decide whether the frame is hidden. It
     * sets HIDDEN to false at once and lets the grow counter animate the scale up from 0.
     */
    public void reactivate(Level level, BlockPos pos, BlockState state, boolean cascade) {
        // Clear any state a previous vanish may have left behind so the new
        // grow starts from a clean slate rather than layering onto leftovers.
        this.vanishing = false;
        this.vanishTicks = 0;
        this.cascadeTriggered = false;
        this.cascadeEnabled = cascade;
        this.growing = true;
        this.growTicks = 0;
        setChanged();
        level.setBlock(pos, state.setValue(IronFrameBlock.HIDDEN, false), Block.UPDATE_ALL);
        level.playSound(null, pos, ModSoundEvents.IRON_FRAME_APPEARS, SoundSource.BLOCKS, 1.0F, 1.0F);
    }

    /**
     * Only idle, hidden neighbours with the same contained block are reactivated, the mirror of
     * triggerNeighborsVanish.
     */
    private void triggerNeighborsGrow(ServerLevel level, BlockPos pos) {
        Block target = this.containedBlock;
        for (Direction dir : Direction.values()) {
            BlockPos next = pos.relative(dir);
            if (!(level.getBlockEntity(next) instanceof IronFrameBlockEntity neighbor)) continue;
            if (neighbor.vanishing || neighbor.growing) continue;
            if (!neighbor.isHidden()) continue;
            if (!Objects.equals(neighbor.containedBlock, target)) continue;
            neighbor.reactivate(level, next, neighbor.getBlockState(), true);
        }
    }

    /**
     * The early returns keep idle frames from doing work or sending packets every tick.
     */
    public static void serverTick(Level level, BlockPos pos, BlockState state, IronFrameBlockEntity be) {
        if (level.isClientSide()) return;
        if (!be.vanishing && !be.growing) return;

        if (be.vanishing) {
            be.vanishTicks++;
            // Example: at vanishTicks 3, progress is 3/15 = 0.2.
            float progress = be.vanishTicks / (float) VANISH_DURATION_TICKS;
            if (level instanceof ServerLevel serverLevel) {
                be.spawnVanishParticles(serverLevel, pos, progress);
            }

            // Fires once, on the first tick at or after 7.
            if (!be.cascadeTriggered && be.cascadeEnabled && be.vanishTicks >= 7) {
                be.cascadeTriggered = true;
                if (level instanceof ServerLevel cascadeLevel) {
                    be.triggerNeighborsVanish(cascadeLevel, pos);
                }
            }

            // On tick 15 spawnVanishParticles has already run with vanishTicks at 15, so the end
            // burst appears before the counters reset here. The pitch is randomised within 0.9 to
            // 1.1.
            if (be.vanishTicks >= VANISH_DURATION_TICKS) {
                level.playSound(null, pos, ModSoundEvents.IRON_FRAME_DISAPPEARS,
                        SoundSource.BLOCKS, 1.0F, 0.9F + level.getRandom().nextFloat() * 0.2F);
                be.vanishing = false;
                be.vanishTicks = 0;
                be.cascadeTriggered = false;
                be.setChanged();
                level.setBlock(pos, state.setValue(IronFrameBlock.HIDDEN, true), Block.UPDATE_ALL);
            } else {
                // Sends the current counters to clients every tick so their getDisguiseScale
                // follows the animation.
                be.setChanged();
                level.sendBlockUpdated(pos, state, state, Block.UPDATE_CLIENTS);
            }
            return;
        }

        // Growing
        be.growTicks++;

        // Uses the same single-fire rule as the vanish cascade, but spreads to hidden neighbours.
        if (!be.cascadeTriggered && be.cascadeEnabled && be.growTicks >= 7) {
            be.cascadeTriggered = true;
            if (level instanceof ServerLevel serverLevel) {
                be.triggerNeighborsGrow(serverLevel, pos);
            }
        }

        // HIDDEN was already cleared by reactivate, so ending a grow only resets the counters.
        if (be.growTicks >= GROW_DURATION_TICKS) {
            be.growing = false;
            be.growTicks = 0;
            be.cascadeTriggered = false;
        }
        be.setChanged();
        level.sendBlockUpdated(pos, state, state, Block.UPDATE_CLIENTS);
    }

    private void spawnVanishParticles(ServerLevel level, BlockPos pos, float progress) {
        double x = pos.getX() + 0.5D;
        double y = pos.getY() + 0.5D;
        double z = pos.getZ() + 0.5D;
        DustParticleOptions dust = new DustParticleOptions(AMARANTH_COLOR, 1.0F + progress);
        // The count grows with progress: 0.2 gives 1 + round(0.6) = 2 particles, and 1.0 gives 4.
        int count = 1 + Math.round(progress * 3.0F);
        level.sendParticles(dust, x, y, z, count, 0.25D, 0.25D, 0.25D, 0.01D);
        // Sudden burst at end
        if (vanishTicks >= VANISH_DURATION_TICKS) {
            // Runs only on the final vanish tick, adding 8 wider and faster particles.
            level.sendParticles(dust, x, y, z, 8, 0.35D, 0.35D, 0.35D, 0.03D);
        }
    }

    /**
     * Drops the contained block as an item at the block centre, on the server only.
     */
    @Override
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
        super.preRemoveSideEffects(pos, state);
        if (level == null || level.isClientSide()) return;
        if (containedBlock != null) {
            Containers.dropItemStack(level, pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D,
                    new ItemStack(containedBlock.asItem()));
        }
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        // Stored by registry name; the key is left out when the frame is empty.
        if (containedBlock != null) {
            output.store("ContainedBlock", BuiltInRegistries.BLOCK.byNameCodec(), containedBlock);
        }
        output.putBoolean("Vanishing", vanishing);
        output.putInt("VanishTicks", vanishTicks);
        output.putBoolean("Growing", growing);
        output.putInt("GrowTicks", growTicks);
        output.putBoolean("CascadeEnabled", cascadeEnabled);
        output.putBoolean("CascadeTriggered", cascadeTriggered);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // Missing keys fall back to the same values as the field initializers, so data with no
        // saved state loads as an idle, visible frame.
        containedBlock = input.read("ContainedBlock", BuiltInRegistries.BLOCK.byNameCodec()).orElse(null);
        vanishing = input.getBooleanOr("Vanishing", false);
        vanishTicks = input.getIntOr("VanishTicks", 0);
        growing = input.getBooleanOr("Growing", false);
        growTicks = input.getIntOr("GrowTicks", 0);
        cascadeEnabled = input.getBooleanOr("CascadeEnabled", true);
        cascadeTriggered = input.getBooleanOr("CascadeTriggered", false);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // Sends the full saved state, so clients get both the contained block and the animation
        // counters.
        return saveWithoutMetadata(registries);
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
