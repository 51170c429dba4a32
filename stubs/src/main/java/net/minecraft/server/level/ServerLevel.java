// Stand-in for Minecraft: a server world: ticks its block entities, fires Fabric's load/unload events,

package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerBlockEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.server.ServerScoreboard;

public class ServerLevel extends Level implements WorldGenLevel {
    public record SentParticles(ParticleOptions options, double x, double y, double z, int count,
                                double xDist, double yDist, double zDist, double speed) {
    }

    private record UnloadedChunk(Map<BlockPos, CompoundTag> blockEntities, List<Entity> entities) {
    }

    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    private final List<SentParticles> sentParticles = new ArrayList<>();
    private final Map<ChunkPos, UnloadedChunk> unloadedChunks = new HashMap<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    public MinecraftServer getServer() { return server; }

    @Override
    public ServerScoreboard getScoreboard() { return server.getScoreboard(); }
    /**
     * Every position gets a fresh default DifficultyInstance, whereas Minecraft derives it from
     * the world difficulty, the time of day and how long the chunk has been inhabited.
     */
    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) { return new DifficultyInstance(); }
    public DimensionDataStorage getDataStorage() { return dataStorage; }

    public List<ServerPlayer> players() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity entity : getAllEntities()) { if (entity instanceof ServerPlayer player) players.add(player); }
        return players;
    }

    /**
     * Particles are only recorded in sentParticles and reach no client. The count returned is
     * every player in this level, with no distance check, unlike Minecraft, which counts only the
     * players the packet was sent to.
     */
    public int sendParticles(ParticleOptions options, double x, double y, double z, int count,
                             double xDist, double yDist, double zDist, double speed) {
        sentParticles.add(new SentParticles(options, x, y, z, count, xDist, yDist, zDist, speed));
        return players().size();
    }

    public List<SentParticles> sentParticles() { return sentParticles; }

    @SuppressWarnings("unchecked")
    public void tick() {
        gameTime++;
        for (BlockEntity blockEntity : blockEntities()) {
            if (blockEntity.isRemoved()) continue;
            BlockState state = blockEntity.getBlockState();
            BlockEntityTicker<BlockEntity> ticker =
                    state.getTicker(this, (BlockEntityType<BlockEntity>) blockEntity.getType());
            if (ticker != null) ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
        }
        for (Entity entity : getAllEntities()) { if (!entity.isRemoved()) entity.tick(); }
    }

    @Override
    protected void onBlockEntityAdded(BlockEntity blockEntity) {
        ServerBlockEntityEvents.BLOCK_ENTITY_LOAD.invoker().onLoad(blockEntity, this);
    }

    @Override
    protected void onBlockEntityRemoved(BlockEntity blockEntity) {
        ServerBlockEntityEvents.BLOCK_ENTITY_UNLOAD.invoker().onUnload(blockEntity, this);
    }

    @Override
    protected void onEntityAdded(Entity entity) { ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this); }

    @Override
    protected void onEntityRemoved(Entity entity) { ServerEntityEvents.ENTITY_UNLOAD.invoker().onUnload(entity, this); }

    public void unloadChunk(ChunkPos chunk) {
        Map<BlockPos, CompoundTag> saved = new HashMap<>();
        for (BlockEntity blockEntity : blockEntities()) {
            BlockPos pos = blockEntity.getBlockPos();
            if (!new ChunkPos(pos).equals(chunk)) continue;
            saved.put(pos, blockEntity.saveWithoutMetadata(registryAccess()));
            removeBlockEntity(pos);
        }
        List<Entity> kept = new ArrayList<>();
        for (Entity entity : getAllEntities()) {
            if (!new ChunkPos(entity.blockPosition()).equals(chunk)) continue;
            // The same entity objects are kept and re-added by loadChunk, whereas Minecraft saves
            // unloaded entities and creates new instances when their chunk loads again.
            kept.add(entity);
            removeEntity(entity);
        }
        unloadedChunks.put(chunk, new UnloadedChunk(saved, kept));
    }

    public void loadChunk(ChunkPos chunk) {
        UnloadedChunk unloaded = unloadedChunks.remove(chunk);
        if (unloaded == null) return;
        unloaded.blockEntities().forEach((pos, tag) -> {
            BlockState state = getBlockState(pos);
            BlockEntity blockEntity = ((EntityBlock) state.getBlock()).newBlockEntity(pos, state);
            blockEntity.loadWithComponents(new ValueInput(tag));
            setBlockEntity(blockEntity);
        });
        unloaded.entities().forEach(this::addFreshEntity);
    }
}
