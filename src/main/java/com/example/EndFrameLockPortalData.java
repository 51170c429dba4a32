package com.example;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

/**
 * Persistent portal-group data for the END_FRAME_LOCK blocks.
 *
 * A portal is a cluster of one or more free-placed lock blocks; two lock
 * positions belong to the same group when they sit within GROUP_RADIUS
 * of each other. Groups merge when a newly placed block bridges two
 * existing groups. Blocks can sit as far as 24 blocks from the nearest
 * member of their group.
 *
 * A group tracks which key types have been spent and which are currently
 * inserted somewhere in the group (an inserted key blocks a second slot
 * from accepting the same type).
 */
public class EndFrameLockPortalData extends SavedData {

    /**
     * The saved file is keyed by this id. Changing it starts with no groups.
     */
    private static final Identifier DATA_NAME =
            Identifier.fromNamespaceAndPath("adventurermod", "end_frame_lock_portals");

    /** Two lock positions belong to the same portal group if they are within
     * this many blocks of each other. */
    private static final double GROUP_RADIUS = 24.0;

    /**
     * Each lock position belongs to at most one group, because register always joins the group
     * already in range of that position.
     */
    private static final class Group {
        final int id;
        final Set<BlockPos> lockPositions = new HashSet<>();
        final Set<Identifier> spentKeyIds = new HashSet<>();
        /** Key types currently sitting inserted in a slot (not yet twisted). */
        final Set<Identifier> insertedKeyIds = new HashSet<>();

        Group(int id) { this.id = id; }
    }

