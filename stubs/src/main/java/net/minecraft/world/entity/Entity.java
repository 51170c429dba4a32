// Stand-in for Minecraft: a thing in a level with an id, a UUID, a position, motion and tags.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.scores.Team;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.network.chat.Component;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.fabricmc.fabric.api.networking.v1.EntityTrackingEvents;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private final EntityType<?> type;
    private final Level level;
    private final int id = ENTITY_COUNTER.incrementAndGet();
    private final UUID uuid = UUID.randomUUID();
    private final Set<String> tags = new HashSet<>();
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot;
    private boolean shiftKeyDown;
    private boolean removed;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public int getId() { return id; }
    public UUID getUUID() { return uuid; }
    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }
    public void snapTo(double x, double y, double z, float yRot, float xRot) { setPos(x, y, z); setYRot(yRot); setXRot(xRot); }
    /**
     * Does nothing here, unlike Minecraft, which puts the fire out.
     */
    public void clearFire() { }
    private final RandomSource random = RandomSource.create();
    public RandomSource getRandom() { return random; }
    /**
     * Only deals the 5 damage to living entities; Minecraft also sets the struck entity on fire.
     */
    public void thunderHit(ServerLevel level, LightningBolt bolt) {
        if (this instanceof LivingEntity living) living.hurtServer(level, level.damageSources().lightningBolt(), 5.0F);
    }
    public Vec3 position() { return position; }
    public double getX() { return position.x; }
    public double getY() { return position.y; }
    public double getZ() { return position.z; }
    public BlockPos blockPosition() { return BlockPos.containing(position); }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 deltaMovement) { this.deltaMovement = deltaMovement; }
    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public Direction getDirection() { return Direction.fromYRot(yRot); }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }
    public boolean addTag(String tag) { return tags.add(tag); }
    public Set<String> entityTags() { return tags; }

    public void discard() {
        removed = true;
        level.removeEntity(this);
    }

    public boolean isRemoved() { return removed; }
    public int tickCount;
    public double fallDistance;
    public boolean hurtMarked;
    private float xRot;
    private Component customName;
    /**
     * Only counts ticks; Minecraft's tick runs baseTick (fire, fluids, portals), and its level
     * advances tickCount.
     */
    public void tick() { tickCount++; }
    public float getXRot() { return xRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }

    public Vec3 getLookAngle() {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    /**
     * Every entity here is 1.8 tall, with a fixed 0.6 wide box and eyes at 1.53; Minecraft takes
     * all three from each type's dimensions.
     */
    public float getBbHeight() { return 1.8F; }
    public double getEyeY() { return getY() + getBbHeight() * 0.85; }
    public Vec3 getEyePosition() { return new Vec3(getX(), getEyeY(), getZ()); }
    public AABB getBoundingBox() {
        return new AABB(getX() - 0.3, getY(), getZ() - 0.3, getX() + 0.3, getY() + getBbHeight(), getZ() + 0.3);
    }

    public double distanceToSqr(Vec3 v) { return position.distanceToSqr(v); }
    public double distanceToSqr(Entity other) { return distanceToSqr(other.position()); }
    public float distanceTo(Entity other) { return (float) Math.sqrt(distanceToSqr(other)); }
    public void push(double x, double y, double z) { deltaMovement = deltaMovement.add(x, y, z); }
    public boolean isAlive() { return !removed; }
    public void kill(ServerLevel level) { discard(); }
    public String getStringUUID() { return uuid.toString(); }
    public Component getCustomName() { return customName; }
    public void setCustomName(Component name) { customName = name; }
    /**
     * Ignored here, unlike Minecraft, which shows or hides the name.
     */
    public void setCustomNameVisible(boolean visible) { }
    public String getScoreboardName() { return getStringUUID(); }
    public Team getTeam() { return level.getScoreboard().getPlayersTeam(getScoreboardName()); }

    public boolean isAlliedTo(Entity other) {
        Team team = getTeam();
        return team != null && team.isAlliedTo(other.getTeam());
    }

    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    private boolean noGravity;
    private final SynchedEntityData entityData = new SynchedEntityData();

    /**
     * Always succeeds and checks nothing; Minecraft refuses some vehicles and first leaves a
     * current one.
     */
    public boolean startRiding(Entity vehicle, boolean force, boolean sendEvent) {
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }
    public Entity getVehicle() { return vehicle; }
    public LivingEntity getControllingPassenger() { return null; }

    /**
     * Unlike Minecraft, angles are not wrapped into -180..180 and head rotation is left unchanged.
     */
    public void lookAt(EntityAnchorArgument.Anchor anchor, Vec3 target) {
        Vec3 from = anchor == EntityAnchorArgument.Anchor.EYES ? getEyePosition() : position();
        double dx = target.x - from.x, dy = target.y - from.y, dz = target.z - from.z;
        setXRot((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
        setYRot((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);
    }
    public List<Entity> getPassengers() { return passengers; }
    public void setNoGravity(boolean noGravity) { this.noGravity = noGravity; }
    public boolean isNoGravity() { return noGravity; }
    public SynchedEntityData getEntityData() { return entityData; }

    public void startSeenByPlayer(ServerPlayer player) {
        EntityTrackingEvents.START_TRACKING.invoker().onStartTracking(this, player);
    }

    /**
     * Saves and loads only subclass data; Minecraft also writes position, motion, rotation, UUID,
     * tags and custom name.
     */
    public void saveWithoutId(ValueOutput output) { addAdditionalSaveData(output); }
    public void load(ValueInput input) { readAdditionalSaveData(input); }
    protected void addAdditionalSaveData(ValueOutput output) { }
    protected void readAdditionalSaveData(ValueInput input) { }
}
