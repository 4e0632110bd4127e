package com.evnetix.specialskills.attributes;

import com.evnetix.specialskills.SpecialSkills;

import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.BeehiveBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class AttributeManager {

    public static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(ForgeRegistries.ATTRIBUTES, SpecialSkills.MOD_ID);

    /**
     * Arguments are default, minimum and maximum, so this value stays between 0 and 1 whatever
     * modifiers are added. The same pattern holds below, with wider ranges for shiftbloom (0 to 9)
     * and veinminer (0 to 32).
     */
    public static final RegistryObject<Attribute> GENTLE_GRASP = ATTRIBUTES.register("gentle_grasp", () -> new RangedAttribute("specialskills.gentle_grasp", 0.0, 0.0, 1.0).m_22084_(true));
    public static final RegistryObject<Attribute> LANDMARK = ATTRIBUTES.register("landmark", () -> new RangedAttribute("specialskills.landmark", 0.0, 0.0, 1.0).m_22084_(true));
    public static final RegistryObject<Attribute> SHIFTBLOOM = ATTRIBUTES.register("shiftbloom", () -> new RangedAttribute("specialskills.shiftbloom", 0.0, 0.0, 9.0).m_22084_(true));
    public static final RegistryObject<Attribute> SUMMONWEAPON = ATTRIBUTES.register("summon_weapon", () -> new RangedAttribute("specialskills.summon_weapon", 0.0, 0.0, 1.0).m_22084_(true));
    public static final RegistryObject<Attribute> VEINMINER = ATTRIBUTES.register("veinminer", () -> new RangedAttribute("specialskills.veinminer", 0.0, 0.0, 32.0).m_22084_(true));
    public static final RegistryObject<Attribute> MOUNT_SPEED = ATTRIBUTES.register("mount_speed", () -> new RangedAttribute("specialskills.mount_speed", 0.0, 0.0, 1.0).m_22084_(true));
    public static final RegistryObject<Attribute> SNEAK_SPEED = ATTRIBUTES.register("sneak_speed", () -> new RangedAttribute("specialskills.sneak_speed", 0.0, 0.0, 1.0).m_22084_(true));
    public static final RegistryObject<Attribute> SWIM_SPEED = ATTRIBUTES.register("swim_speed", () -> new RangedAttribute("specialskills.swim_speed", 0.0, 0.0, 1.0).m_22084_(true));
    public static final RegistryObject<Attribute> STEP_HEIGHT = ATTRIBUTES.register("step_height", () -> new RangedAttribute("specialskills.step_height", 0.0, 0.0, 1.0).m_22084_(true));
    public static final RegistryObject<Attribute> BEES_KNEES = ATTRIBUTES.register("bees_knees", () -> new RangedAttribute("specialskills.bees_knees", 0.0, 0.0, 1.0).m_22084_(true));

    /**
     * Every attribute must be added here for this entity type. Otherwise the lookups in the apply
     * methods return null and the skill silently does nothing.
     */
    public static void assignAttributes(EntityAttributeModificationEvent event) {
        event.add(EntityType.f_20532_, GENTLE_GRASP.get());
        event.add(EntityType.f_20532_, LANDMARK.get());
        event.add(EntityType.f_20532_, SHIFTBLOOM.get());
        event.add(EntityType.f_20532_, SUMMONWEAPON.get());
        event.add(EntityType.f_20532_, VEINMINER.get());
        event.add(EntityType.f_20532_, MOUNT_SPEED.get());
        event.add(EntityType.f_20532_, SNEAK_SPEED.get());
        event.add(EntityType.f_20532_, SWIM_SPEED.get());
        event.add(EntityType.f_20532_, STEP_HEIGHT.get());
        event.add(EntityType.f_20532_, BEES_KNEES.get());
    }

    /**
     * The attribute value acts as a probability. Math.random() is in [0, 1), so 0 never triggers
     * and 1 always triggers. For example, 0.25 triggers on about one click in four.
     */
    public static void applyBeesKnees(PlayerInteractEvent.RightClickBlock event) {
        Player player = event.getEntity();
        BlockState blockState = event.getLevel().m_8055_(event.getPos());
        ItemStack heldItem = event.getItemStack();

        // Check if the block is a beehive with honey level >= 5
        if (blockState.m_60734_() instanceof BeehiveBlock && blockState.m_61143_(BeehiveBlock.f_49564_) >= 5) {
            // Check if the player is holding one of the two harvesting items
            if (heldItem.m_150930_(Items.f_42574_) || heldItem.m_150930_(Items.f_42590_)) {
                // Get the BEES_KNEES attribute
                AttributeInstance attr = player.m_21051_(BEES_KNEES.get());
                // Null means the entity type never received the attribute in assignAttributes. In
                // that case the normal interaction runs untouched.
                if (attr != null) {
                    // The attribute value is the chance to cancel the normal interaction
                    double roll = Math.random();
                    if (roll < attr.m_22135_()) {
                        // Cancelling suppresses the normal hive interaction. The items below are
                        // therefore the only result, and the hive's honey level is left as it was.
                        event.setCanceled(true);
                        if (heldItem.m_150930_(Items.f_42574_)) {
                            // Give the player 3 of the harvested item
                            player.m_150109_().m_36054_(new ItemStack(Items.f_42784_, 3));
                        } else if (heldItem.m_150930_(Items.f_42590_)) {
                            // Consume one held item and give the player the filled item
                            heldItem.m_41774_(1);
                            player.m_150109_().m_36054_(new ItemStack(Items.f_42787_));
                        }
                    }
                }
            }
        }
    }

    /**
     * Without the attribute, step height falls back to 0.6. With it, the attribute's value is
     * added to 0.6, so its default of 0 keeps the vanilla step height.
     */
    public static void applyStepHeight(Player player) {
        AttributeInstance boost = player.m_21051_(STEP_HEIGHT.get());
        float target = boost != null ? 0.6F + (float) boost.m_22135_() : 0.6F;
        // Writes only on change, so calling this every tick costs nothing once the value is in
        // place.
        if (player.getStepHeight() != target) {
            player.m_274367_(target);
        }
    }

    /**
     * The UUID is generated on each class load, so it is stable only within one run. Only a
     * modifier carrying this exact id is ever replaced.
     */
    public static final UUID MOUNT_SPEED_MODIFIER_UUID = UUID.randomUUID();

    public static void applyMountSpeed(Player player) {
        // Check if the player is riding a mount
        if (player.m_20159_()) {
            // Only living mounts have a speed attribute to modify. Any other vehicle is skipped.
            Entity vehicle = player.m_20202_();
            // Check if the mount is a LivingEntity
            if (vehicle instanceof LivingEntity mount) {
                // Get the speed attribute of the mount and the player's mount speed attribute
                AttributeInstance speed = mount.m_21051_(Attributes.f_22279_);
                AttributeInstance boost = player.m_21051_(MOUNT_SPEED.get());
                // The old modifier is removed before the new one is added. Adding a modifier whose
                // UUID is already present throws, and this method reapplies the modifier on every
                // call.
                if (speed != null) {
                    // Remove the previous mount speed modifier from the mount's speed attribute
                    if (speed.m_22122_().stream().anyMatch(mod -> mod.m_22209_().equals(MOUNT_SPEED_MODIFIER_UUID))) {
                        speed.m_22120_(MOUNT_SPEED_MODIFIER_UUID);
                    }
                    // Create a new modifier with the added multiplier
                    AttributeModifier modifier = new AttributeModifier(MOUNT_SPEED_MODIFIER_UUID, "Mount speed boost", boost != null ? boost.m_22135_() : 0, AttributeModifier.Operation.MULTIPLY_BASE);
                    // Apply the modifier to the mount's speed attribute
                    speed.m_22118_(modifier);
                }
            }
        }
    }
    /**
     * Generated per run like the mount id, and kept separate so the sneak, swim and mount
     * modifiers can coexist on one speed attribute.
     */
    public static final UUID SNEAK_SPEED_MODIFIER_UUID = UUID.randomUUID();

    public static void applySneakSpeed(Player player) {
        // Get the speed attribute of the player and the player's sneak speed attribute
        AttributeInstance speed = player.m_21051_(Attributes.f_22279_);
        AttributeInstance boost = player.m_21051_(SNEAK_SPEED.get());

        // Both lookups must succeed. Without the skill attribute, no modifier is added or removed.
        if (speed != null && boost != null) {
            // If the player is sneaking, apply the sneak speed boost
            if (player.m_6144_()) {
                // Remove the previous sneak speed modifier from the player's speed attribute
                if (speed.m_22122_().stream().anyMatch(mod -> mod.m_22209_().equals(SNEAK_SPEED_MODIFIER_UUID))) {
                    // Removing first keeps the modifier from being added twice with the same UUID.
                    speed.m_22120_(SNEAK_SPEED_MODIFIER_UUID);
                }

                // Create a new modifier with the full sneak speed boost value
                AttributeModifier modifier = new AttributeModifier(SNEAK_SPEED_MODIFIER_UUID, "Sneak speed boost", boost.m_22135_(), AttributeModifier.Operation.MULTIPLY_BASE);

                // Apply the modifier to the player's speed attribute
                speed.m_22118_(modifier);
            } else {
                // If the player is not sneaking, remove the sneak speed boost modifier
                speed.m_22120_(SNEAK_SPEED_MODIFIER_UUID);
            }
        }
    }

    /**
     * Per-run id, distinct from the sneak one, so both modifiers can stack on the same attribute.
     */
    public static final UUID SWIM_SPEED_MODIFIER_UUID = UUID.randomUUID();

    public static void applySwimSpeed(Player player) {
        // Get the speed attribute and the player's swim speed attribute
        AttributeInstance speed = player.m_21051_(Attributes.f_22279_);
        AttributeInstance boost = player.m_21051_(SWIM_SPEED.get());

        if (speed != null && boost != null) {
            // If the player is in the water, apply the swim speed boost
            if (player.m_6069_()) {
                // Remove the previous swim speed modifier from the player's speed attribute
                if (speed.m_22122_().stream().anyMatch(mod -> mod.m_22209_().equals(SWIM_SPEED_MODIFIER_UUID))) {
                    // Removed and re-added each call so a changed boost value takes effect
                    // immediately.
                    speed.m_22120_(SWIM_SPEED_MODIFIER_UUID);
                }

                // Create a new modifier with the full swim speed boost value
                AttributeModifier modifier = new AttributeModifier(SWIM_SPEED_MODIFIER_UUID, "Swim speed boost", boost.m_22135_(), AttributeModifier.Operation.MULTIPLY_BASE);

                // Apply the modifier to the player's speed attribute
                speed.m_22118_(modifier);
            } else {
                // If the player is not in water, remove the swim speed boost modifier
                speed.m_22120_(SWIM_SPEED_MODIFIER_UUID);
            }
        }
    }
}
