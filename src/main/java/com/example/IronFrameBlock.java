package com.example;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.EmptyBlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * Invisible block with a block entity that holds one full-cube block. Clicks swap that block, or
 * move the frame between hidden and shown through the block entity's vanishing and growing states.
 */
public class IronFrameBlock extends BaseEntityBlock {
    /**
     * simpleCodec needs the constructor that takes only Properties.
     */
    public static final MapCodec<IronFrameBlock> CODEC = simpleCodec(IronFrameBlock::new);

    /**
     * Hidden blockstate.
     * When true: collision empty.
     * When false: full collision.
     */
    public static final BooleanProperty HIDDEN = BooleanProperty.create("hidden");

    public IronFrameBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Starts not hidden, so a newly placed frame has full collision.
        this.registerDefaultState(this.stateDefinition.any().setValue(HIDDEN, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        // HIDDEN must be added here, or setValue in the constructor and getValue in
        // getCollisionShape would fail.
        builder.add(HIDDEN);
    }

    // The block model itself is never rendered; HIDDEN only affects collision.
    @Override
    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.INVISIBLE;
    }

    // Always full shape so outline and interaction still work.
    // Collision is handled separately via getCollisionShape.
    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Kept full while hidden so a hidden frame can still be targeted and clicked to reveal it.
        return Shapes.block();
    }

    @Override
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // A hidden frame lets entities pass through.
        return state.getValue(HIDDEN) ? Shapes.empty() : Shapes.block();
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new IronFrameBlockEntity(pos, state);
    }

    /**
     * No ticker on the client. createTickerHelper returns null when the type is not IRON_FRAME, so
     * serverTick only sees matching block entities.
     */
    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Server-side ticker only.
        return level.isClientSide() ? null : createTickerHelper(
                type,
                ModBlockEntities.IRON_FRAME,
                (tickLevel, tickPos, tickState, blockEntity) -> IronFrameBlockEntity.serverTick(tickLevel, tickPos, tickState, blockEntity)
        );
    }

    // ===== Interaction =====

    /**
     * Held block item → set/replace the contained block.
     * Any other item falls through to the empty-hand interaction.
     */
    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
                                          Player player, InteractionHand hand, BlockHitResult hitResult) {
        if (level.getBlockEntity(pos) instanceof IronFrameBlockEntity frame) {
            // Cannot modify while animating
            if (frame.isVanishing() || frame.isGrowing()) return InteractionResult.FAIL;

            if (!(stack.getItem() instanceof BlockItem blockItem)) {
                // Sends the click on to useWithoutItem, so a non-block item reveals or vanishes
                // the frame like an empty hand.
                return InteractionResult.TRY_WITH_EMPTY_HAND;
            }

            // Only the default state is checked, against an empty world at the origin. A block
            // whose shape depends on state or neighbours is judged by that default alone.
            Block newBlock = blockItem.getBlock();

            // Block the iron frame itself being inserted as the contained block
            if (newBlock == ModBlocks.IRON_FRAME) {
                return InteractionResult.FAIL;
            }

            // Only blocks whose collision shape is exactly a full 1×1×1 cube are allowed
            // (slab, carpet, cactus, rail, etc. are rejected).
            if (!newBlock.defaultBlockState().isCollisionShapeFullBlock(
                    EmptyBlockGetter.INSTANCE, BlockPos.ZERO)) {
                return InteractionResult.FAIL;
            }

            // Same block already inside → nothing to swap
            if (newBlock.equals(frame.getContainedBlock())) {
                // Stops an item being spent only to drop an identical one.
                return InteractionResult.FAIL;
            }

            // The client only reports success. All changes to the block entity happen on the
            // server.
            if (level.isClientSide()) return InteractionResult.SUCCESS;

            // Set/replace: return old item (if any), put new block in
            ItemStack old = frame.swapContainedBlock(newBlock);
            // Creative players keep the item.
            if (!player.getAbilities().instabuild) stack.shrink(1);
            if (!old.isEmpty()) {
                // Empty when the frame held nothing; otherwise the old block drops at the frame's
                // centre.
                Containers.dropItemStack(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, old);
            }

            // If the frame was hidden, reveal it with the new block inside
            if (frame.isHidden()) {
                frame.reactivate(level, pos, state, false);
            }

            // Amethyst chime (volume 1.0, pitch 1.0)
            level.playSound(null, pos, SoundEvents.AMETHYST_BLOCK_PLACE, SoundSource.BLOCKS, 1.0f, 1.0f);

            // CONSUME on the server, after the client already answered SUCCESS.
            return InteractionResult.CONSUME;

        }
        return InteractionResult.PASS;
    }

    /**
     * Empty hand → reveal a hidden frame, or start vanishing an idle one.
     * Sneaking inverts the flag passed to the frame in either case.
     */
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos,
                                               Player player, BlockHitResult hit) {
        // Logs at warn level on every empty-hand use, on both sides.
        ExampleMod.LOGGER.warn("[IronFrame] useWithoutItem ENTERED at " + pos);
        if (level.getBlockEntity(pos) instanceof IronFrameBlockEntity frame) {
            ExampleMod.LOGGER.warn("[IronFrame] useWithoutItem at " + pos
                + " hidden=" + frame.isHidden()
                + " vanishing=" + frame.isVanishing()
                + " growing=" + frame.isGrowing()
                + " clientSide=" + level.isClientSide());
            // ── Reveal a hidden frame ────────────────────────────────────────────
            if (frame.isHidden()) {
                if (!level.isClientSide()) {
                    // The flag is the inverse of sneaking, as in the vanish branch below.
                    frame.reactivate(level, pos, state, !player.isShiftKeyDown());
                }
                return InteractionResult.SUCCESS;
            }
            // Clicks during an animation are consumed and do not restart it.
            if (frame.isVanishing() || frame.isGrowing()) return InteractionResult.CONSUME;
            // triggerVanish takes a ServerLevel, hence the pattern match.
            if (!level.isClientSide() && level instanceof ServerLevel serverLevel) {
                IronFrameBlockEntity.triggerVanish(serverLevel, pos, !player.isShiftKeyDown());
            }
            return InteractionResult.SUCCESS;
        }
        ExampleMod.LOGGER.warn("[IronFrame] block entity cast FAILED at " + pos);
        // No frame block entity at this position, so the click is left to other handlers.
        return InteractionResult.PASS;
    }

    @Override
    protected boolean useShapeForLightOcclusion(BlockState state) {
        return super.useShapeForLightOcclusion(state);
    }

    @Override
    public float getDestroyProgress(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        // Zero progress never accumulates. Outside creative, a player without the correct tool
        // cannot mine the block at all, rather than breaking it slowly without drops.
        if (!player.hasCorrectToolForDrops(state)) return 0.0f;
        return super.getDestroyProgress(state, player, level, pos);
    }
}
