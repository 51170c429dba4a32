/*
 * Runs one key slot per block through EMPTY, INSERTED and LOCKED, with group-wide rules kept in
 * the level's shared EndFrameLockPortalData. Inserting a key marks its type as inserted in the
 * block's portal group. Twisting it marks the type as spent, and once the group's spent count
 * reaches KEY_TYPE_COUNT a reveal sequence starts with the group's lock positions. The key is
 * shown by an item display entity tracked by UUID and tagged with this block's position. The UUID
 * is not saved, so ensureLoadedState rebuilds or respawns the display whenever the level is set or
 * the block is used.
 */
package com.example;

import com.mojang.math.Transformation;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * End frame lock: accepts one key type, shows it as an item display, and
 * spends it on the portal group when twisted.
 */
public class EndFrameLockBlockEntity extends BlockEntity {

    /**
     * These are the accepted key items, matched by exact item in onUse. The list has twelve
     * entries, so a group counts as complete once twelve distinct key types are spent.
     */
    private static final List<Item> KEY_TYPES = List.of(
            Items.TRIAL_KEY, Items.OMINOUS_TRIAL_KEY,
            ModItems.ILLAGER_KEY,   ModItems.ANCIENT_KEY,
            ModItems.COLD_KEY,      ModItems.TRAIL_KEY,
            ModItems.WITHER_KEY,    ModItems.FORTRESS_KEY,
            ModItems.BASTION_KEY,   ModItems.DESERT_KEY,
            ModItems.JUNGLE_KEY,    ModItems.GUARDIAN_KEY
    );

    /**
     * EndFrameLockPortalData.isGroupComplete compares a group's spent-key count against this
     * value.
     */
    public static final int KEY_TYPE_COUNT = KEY_TYPES.size();

    // ── Visual constants ──────────────────────────────────────────

    private static final float KEY_YAW_OFFSET_DEGREES = 180f;
    /**
     * The display stands centred on X and Z at +0.5, 0.86 blocks above the block's base.
     */
    private static final double KEY_DISPLAY_Y_OFFSET = 0.86d;
    /**
     * Only the INSERTED pose adds this yaw, so twisting turns the key back to its resting yaw. For
     * example, a FACING of 180° rests at 360° and sits inserted at 450°.
     */
    private static final float KEY_TWIST_DEGREES = 90f;
    /**
     * A locked key drops 1/16 block, applied as a negative Y translation.
     */
    private static final float KEY_LOCKED_SINK = 0.0625f;

    /**
     * tryInsert moves EMPTY to INSERTED, tryTwist moves INSERTED to LOCKED, and returnKey moves
     * INSERTED back to EMPTY; onUse offers no way out of LOCKED.
     */
    private enum KeyState { EMPTY, INSERTED, LOCKED }

    private KeyState state = KeyState.EMPTY;
    /**
     * This is null whenever the state is EMPTY, and loadAdditional enforces that pairing.
     */
    private Item heldKey;
    /**
     * Not persisted; loadAdditional clears it, and ensureLoadedState finds or respawns the entity.
     */
    private UUID displayUuid;

    /**
     * Appending pos.asLong() gives each block position its own tag, so owned displays can still be
     * found after the UUID is lost.
     */
    private static final String DISPLAY_OWNER_TAG_PREFIX = "adventurermod_end_frame_lock_owner:";

