// Stand-in for Minecraft: an entity that holds and wears items.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import java.util.HashMap;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final AttributeSupplier defaults;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        // As in the game, a type with no registered defaults fails here.
        defaults = Objects.requireNonNull(DefaultAttributes.SUPPLIERS.get(type));
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    private InteractionHand usedHand;
    private int useItemRemaining;
    public boolean isUsingItem() { return usedHand != null; }

    /**
     * Unlike the game, which ignores an empty stack or an entity already using an item, this stub
     * always starts a use.
     */
    public void startUsingItem(InteractionHand hand) {
        usedHand = hand;
        useItemRemaining = getItemInHand(hand).getItem().getUseDuration(getItemInHand(hand), this);
    }

    /** The item in use is finished once its use duration has passed. */
    @Override
    public void tick() {
        super.tick();
        if (usedHand != null && --useItemRemaining <= 0) {
            InteractionHand hand = usedHand;
            usedHand = null;
            setItemInHand(hand, getItemInHand(hand).getItem().finishUsingItem(getItemInHand(hand), level(), this));
        }
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }
    public ItemStack getOffhandItem() { return getItemInHand(InteractionHand.OFF_HAND); }
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new HashMap<>();
    /**
     * NaN means health was never set and reads as the current maximum; the game sets health to the
     * maximum when the entity is constructed.
     */
    private float health = Float.NaN;
    private DamageSource lastDamageSource;

    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        // Null for an attribute the type lacks.
        return attributes.computeIfAbsent(attribute, a -> defaults.attributes().contains(a) ? new AttributeInstance(a) : null);
    }

    public float getMaxHealth() { return (float) getAttribute(Attributes.MAX_HEALTH).getValue(); }
    public float getHealth() { return Float.isNaN(health) ? getMaxHealth() : health; }
    public void setHealth(float health) { this.health = Math.max(0.0F, Math.min(health, getMaxHealth())); }

    @Override
    public boolean isAlive() { return super.isAlive() && getHealth() > 0.0F; }
    public DamageSource getLastDamageSource() { return lastDamageSource; }
    private LivingEntity lastHurtByMob;
    public LivingEntity getLastHurtByMob() { return lastHurtByMob; }

    /**
     * Unlike the game, no armor, effects or invulnerableTime reduce or block the damage, and death
     * removes the entity at once.
     */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (!isAlive() || !ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) return false;
        lastDamageSource = source;
        if (source.getEntity() instanceof LivingEntity by) lastHurtByMob = by;
        setHealth(getHealth() - amount);
        if (getHealth() <= 0.0F && ServerLivingEntityEvents.ALLOW_DEATH.invoker().allowDeath(this, source, amount)) {
            ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
            discard();
        }
        return true;
    }

    public boolean hasLineOfSight(Entity other) {
        if (other.level() != level()) return false;
        Vec3 from = getEyePosition();
        Vec3 to = other.getEyePosition();
        int steps = (int) Math.ceil(Math.sqrt(from.distanceToSqr(to)) * 10);
        for (int i = 1; i < steps; i++) {
            if (!level().getBlockState(BlockPos.containing(from.lerp(to, (double) i / steps))).isAir()) return false;
        }
        return true;
    }

    /**
     * Replaces any effect of the same kind and always returns true; the game merges with an
     * existing instance and can refuse the effect.
     */
    public boolean addEffect(MobEffectInstance effect) {
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public int invulnerableTime;
    public double getAttributeValue(Holder<Attribute> attribute) { return getAttribute(attribute).getValue(); }
    public boolean removeEffect(Holder<MobEffect> effect) { return effects.remove(effect) != null; }
    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return effects.get(effect); }
}
