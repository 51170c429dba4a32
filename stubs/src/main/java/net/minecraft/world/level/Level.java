// Stand-in for Minecraft: a world held in maps: block states and block entities by position, entities by

package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.lighting.LevelLightEngine;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.scores.Scoreboard;
import net.minecraft.world.damagesource.DamageSources;

/**
 * Holds a whole world in maps and only records sounds and client block updates in lists;
 * Minecraft's Level is abstract and backed by chunks.
 */
public class Level implements BlockGetter {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("the_nether"));
    public static final ResourceKey<Level> END = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("the_end"));

    public record PlayedSound(SoundEvent sound) {
    }

    public record BlockUpdate(BlockPos pos) {
    }

    private static final Registry<Enchantment> ENCHANTMENTS = new Registry<>(Registries.ENCHANTMENT);
    static { Enchantments.bootstrap(ENCHANTMENTS); }
    private static final HolderLookup.Provider REGISTRIES = new HolderLookup.Provider() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> HolderLookup.RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
            // Only the enchantment registry is served and any other key throws, where Minecraft's
            // registry access holds every registry.
            if (key.equals(Registries.ENCHANTMENT)) return (HolderLookup.RegistryLookup<T>) (Object) ENCHANTMENTS;
            throw new IllegalStateException("Missing registry " + key);
        }
    };

    private final ResourceKey<Level> dimension;
    private final boolean isClientSide;
    private final RandomSource random = RandomSource.create();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Map<UUID, Entity> entities = new LinkedHashMap<>();
    private final List<PlayedSound> playedSounds = new ArrayList<>();
    private final List<BlockUpdate> blockUpdates = new ArrayList<>();
    protected long gameTime;

    public Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.isClientSide = isClientSide;
    }

    public ResourceKey<Level> dimension() { return dimension; }
    public boolean isClientSide() { return isClientSide; }
    public RandomSource getRandom() { return random; }
    private final Scoreboard scoreboard = new Scoreboard();
    private final DamageSources damageSources = new DamageSources();
    public Scoreboard getScoreboard() { return scoreboard; }
    public DamageSources damageSources() { return damageSources; }
    public long getGameTime() { return gameTime; }
    public HolderLookup.Provider registryAccess() { return REGISTRIES; }
    private static final Biome BIOME = new Biome();
    private final LevelLightEngine lightEngine = new LevelLightEngine();

    /**
     * Every position gives the same single biome, unlike Minecraft, where the biome varies by
     * place.
     */
    public Holder<Biome> getBiome(BlockPos pos) { return Holder.direct(BIOME); }

    public LevelLightEngine getLightEngine() { return lightEngine; }

    @Override
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    /**
     * Notifies no neighbours and calls no placement or removal hooks on blocks, unlike Minecraft;
     * of the flags only UPDATE_CLIENTS is read.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        pos = pos.immutable();
        BlockState old = getBlockState(pos);
        if (old == state) return false;
        if (state.isAir()) blocks.remove(pos);
        else blocks.put(pos, state);

        BlockEntity existing = blockEntities.get(pos);
        if (existing != null && !state.is(old.getBlock())) {
            if (!isClientSide) existing.preRemoveSideEffects(pos, old);
            removeBlockEntity(pos);
            existing = null;
        }
        if (existing != null) {
            existing.setBlockState(state);
        } else if (state.getBlock() instanceof EntityBlock entityBlock) {
            BlockEntity created = entityBlock.newBlockEntity(pos, state);
            if (created != null) setBlockEntity(created);
        }
        if ((flags & Block.UPDATE_CLIENTS) != 0) sendBlockUpdated(pos, old, state, flags);
        return true;
    }

    /**
     * Ignores isMoving and always places air, where Minecraft puts the fluid's own block, such as
     * water, and adds a flag when moving.
     */
    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
    }

    public void setBlockEntity(BlockEntity blockEntity) {
        BlockPos pos = blockEntity.getBlockPos();
        BlockEntity previous = blockEntities.remove(pos);
        if (previous != null) previous.setRemoved();
        blockEntity.setLevel(this);
        blockEntity.clearRemoved();
        blockEntities.put(pos, blockEntity);
        onBlockEntityAdded(blockEntity);
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity removed = blockEntities.remove(pos);
        if (removed != null) {
            removed.setRemoved();
            onBlockEntityRemoved(removed);
        }
    }

    public List<BlockEntity> blockEntities() { return new ArrayList<>(blockEntities.values()); }

    protected void onBlockEntityAdded(BlockEntity blockEntity) {
    }

    protected void onBlockEntityRemoved(BlockEntity blockEntity) {
    }

    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        blockUpdates.add(new BlockUpdate(pos));
    }

    public List<BlockUpdate> blockUpdates() { return blockUpdates; }

    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    /**
     * Only records the sound; Minecraft plays it or sends it to nearby players.
     */
    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
                          float volume, float pitch) {
        playedSounds.add(new PlayedSound(sound));
    }

    public void playSound(Player except, double x, double y, double z, Holder<SoundEvent> sound,
                          SoundSource source, float volume, float pitch) {
        playSound(except, x, y, z, sound.value(), source, volume, pitch);
    }

    public List<PlayedSound> playedSounds() { return playedSounds; }

    public boolean addFreshEntity(Entity entity) {
        if (entities.containsKey(entity.getUUID())) return false;
        entities.put(entity.getUUID(), entity);
        onEntityAdded(entity);
        return true;
    }

    public void removeEntity(Entity entity) { if (entities.remove(entity.getUUID()) != null) onEntityRemoved(entity); }

    protected void onEntityAdded(Entity entity) {
    }

    protected void onEntityRemoved(Entity entity) {
    }

    public Entity getEntity(UUID uuid) { return entities.get(uuid); }

    public List<Entity> getAllEntities() { return new ArrayList<>(entities.values()); }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return getEntitiesOfClass(type, box, entity -> true);
    }

    /**
     * Tests the entity's position against the box, while Minecraft tests whether the entity's
     * bounding box intersects it.
     */
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities.values()) {
            if (type.isInstance(entity) && box.contains(entity.position()) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }
}