    public EndFrameLockBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.END_FRAME_LOCK, pos, blockState);
    }

    // ── Interaction ───────────────────────────────────────────────

    public InteractionResult onUse(ServerPlayer player, ItemStack stack, InteractionHand hand) {
        // Client-side calls do nothing.
        if (!(level instanceof ServerLevel serverLevel)) return InteractionResult.PASS;

        // Re-registers the position and reconciles the display before the state is read.
        ensureLoadedState(serverLevel);

        if (state == KeyState.EMPTY) {
            // Returns -1 for items not in KEY_TYPES, so the use passes through.
            int keyIndex = KEY_TYPES.indexOf(stack.getItem());
            if (keyIndex >= 0) {
                return tryInsert(serverLevel, player, keyIndex, stack);
            }
            return InteractionResult.PASS;
        }

        // Any held item, including an empty hand, twists an inserted key.
        if (state == KeyState.INSERTED) {
            return tryTwist(serverLevel, player);
        }

        return InteractionResult.PASS;
    }

    private InteractionResult tryInsert(ServerLevel level, ServerPlayer player,
                                        int keyIndex, ItemStack stack) {
        Item key = KEY_TYPES.get(keyIndex);
        Identifier keyId = BuiltInRegistries.ITEM.getKey(key);
        EndFrameLockPortalData portalData = EndFrameLockPortalData.get(level);
        // register may create a group or merge nearby groups, and it returns the surviving group
        // id.
        int groupId = portalData.register(worldPosition);

        // The spent check runs first so the player sees the right message; markKeyTypeInserted
        // below would also refuse spent types.
        if (portalData.isKeyTypeSpent(groupId, keyId)) {
            player.sendSystemMessage(
                    Component.literal("A ")
                            .append(new ItemStack(key).getHoverName())
                            .append(Component.literal(" has already been used on this portal.")),
                    true);
            return InteractionResult.FAIL;
        }

        // Fails when another slot in the same group already holds this key type.
        if (!portalData.markKeyTypeInserted(groupId, keyId)) {
            player.sendSystemMessage(
                    Component.literal("A ")
                            .append(new ItemStack(key).getHoverName())
                            .append(Component.literal(" was already inserted somewhere on this portal.")),
                    true);
            return InteractionResult.FAIL;
        }

        // Creative players keep their key.
        if (!player.getAbilities().instabuild) stack.shrink(1);
        heldKey = key;
        state = KeyState.INSERTED;
        // The state is set first so the display spawns in the inserted pose, turned by
        // KEY_TWIST_DEGREES and not sunk.
        spawnKeyDisplay(level);
        setChanged();
        return InteractionResult.SUCCESS;
    }

    private InteractionResult tryTwist(ServerLevel level, ServerPlayer player) {
        Identifier keyId = BuiltInRegistries.ITEM.getKey(heldKey);
        EndFrameLockPortalData portalData = EndFrameLockPortalData.get(level);
        int groupId = portalData.register(worldPosition);

        // Can fail if the type became spent after insertion, for example when register merged in a
        // group that had already spent it.
        if (!portalData.markKeyTypeSpent(groupId, keyId)) {
            player.sendSystemMessage(
                    Component.literal("A ")
                            .append(new ItemStack(heldKey).getHoverName())
                            .append(Component.literal(" has already been used on this portal.")),
                    true);
            // The key is handed back rather than consumed, and its inserted mark is released.
            returnKey(level, player, portalData, groupId, keyId);
            return InteractionResult.FAIL;
        }

        // LOCKED must be set before the animation so currentYawDegrees and currentSink yield the
        // locked pose.
        state = KeyState.LOCKED;
        playTwistAnimation(level);
        setChanged();

        if (portalData.isGroupComplete(groupId)) {
            EndFrameLockRevealSequence.start(level, groupId, portalData.lockPositionsOf(groupId));
        }

        return InteractionResult.SUCCESS;
    }

    private void returnKey(ServerLevel level, ServerPlayer player,
                           EndFrameLockPortalData portalData, int groupId, Identifier keyId) {
        ItemStack returned = new ItemStack(heldKey);
        // When the inventory is full, the stack is dropped at the player instead.
        if (!player.getInventory().add(returned)) {
            player.drop(returned, false);
        }
        // Frees the key type for other slots in the group.
        portalData.unmarkKeyTypeInserted(groupId, keyId);

        state = KeyState.EMPTY;
        heldKey = null;
        removeKeyDisplay(level);
        setChanged();
    }

    private void playTwistAnimation(ServerLevel level) {
        // If the display entity is not found, only the sound plays.
        if (displayUuid != null && level.getEntity(displayUuid) instanceof Display.ItemDisplay display) {
            // Interpolates over 10 ticks from the inserted pose to the resting yaw, sunk by 1/16.
            display.setTransformationInterpolationDuration(10);
            display.setTransformation(new Transformation(
                    new Vector3f(0f, -currentSink(), 0f),
                    new Quaternionf().rotateY((float) Math.toRadians(currentYawDegrees())),
                    new Vector3f(0.5f, 0.5f, 0.5f),
                    new Quaternionf()
            ));
        }
        level.playSound(null, worldPosition,
                SoundEvents.LEVER_CLICK, SoundSource.BLOCKS, 1.0f, 0.7f);
    }

    // ── Cleanup ───────────────────────────────────────────────────

    @Override
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
        super.preRemoveSideEffects(pos, state);
        if (!(level instanceof ServerLevel serverLevel)) return;

        removeKeyDisplay(serverLevel);
        // Also discards displays carrying this position's tag that the UUID no longer tracks.
        sweepDisplaysTaggedForPos(serverLevel, pos);

        EndFrameLockPortalData portalData = EndFrameLockPortalData.get(serverLevel);
        // this.state is needed because the parameter named state shadows the field. An inserted
        // but untwisted key releases its type, while spent types stay recorded on the group.
        if (this.state == KeyState.INSERTED && heldKey != null) {
            int groupId = portalData.register(worldPosition);
            portalData.unmarkKeyTypeInserted(groupId, BuiltInRegistries.ITEM.getKey(heldKey));
        }
        // The group record survives while it still holds spent or inserted types, even with no
        // positions left.
        portalData.unregister(pos);
    }

    /**
     * The block's state is kept, so ensureLoadedState spawns a fresh display once the level is set
     * again.
     */
    public void handleChunkUnloaded(ServerLevel level, BlockPos pos) {
        removeKeyDisplay(level);
        sweepDisplaysTaggedForPos(level, pos);
    }

    @Override
    public void setLevel(Level level) {
        super.setLevel(level);
        // setLevel also runs on the client, where no portal data or entities are touched.
        if (level instanceof ServerLevel serverLevel) {
            ensureLoadedState(serverLevel);
        }
    }

    /**
     * An EMPTY block removes every tagged display, and a block with a live tracked display removes
     * only the duplicates. Otherwise, as right after loading, the display is respawned.
     */
    private void ensureLoadedState(ServerLevel serverLevel) {
        EndFrameLockPortalData.get(serverLevel).register(worldPosition);
        if (state == KeyState.EMPTY) {
            sweepUntrackedDisplaysAt(serverLevel, worldPosition, null);
            return;
        }
        if (displayUuid != null && serverLevel.getEntity(displayUuid) instanceof Display.ItemDisplay) {
            sweepUntrackedDisplaysAt(serverLevel, worldPosition, displayUuid);
            return;
        }
        spawnKeyDisplay(serverLevel);
    }

    private void spawnKeyDisplay(ServerLevel level) {
        // Prevents a second tracked display for the same key.
        removeKeyDisplay(level);

        Display.ItemDisplay display = new Display.ItemDisplay(itemDisplayEntityType(), level);
        display.setItemStack(new ItemStack(heldKey));
        display.setTransformation(new Transformation(
                new Vector3f(0f, -currentSink(), 0f),
                new Quaternionf().rotateY((float) Math.toRadians(currentYawDegrees())),
                new Vector3f(0.5f, 0.5f, 0.5f),
                new Quaternionf()
        ));

        Vec3 pos = new Vec3(
                worldPosition.getX() + 0.5,
                worldPosition.getY() + KEY_DISPLAY_Y_OFFSET,
                worldPosition.getZ() + 0.5);
        display.setPos(pos.x, pos.y, pos.z);
        level.addFreshEntity(display);

        // The owner tag lets the sweeps below find this entity without its UUID.
        markOwnedDisplay(display, worldPosition);
        displayUuid = display.getUUID();

        // Discards older tagged displays at this position, keeping the one just spawned.
        sweepUntrackedDisplaysAt(level, worldPosition, displayUuid);
    }

    private float restingYawDegrees() {
        // Requires the block state to carry EndFrameLockBlock.FACING.
        Direction facing = getBlockState().getValue(EndFrameLockBlock.FACING);
        return facing.toYRot() + KEY_YAW_OFFSET_DEGREES;
    }

    private float currentYawDegrees() {
        return restingYawDegrees() + (state == KeyState.INSERTED ? KEY_TWIST_DEGREES : 0f);
    }

    private float currentSink() {
        return state == KeyState.LOCKED ? KEY_LOCKED_SINK : 0f;
    }

    private void removeKeyDisplay(ServerLevel level) {
        if (displayUuid == null) return;
        Entity entity = level.getEntity(displayUuid);
        if (entity != null) entity.discard();
        displayUuid = null;
    }

    private static String ownerTagFor(BlockPos pos) {
        return DISPLAY_OWNER_TAG_PREFIX + pos.asLong();
    }

    private static void markOwnedDisplay(Display.ItemDisplay display, BlockPos pos) {
        display.addTag(ownerTagFor(pos));
    }

    private static boolean isOwnedDisplayAt(Display.ItemDisplay display, BlockPos pos) {
        return display.entityTags().contains(ownerTagFor(pos));
    }

    private static void sweepUntrackedDisplaysAt(ServerLevel level, BlockPos pos, UUID keepUuid) {
        // The box runs from -0.75 to +1.75 blocks around the position, so it includes the display
        // at +0.86.
        AABB search = new AABB(pos).inflate(0.75, 0.75, 0.75);
        for (Display.ItemDisplay found : level.getEntitiesOfClass(Display.ItemDisplay.class, search)) {
            // Displays owned by neighbouring locks can fall inside the box but carry different
            // tags.
            if (!isOwnedDisplayAt(found, pos)) continue;
            // With a null keepUuid, equals is false for every display, so all tagged displays go.
            if (found.getUUID().equals(keepUuid)) continue;
            found.discard();
        }
    }

    private static void sweepDisplaysTaggedForPos(ServerLevel level, BlockPos pos) {
        sweepUntrackedDisplaysAt(level, pos, null);
    }

    @SuppressWarnings("unchecked")
    private static EntityType<Display.ItemDisplay> itemDisplayEntityType() {
        // Throws if the registry has no item_display entry; the cast is unchecked.
        EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.get(
                        Identifier.fromNamespaceAndPath("minecraft", "item_display"))
                .map(Holder.Reference::value)
                .orElseThrow();
        return (EntityType<Display.ItemDisplay>) type;
    }

    /**
     * Unknown ids give null, which loadAdditional then treats as an empty slot.
     */
    private static Item itemFromId(Identifier id) {
        return BuiltInRegistries.ITEM.get(id)
                .map(Holder.Reference::value)
                .orElse(null);
    }

    // ── NBT ───────────────────────────────────────────────────────

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        // Stored as the enum constant's name, which loadAdditional reads back with valueOf.
        output.putString("State", state.name());
        if (heldKey != null) {
            output.putString("HeldKey", BuiltInRegistries.ITEM.getKey(heldKey).toString());
        }
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        state = KeyState.EMPTY;
        try {
            // A name that matches no constant throws IllegalArgumentException and falls back to
            // EMPTY.
            state = KeyState.valueOf(input.getStringOr("State", KeyState.EMPTY.name()));
        } catch (IllegalArgumentException exception) {
            state = KeyState.EMPTY;
        }
        heldKey = input.getString("HeldKey")
                .map(Identifier::parse)
                .map(EndFrameLockBlockEntity::itemFromId)
                .orElse(null);
        // An INSERTED or LOCKED state without a resolvable key is reset, since there would be
        // nothing to display or twist.
        if (heldKey == null) state = KeyState.EMPTY;
        // Forces ensureLoadedState to spawn a fresh display and sweep any tagged leftovers.
        displayUuid = null;
    }
}
