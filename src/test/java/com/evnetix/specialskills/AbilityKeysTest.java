/*
 * Checks the mod's key-bound abilities end to end. Each test logs in a fresh player through
 * Game.logIn, which loads the mod and makes that player and its level the client's. It then sets
 * skill values with Game.setSkill and drives keys by raw START client ticks or by Game.press,
 * which holds a key for two ticks and releases it on a third. Results are read back from the
 * player's ability-state capability, its messages, its held items and its level's blocks and
 * events.
 */
package com.evnetix.specialskills;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evnetix.specialskills.abilities.AbilityManager;
import com.evnetix.specialskills.abilities.IAbilityState;
import com.evnetix.specialskills.attributes.AttributeManager;
import com.evnetix.specialskills.controls.KeyManager;

import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.village.poi.PoiTypes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.Test;

class AbilityKeysTest {
    /**
     * Toggle keys act while held: both abilities stay on across held ticks and go off on the first
     * tick after release, and each change sends one message.
     */
    @Test
    void holdingToggleKeysTurnsAbilitiesOnAndReleasingTurnsThemOff() throws Exception {
        ServerPlayer player = Game.logIn();
        IAbilityState state = player.getCapability(AbilityManager.ABILITY_STATE_CAPABILITY).orElse(null);
        KeyManager.ToggleGentleGrasp.setDown(true);
        KeyManager.ToggleVeinminer.setDown(true);
        // An END tick, a tick with no level and one with no player send nothing.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        // With the client level cleared, a START tick must change nothing even though both keys
        // are down.
        Minecraft.m_91087_().f_91073_ = null;
        Game.clientTick();
        Minecraft.m_91087_().f_91073_ = player.m_9236_();
        // Level restored from the player, then the client player cleared for a third tick that
        // must also do nothing.
        Minecraft.m_91087_().f_91074_ = null;
        Game.clientTick();
        Minecraft.m_91087_().f_91074_ = player;
        assertFalse(state.isGentleGraspEnabled() || state.isVeinminerEnabled());

        // Two held ticks with level and player present turn both on, yet the final list holds one
        // On message each, so holding a key over several ticks does not repeat it.
        Game.clientTick();
        Game.clientTick();
        assertTrue(state.isGentleGraspEnabled() && state.isVeinminerEnabled());
        KeyManager.ToggleGentleGrasp.setDown(false);
        KeyManager.ToggleVeinminer.setDown(false);
        Game.clientTick();
        assertFalse(state.isGentleGraspEnabled() || state.isVeinminerEnabled());
        // Within a tick, Gentle Grasp's message comes before Veinminer's, on both the on and the
        // off tick.
        assertEquals(List.of("Gentle Grasp On!", "Veinminer On!", "Gentle Grasp Off!", "Veinminer Off!"), player.messages);
    }

