/*
 * Implements the server-side effects of the skills. It attaches a per-player toggle state and a
 * saved bound-weapon slot as capabilities, and each ability reads these together with the player's
 * attributes from AttributeManager to decide whether to act and how strongly. Veinminer and Gentle
 * Grasp run from the block-break handler in SpecialSkills, in that order, so Veinminer reads the
 * origin block before Gentle Grasp removes it. Landmark, Shiftbloom and Summon Weapon run when an
 * activate packet reaches the server.
 */
package com.evnetix.specialskills.abilities;

import com.evnetix.specialskills.SpecialSkills;
import com.evnetix.specialskills.attributes.AttributeManager;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Queue;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.ai.village.poi.PoiTypes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.level.BlockEvent;

public class AbilityManager {
    /**
     * Capability handles resolved from their token types; the providers below compare requests
     * against these exact objects.
     */
    public static final Capability<IAbilityState> ABILITY_STATE_CAPABILITY = CapabilityManager.get(new CapabilityToken<IAbilityState>(){});
    public static final Capability<BoundWeapon> BOUND_WEAPON_CAPABILITY = CapabilityManager.get(new CapabilityToken<BoundWeapon>(){});

    /**
     * Attaches both capabilities to players only; each provider answers just its own capability
     * and returns empty for any other.
     */
    public static void registerCapabilities(AttachCapabilitiesEvent<Entity> event){
        if (event.getObject() instanceof Player) {
            // Ability States Capability
            event.addCapability(ResourceLocation.fromNamespaceAndPath(SpecialSkills.MOD_ID, "ability_state"), new ICapabilityProvider() {
                // Built lazily on first lookup, one per player entity. This state is not saved, so
                // both toggles start false on each new player object, and the clone handler
                // carries only the bound weapon across respawn.
                private final LazyOptional<IAbilityState> instance = LazyOptional.of(AbilityState::new);

                @Override
                public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
                    return cap == ABILITY_STATE_CAPABILITY ? instance.cast() : LazyOptional.empty();
                }
            });
            // Bound Weapon Capability
            // Saved with the player, so the bound weapon outlasts a relog.
            event.addCapability(ResourceLocation.fromNamespaceAndPath(SpecialSkills.MOD_ID, "bound_weapon"), new ICapabilitySerializable<CompoundTag>() {
                private final LazyOptional<BoundWeapon> instance = LazyOptional.of(BoundWeapon::new);

                @Override
                public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
                    return cap == BOUND_WEAPON_CAPABILITY ? instance.cast() : LazyOptional.empty();
                }

                @Override
                public CompoundTag serializeNBT() {
                    // Writes the stored stack into a fresh tag; with nothing bound, the empty
                    // stack is written, and deserializeNBT turns the tag back into the stored
                    // stack on load.
                    return instance.orElse(null).getBoundWeapon().m_41739_(new CompoundTag());
                }

                @Override
                public void deserializeNBT(CompoundTag tag) {
                    instance.orElse(null).bindWeapon(ItemStack.m_41712_(tag));
                }
            });
        }
    }

    public static void applyGentleGrasp(BlockEvent.BreakEvent event){
        Player player = event.getPlayer();
        BlockPos pos = event.getPos();
        // Check player capabilities
        IAbilityState state = player.getCapability(ABILITY_STATE_CAPABILITY).orElse(null);
        AttributeInstance gentleGraspAttribute = player.m_21051_(AttributeManager.GENTLE_GRASP.get());
        if (state == null || gentleGraspAttribute == null) return;
        if(!state.isGentleGraspEnabled() || gentleGraspAttribute.m_22135_() <= 0) return;
        // Check if the block should be mined
        Level world = player.m_9236_();
        BlockState blockState = world.m_8055_(pos);
        // Only blocks in one of three block tags qualify; any other block breaks the usual way.
        if(!(blockState.m_204336_(BlockTags.f_13035_) || blockState.m_204336_(BlockTags.f_13049_) || blockState.m_204336_(BlockTags.f_13047_))) return;
        // Remove the block and drop it as an item
        event.setCanceled(true);
        world.m_7471_(pos, false);
        // The item is made from the block itself, and the tool is never checked.
        ItemStack stack = new ItemStack(blockState.m_60734_());
        Block.m_49840_(world, pos, stack);
    }

    /**
     * Runs on the server from the activate packet, which the ServerLevel cast below depends on.
     * When the held stack is the required item, it records a POI at the player's block position
     * and writes that position and the dimension id into the stack's tag.
     */
    public static void activateLandmark(Player player){
        ItemStack compass = player.m_21205_();
        if (compass.m_150930_(Items.f_42522_)) {
            CompoundTag tag = compass.m_41784_();
            // Register Lodestone POI
            Registry<PoiType> poiTypes = player.m_9236_().m_9598_().m_175515_(Registries.f_256805_);
            Holder<PoiType> poiType = poiTypes.m_246971_(PoiTypes.f_218065_);
            ((ServerLevel) player.m_9236_()).m_8904_().m_217919_(player.m_20097_(), poiType);
            // Update NBT Data
            tag.m_128379_("LodestoneTracked", true);
            // X, Y and Z are stored as separate ints in a nested tag under LodestonePos.
            CompoundTag pos = new CompoundTag();
            pos.m_128405_("X", player.m_20097_().m_123341_());
            pos.m_128405_("Y", player.m_20097_().m_123342_());
            pos.m_128405_("Z", player.m_20097_().m_123343_());
            tag.m_128365_("LodestonePos", pos);
            tag.m_128359_("LodestoneDimension", player.m_9236_().m_46472_().m_135782_().toString());
            // Notify the player
            player.m_5661_(Component.m_237113_("Waypoint set!"), true);
        } else {
            // If the player is not holding a compass
            player.m_5661_(Component.m_237113_("You must be holding a compass."), true);
        }
    }

    /**
     * Does nothing outside a server level, or when the attribute value is zero or less.
     */
    public static void activateShiftbloom(Player player){
        if(player.m_9236_() instanceof ServerLevel serverLevel) {
            AttributeInstance shiftbloomAttribute = player.m_21051_(AttributeManager.SHIFTBLOOM.get());
            if (shiftbloomAttribute == null || shiftbloomAttribute.m_22135_() <= 0) return;
            // Area of effect
            double radius = shiftbloomAttribute.m_22135_() / 2;
            BlockPos playerPos = player.m_20183_();
            BlockPos.MutableBlockPos mutablePos = new BlockPos.MutableBlockPos();
            // Only the single layer at the player's y is scanned, so plants above or below it are
            // untouched.
            int y = playerPos.m_123342_();
            // Whether any block was bonemealed
            boolean success = false;
            // Loop through all blocks in the area
            for (int x = -(int) radius; x <= radius; x++) {
                for (int z = -(int) radius; z <= radius; z++) {
                    // Get block position and block
                    mutablePos.m_122178_(playerPos.m_123341_() + x, y, playerPos.m_123343_() + z);
                    BlockState blockState = serverLevel.m_8055_(mutablePos);
                    Block block = blockState.m_60734_();
                    // Check if block is bonemealable
                    if (block instanceof BonemealableBlock bonemealable) {
                        // Check if block can be bonemealed
                        if (bonemealable.m_7370_(serverLevel, mutablePos, blockState, false) &&
                                bonemealable.m_214167_(serverLevel, serverLevel.f_46441_, mutablePos, blockState)) {
                            // Bonemeal the block
                            bonemealable.m_214148_(serverLevel, serverLevel.f_46441_, mutablePos, blockState);
                            success = true;
                        }
                    }
                }
            }
            // The effect plays once at the player's position, and only if at least one block grew.
            if (success) {
                // Bonemeal Particles/Effects
                serverLevel.m_46796_(2005, playerPos, 0);
            }
        }
    }

    /**
     * There are three outcomes. An empty hand with a stored weapon puts that weapon in the hand
     * and empties storage. A qualifying held item with nothing stored goes into storage and the
     * hand is emptied. A qualifying held item with something already stored swaps the two. Any
     * other held item, or an empty hand with nothing stored, changes nothing.
     */
    public static void activateSummonWeapon(Player player){
        ItemStack heldWeapon = player.m_21205_();
        AttributeInstance summonWeaponAttribute = player.m_21051_(AttributeManager.SUMMONWEAPON.get());
        BoundWeapon boundWeapon = player.getCapability(BOUND_WEAPON_CAPABILITY).orElse(null);
        if(boundWeapon == null) return;
        if(summonWeaponAttribute.m_22135_() <= 0) return;
        if(heldWeapon.m_41619_())
        {
            if(boundWeapon.hasWeapon()){
                player.m_21008_(InteractionHand.MAIN_HAND, boundWeapon.getBoundWeapon());
                boundWeapon.clear();
                player.m_5661_(Component.m_237113_("Weapon summoned from your soul."), true);
            }
        }
        else
        {
            // Qualifying items are those in one item tag plus two specific items.
            if(heldWeapon.m_204117_(ItemTags.f_271388_) || heldWeapon.m_41720_() == Items.f_42411_ || heldWeapon.m_41720_() == Items.f_42717_){
                if(boundWeapon.hasWeapon()==false){
                    boundWeapon.bindWeapon(heldWeapon);
                    player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
                    player.m_5661_(Component.m_237113_("Weapon bound to your soul."), true);
                }
                else{
                    // The stored stack is fetched before bindWeapon replaces it, so the held item
                    // and the old bound item trade places.
                    ItemStack previousWeapon = boundWeapon.getBoundWeapon().m_41777_();
                    boundWeapon.bindWeapon(heldWeapon);
                    player.m_21008_(InteractionHand.MAIN_HAND, previousWeapon);
                    player.m_5661_(Component.m_237113_("New Weapon bound to your soul."), true);
                }
            }

        }

    }

    /**
     * Collects up to max connected positions of the origin's block type by breadth-first search
     * over the six face neighbours, counting the origin, then breaks all of them except the
     * origin. For example, a value of 5 over an 8-block vein collects 5 positions and breaks 4 of
     * them here.
     */
    public static void applyVeinminer(Player player, BlockPos origin) {
        IAbilityState state = player.getCapability(ABILITY_STATE_CAPABILITY).orElse(null);
        AttributeInstance veinminerAttribute = player.m_21051_(AttributeManager.VEINMINER.get());
        if (state == null || veinminerAttribute == null) return;
        if(!state.isVeinminerEnabled()) return;
        // Max blocks to mine
        int max = (int) veinminerAttribute.m_22135_();
        // The value is truncated, so anything below 1 disables the ability.
        if( max <= 0) return;
        // Level and block type
        Level world = player.m_9236_();
        // Every later position is compared against this one block type.
        Block minedBlock = world.m_8055_(origin).m_60734_();

        // Track mined blocks and blocks to check
        Set<BlockPos> minedBlocks = new HashSet<>();
        Queue<BlockPos> blocksToCheck = new ArrayDeque<>();
        blocksToCheck.add(origin);

        // BFS Algorithm
        while (!blocksToCheck.isEmpty() && minedBlocks.size() < max) {
            BlockPos pos = blocksToCheck.poll();
            // Check if block is already mined
            if (minedBlocks.contains(pos)) continue;

            BlockState blockState = world.m_8055_(pos);
            // Check if block is the same type
            if (blockState.m_60734_() == minedBlock) {
                minedBlocks.add(pos);
                // Add neighbors to check
                for (Direction direction : Direction.values()) {
                    BlockPos neighborPos = pos.m_121945_(direction);
                    if (!minedBlocks.contains(neighborPos)) {
                        blocksToCheck.add(neighborPos);
                    }
                }
            }
        }
        // Mine blocks with their drops (tool enchantments such as silk touch do not apply); the
        // origin is left to the game's own break, and to Gentle Grasp.
        minedBlocks.remove(origin);
        for (BlockPos pos : minedBlocks) {
            world.m_46953_(pos, true, player);
        }
    }
}