    /**
     * These field names are the saved keys.
     */
    private static final Codec<EndFrameLockPortalData> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    Codec.INT.fieldOf("NextGroupId").forGetter(data -> data.nextGroupId),
                    GroupEntry.CODEC.listOf().fieldOf("Groups").forGetter(EndFrameLockPortalData::toGroupEntries)
            ).apply(instance, EndFrameLockPortalData::fromParts)
    );

    /**
     * Lists exist only for the codec. Loading them back into sets removes duplicates.
     */
    private record GroupEntry(int id, List<BlockPos> lockPositions, List<Identifier> spentKeyIds,
                              List<Identifier> insertedKeyIds) {
        static final Codec<GroupEntry> CODEC = RecordCodecBuilder.create(instance ->
                instance.group(
                        Codec.INT.fieldOf("Id").forGetter(GroupEntry::id),
                        BlockPos.CODEC.listOf().fieldOf("Locks").forGetter(GroupEntry::lockPositions),
                        Identifier.CODEC.listOf().fieldOf("SpentKeys").forGetter(GroupEntry::spentKeyIds),
                        Identifier.CODEC.listOf().fieldOf("InsertedKeys").forGetter(GroupEntry::insertedKeyIds)
                ).apply(instance, GroupEntry::new)
        );
    }

    /**
     * Ids start at 1. The counter is saved, so ids are never reused.
     */
    private int nextGroupId = 1;
    private final List<Group> groups = new ArrayList<>();

    public static final SavedDataType<EndFrameLockPortalData> TYPE =
            new SavedDataType<>(DATA_NAME, EndFrameLockPortalData::new, CODEC, null);

    public static EndFrameLockPortalData get(ServerLevel level) {
        // One instance per level, created empty on first use.
        return level.getDataStorage().computeIfAbsent(TYPE);
    }

    private List<GroupEntry> toGroupEntries() {
        List<GroupEntry> entries = new ArrayList<>();
        for (Group group : groups) {
            entries.add(new GroupEntry(group.id, new ArrayList<>(group.lockPositions),
                    new ArrayList<>(group.spentKeyIds), new ArrayList<>(group.insertedKeyIds)));
        }
        return entries;
    }

    private static EndFrameLockPortalData fromParts(int nextGroupId, List<GroupEntry> entries) {
        EndFrameLockPortalData data = new EndFrameLockPortalData();
        // Restored so that new groups don't reuse a loaded id.
        data.nextGroupId = nextGroupId;
        for (GroupEntry entry : entries) {
            Group group = new Group(entry.id);
            group.lockPositions.addAll(entry.lockPositions);
            group.spentKeyIds.addAll(entry.spentKeyIds);
            group.insertedKeyIds.addAll(entry.insertedKeyIds);
            data.groups.add(group);
        }
        return data;
    }

    /**
     * Registers a lock-block position into the portal-group graph and returns
     * that group's id. Joins the first existing group within GROUP_RADIUS of
     * the new position; if no group is within range, a fresh one is created.
     * If the new block bridges two or more existing groups, they are merged
     * into one.
     */
    public int register(BlockPos pos) {
        // Stored in a HashSet, so the key must be immutable.
        BlockPos key = pos.immutable();

        // Every group in range is collected, so a block that bridges groups merges all of them.
        List<Group> nearby = new ArrayList<>();
        for (Group group : groups) {
            if (isWithinRadius(group, key)) nearby.add(group);
        }

        Group target;
        if (nearby.isEmpty()) {
            target = new Group(nextGroupId++);
            groups.add(target);
        } else {
            // The first nearby group keeps its id. The merged groups' ids vanish, and findGroup
            // returns null for them.
            target = nearby.get(0);
            for (int index = 1; index < nearby.size(); index++) {
                Group other = nearby.get(index);
                // Spent and inserted keys are united, so a merged group may reach completion at
                // once.
                target.lockPositions.addAll(other.lockPositions);
                target.spentKeyIds.addAll(other.spentKeyIds);
                target.insertedKeyIds.addAll(other.insertedKeyIds);
                groups.remove(other);
            }
        }

        // Registering a known position again is harmless. Its own group is in range at distance 0,
        // and the set ignores the repeat.
        target.lockPositions.add(key);
        setDirty();
        return target.id;
    }

    public void unregister(BlockPos pos) {
        for (Group group : groups) {
            if (group.lockPositions.remove(pos)) {
                setDirty();
                if (group.lockPositions.isEmpty()
                        && group.spentKeyIds.isEmpty()
                        && group.insertedKeyIds.isEmpty()) {
                    // Safe inside the loop only because the method returns immediately after.
                    groups.remove(group);
                }
                return;
            }
        }
    }

    public boolean isKeyTypeSpent(int groupId, Identifier keyItemId) {
        Group group = findGroup(groupId);
        return group != null && group.spentKeyIds.contains(keyItemId);
    }

    public boolean isGroupComplete(int groupId) {
        Group group = findGroup(groupId);
        // Counts spent ids of any kind, merged ones included.
        return group != null && group.spentKeyIds.size() >= EndFrameLockBlockEntity.KEY_TYPE_COUNT;
    }

    public List<BlockPos> lockPositionsOf(int groupId) {
        Group group = findGroup(groupId);
        // A copy, so callers cannot change the group.
        return group == null ? List.of() : new ArrayList<>(group.lockPositions);
    }

    /** Removes the whole group record, regardless of its remaining lock positions. */
    public void disbandGroup(int groupId) {
        // A later register at the same spot creates a group with a fresh id.
        if (groups.removeIf(group -> group.id == groupId)) {
            setDirty();
        }
    }

    public boolean markKeyTypeSpent(int groupId, Identifier keyItemId) {
        Group group = findGroup(groupId);
        // add returns false for a type already spent, so a second twist of that type is refused.
        if (group != null && group.spentKeyIds.add(keyItemId)) {
            // A spent key no longer counts as inserted.
            group.insertedKeyIds.remove(keyItemId);
            setDirty();
            return true;
        }
        return false;
    }

    /** True if this key type is already spent OR currently inserted in any
     * slot of the group. */
    public boolean isKeyTypeInUse(int groupId, Identifier keyItemId) {
        Group group = findGroup(groupId);
        return group != null && (group.spentKeyIds.contains(keyItemId)
                || group.insertedKeyIds.contains(keyItemId));
    }

    public boolean markKeyTypeInserted(int groupId, Identifier keyItemId) {
        Group group = findGroup(groupId);
        // Refuses types already spent or already inserted in this group.
        if (group != null && !group.spentKeyIds.contains(keyItemId)
                && group.insertedKeyIds.add(keyItemId)) {
            setDirty();
            return true;
        }
        return false;
    }

    public void unmarkKeyTypeInserted(int groupId, Identifier keyItemId) {
        Group group = findGroup(groupId);
        if (group != null && group.insertedKeyIds.remove(keyItemId)) {
            setDirty();
        }
    }

    public void unmarkKeyTypeSpent(int groupId, Identifier keyItemId) {
        Group group = findGroup(groupId);
        if (group != null && group.spentKeyIds.remove(keyItemId)) {
            setDirty();
        }
    }

    private Group findGroup(int groupId) {
        for (Group group : groups) {
            if (group.id == groupId) return group;
        }
        return null;
    }

    private static boolean isWithinRadius(Group group, BlockPos pos) {
        for (BlockPos existing : group.lockPositions) {
            // Compares squared distances against 24² = 576. Locks 20 apart on x and 15 on z give
            // 400 + 225 = 625, which is too far to join.
            if (existing.distSqr(pos) <= GROUP_RADIUS * GROUP_RADIUS) {
                return true;
            }
        }
        return false;
    }
}