    /**
     * Landmark writes lodestone data into the held compass, pointing at the block one below the
     * player, and registers a POI there in the player's current dimension; without a compass it
     * only sends a warning.
     */
    @Test
    void landmarkPointsTheHeldCompassAtTheBlockUnderThePlayer() throws Exception {
        ServerPlayer player = Game.logIn();
        ServerLevel level = (ServerLevel) player.m_9236_();
        player.setPos(new BlockPos(4, 70, -3));
        ItemStack compass = new ItemStack(Items.f_42522_);
        player.m_21008_(InteractionHand.MAIN_HAND, compass);
        Game.press(KeyManager.ActivateLandmark);

        // The same tag object is read again after the nether press, so that press must update it
        // in place.
        CompoundTag tag = compass.m_41784_();
        CompoundTag pos = (CompoundTag) tag.get("LodestonePos");
        assertEquals(true, tag.get("LodestoneTracked"));
        assertEquals(List.of(4, 69, -3), List.of(pos.get("X"), pos.get("Y"), pos.get("Z")));
        assertEquals("minecraft:overworld", tag.get("LodestoneDimension"));
        // The POI type placed must be the very holder in the level's registry.
        assertSame(level.m_9598_().m_175515_(Registries.f_256805_).m_246971_(PoiTypes.f_218065_), level.m_8904_().getType(new BlockPos(4, 69, -3)));
        // In another dimension the lodestone goes to that dimension, where the compass looks for it.
        ServerLevel nether = new ServerLevel(level.server, new ResourceKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", "the_nether")));
        // A new player in the nether becomes the client player; its starting position puts the
        // block below it at (0,-1,0).
        Minecraft.m_91087_().f_91074_ = new ServerPlayer(nether);
        Minecraft.m_91087_().f_91074_.m_21008_(InteractionHand.MAIN_HAND, compass);
        Game.press(KeyManager.ActivateLandmark);
        assertEquals("minecraft:the_nether", tag.get("LodestoneDimension"));
        assertSame(level.m_8904_().getType(new BlockPos(4, 69, -3)), nether.m_8904_().getType(new BlockPos(0, -1, 0)));
        // Restored so the bow press messages the first player; the nether press's "Waypoint set!"
        // went to the nether player, which is why only two messages appear.
        Minecraft.m_91087_().f_91074_ = player;

        ItemStack bow = new ItemStack(Items.f_42411_);
        player.m_21008_(InteractionHand.MAIN_HAND, bow);
        Game.press(KeyManager.ActivateLandmark);
        assertTrue(bow.m_41784_().get("LodestonePos") == null);
        assertEquals(List.of("Waypoint set!", "You must be holding a compass."), player.messages);
    }

    /** A crop that grows one age a bonemeal, up to 7. */
    static class Crop extends Block implements BonemealableBlock {
        static final Property<Integer> AGE = new Property<>("age");

        /**
         * Accepts the crop for bonemeal only while its age is below 7, so a grown crop is skipped.
         */
        public boolean m_7370_(Level level, BlockPos pos, BlockState state, boolean isClient) {
            return state.m_61143_(AGE) < 7;
        }

        public boolean m_214167_(Level level, Random random, BlockPos pos, BlockState state) {
            // Always true, so every accepted crop grows on each use.
            return true;
        }

        public void m_214148_(ServerLevel level, Random random, BlockPos pos, BlockState state) {
            // Grows one age by replacing the state with one of age plus one.
            level.setBlock(pos, new BlockState(this).with(AGE, state.m_61143_(AGE) + 1));
        }
    }

    /**
     * With a value of 3, a crop one block away horizontally grows by one age, while crops two
     * blocks away, one block up, or already at age 7 are left; a use that grows nothing plays no
     * event.
     */
    @Test
    void shiftbloomGrowsCropsOnThePlayersLevelWithinHalfItsValue() throws Exception {
        ServerPlayer player = Game.logIn();
        ServerLevel level = (ServerLevel) player.m_9236_();
        player.setPos(new BlockPos(0, 64, 0));
        Crop crop = new Crop();
        List<BlockPos> spots = List.of(new BlockPos(1, 64, -1), new BlockPos(-1, 64, 0), new BlockPos(2, 64, 0), new BlockPos(0, 65, 0));
        for (BlockPos spot : spots) {
            // Only the spot at x = -1 starts fully grown.
            level.setBlock(spot, new BlockState(crop).with(Crop.AGE, spot.m_123341_() == -1 ? 7 : 0));
        }
        Game.setSkill(player, AttributeManager.SHIFTBLOOM, 3);
        Game.press(KeyManager.ActivateShiftbloom);
        assertEquals(List.of(1, 7, 0, 0), spots.stream().map(spot -> level.m_8055_(spot).m_61143_(Crop.AGE)).toList());
        // One event, 2005 with data 0, at the player's position rather than at the crop.
        assertEquals(List.of(new Level.LevelEvent(2005, new BlockPos(0, 64, 0), 0)), level.events);

        // Nothing left to grow for this press: the only growable crop is now at age 7.
        level.setBlock(spots.get(0), new BlockState(crop).with(Crop.AGE, 7));
        Game.press(KeyManager.ActivateShiftbloom);
        level.setBlock(spots.get(0), new BlockState(crop).with(Crop.AGE, 0));
        // A growable crop again, but a skill value of 0; neither press adds an event.
        Game.setSkill(player, AttributeManager.SHIFTBLOOM, 0);
        Game.press(KeyManager.ActivateShiftbloom);
        assertEquals(0, level.m_8055_(spots.get(0)).m_61143_(Crop.AGE));
        assertEquals(1, level.events.size());
    }

    /**
     * With a value of 1, Summon Weapon binds the held item and empties the hand, swaps a held item
     * with the bound one, returns the bound one to an empty hand and leaves a compass alone;
     * without the skill it does nothing.
     */
    @Test
    void summonWeaponBindsSummonsAndSwapsWeapons() throws Exception {
        ServerPlayer player = Game.logIn();
        Item swordItem = new Item();
        ItemTags.f_271388_.add(swordItem);
        ItemStack sword = new ItemStack(swordItem);
        player.m_21008_(InteractionHand.MAIN_HAND, sword);
        // No skill yet: the same stack stays in hand and, as the message list shows, nothing is
        // sent.
        Game.press(KeyManager.ActivateSummonWeapon);
        assertSame(sword, player.m_21205_());

        Game.setSkill(player, AttributeManager.SUMMONWEAPON, 1);
        Game.press(KeyManager.ActivateSummonWeapon);
        assertTrue(player.m_21205_().m_41619_());
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42717_));
        // Swap: the held item is bound and the sword comes back, sending "New Weapon bound to your
        // soul."
        Game.press(KeyManager.ActivateSummonWeapon);
        assertTrue(player.m_21205_().m_150930_(swordItem));
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        Game.press(KeyManager.ActivateSummonWeapon);
        assertTrue(player.m_21205_().m_150930_(Items.f_42717_));
        ItemStack compass = new ItemStack(Items.f_42522_);
        player.m_21008_(InteractionHand.MAIN_HAND, compass);
        Game.press(KeyManager.ActivateSummonWeapon);
        assertSame(compass, player.m_21205_());
        assertEquals(List.of("Weapon bound to your soul.", "New Weapon bound to your soul.", "Weapon summoned from your soul."), player.messages);

        // The bound weapon outlasts death and a relog.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42717_));
        Game.press(KeyManager.ActivateSummonWeapon);
        // Invalidated first, as happens to a dead player, so the Clone event must still carry the
        // bound item to the respawned player.
        player.invalidateCaps();
        ServerPlayer respawned = new ServerPlayer((ServerLevel) player.m_9236_());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, player));
        ServerPlayer rejoined = Game.logIn();
        // A newly logged-in player takes the respawned player's capabilities to act as a relog;
        // its skill is set again since it is a new player.
        rejoined.loadCapsFrom(respawned);
        Game.setSkill(rejoined, AttributeManager.SUMMONWEAPON, 1);
        Game.press(KeyManager.ActivateSummonWeapon);
        assertTrue(rejoined.m_21205_().m_150930_(Items.f_42717_));
    }
}
