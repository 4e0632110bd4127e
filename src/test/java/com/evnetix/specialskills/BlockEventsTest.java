/*
 * Checks the block-event handlers by posting Forge events straight to the bus for a fresh player:
 * breaks follow the game's order of event, then removal unless cancelled; right-clicks report only
 * whether the event was cancelled; placements feed skill experience. Results are read from the
 * level's blocks and drops, the player's inventory and the skills API's experience totals.
 */
package com.evnetix.specialskills;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evnetix.specialskills.abilities.AbilityManager;
import com.evnetix.specialskills.abilities.IAbilityState;
import com.evnetix.specialskills.attributes.AttributeManager;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BeehiveBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.puffish.skillsmod.api.SkillsAPI;
import org.junit.jupiter.api.Test;

class BlockEventsTest {
    /** Breaks the block as the game does: the event first, then the break unless it was cancelled. */
    private static boolean breakBlock(Player player, BlockPos pos) {
        boolean canceled = MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(pos, player)).isCanceled();
        if (!canceled) {
            player.m_9236_().m_46953_(pos, true, player);
        }
        // True means a handler cancelled the event, so any removal seen afterwards came from that
        // handler.
        return canceled;
    }

    private static boolean rightClick(Player player, BlockPos pos) {
        // No game interaction follows, so any item or block change after a click came from a
        // handler.
        return MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, pos)).isCanceled();
    }

    /**
     * When on, Veinminer breaks the origin plus connected blocks of the same type, up to its value
     * in total, each dropping its own item.
     */
    @Test
    void veinminerBreaksUpToItsValueOfConnectedBlocksOfTheSameType() throws Exception {
        ServerPlayer player = Game.logIn();
        Level level = player.m_9236_();
        IAbilityState state = player.getCapability(AbilityManager.ABILITY_STATE_CAPABILITY).orElse(null);
        Block ore = new Block();
        Block stone = new Block();
        for (int x = 0; x < 5; x++) {
            level.setBlock(new BlockPos(x, 10, 0), new BlockState(ore));
            level.setBlock(new BlockPos(x, 20, 0), new BlockState(ore));
            level.setBlock(new BlockPos(x, 9, 0), new BlockState(stone));
        }
        // Stone right above the first ore of the lower vein: touching it but of another type.
        level.setBlock(new BlockPos(0, 11, 0), new BlockState(stone));
        // Toggled off, then on with a value of 0: only the game's own break happens.
        Game.setSkill(player, AttributeManager.VEINMINER, 3);
        breakBlock(player, new BlockPos(0, 20, 0));
        state.setVeinminerEnabled(true);
        Game.setSkill(player, AttributeManager.VEINMINER, 0);
        // Toggled on but at value 0, only the origin breaks again, so (2,20,0) stays ore and there
        // are 2 drops.
        breakBlock(player, new BlockPos(1, 20, 0));
        assertEquals(ore, level.m_8055_(new BlockPos(2, 20, 0)).m_60734_());
        assertEquals(2, level.drops.size());

        Game.setSkill(player, AttributeManager.VEINMINER, 3);
        // Value 3: x = 0, 1 and 2 break, three blocks counting the origin, and x = 3 and 4 stay
        // ore; the three drops bring the total to 5.
        breakBlock(player, new BlockPos(0, 10, 0));
        for (int x = 0; x < 5; x++) {
            assertEquals(x >= 3, level.m_8055_(new BlockPos(x, 10, 0)).m_60734_() == ore);
            assertEquals(stone, level.m_8055_(new BlockPos(x, 9, 0)).m_60734_());
        }
        assertEquals(stone, level.m_8055_(new BlockPos(0, 11, 0)).m_60734_());
        assertEquals(5, level.drops.size());
        assertTrue(level.drops.stream().allMatch(drop -> drop.m_150930_(ore.item)));
    }

    /**
     * When on, Gentle Grasp cancels the break of blocks in three tags and removes them itself,
     * dropping the block's own item; other blocks pass uncancelled.
     */
    @Test
    void gentleGraspDropsLeavesGlassAndIceThemselvesAndLeavesOtherBlocks() throws Exception {
        ServerPlayer player = Game.logIn();
        Level level = player.m_9236_();
        player.getCapability(AbilityManager.ABILITY_STATE_CAPABILITY).ifPresent(state -> state.setGentleGraspEnabled(true));
        Game.setSkill(player, AttributeManager.GENTLE_GRASP, 1);
        Block leaves = new Block();
        Block glass = new Block();
        Block ice = new Block();
        BlockTags.f_13035_.add(leaves);
        BlockTags.f_13049_.add(glass);
        BlockTags.f_13047_.add(ice);
        BlockPos pos = new BlockPos(0, 5, 0);
        for (Block block : List.of(leaves, glass, ice)) {
            level.setBlock(pos, new BlockState(block));
            assertTrue(breakBlock(player, pos));
            assertFalse(level.m_8055_(pos).m_60734_() == block);
            assertTrue(level.drops.get(level.drops.size() - 1).m_150930_(block.item));
        }
        Block stone = new Block();
        level.setBlock(pos, new BlockState(stone));
        // Only the event is posted, so the stone staying and the drops staying at 3 show it went
        // uncancelled and no handler broke anything.
        assertFalse(MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(pos, player)).isCanceled());
        assertEquals(stone, level.m_8055_(pos).m_60734_());
        assertEquals(3, level.drops.size());

        // With Veinminer on too, the vein breaks and the origin still drops itself.
        player.getCapability(AbilityManager.ABILITY_STATE_CAPABILITY).ifPresent(state -> state.setVeinminerEnabled(true));
        Game.setSkill(player, AttributeManager.VEINMINER, 3);
        level.setBlock(pos, new BlockState(leaves));
        level.setBlock(new BlockPos(0, 6, 0), new BlockState(leaves));
        // Both stacked leaves go, adding two drops: 3 + 2 = 5.
        assertTrue(breakBlock(player, pos));
        assertFalse(level.m_8055_(new BlockPos(0, 6, 0)).m_60734_() == leaves);
        assertEquals(5, level.drops.size());
    }

    /**
     * With the skill, a click on a hive at level 5 is cancelled and harvests without lowering the
     * level, using one of the held bottles; a compass in hand, or a hive at level 4, gets an
     * uncancelled click.
     */
    @Test
    void beesKneesHarvestsAFullHiveByChanceWithoutEmptyingIt() throws Exception {
        ServerPlayer player = Game.logIn();
        Level level = player.m_9236_();
        BlockPos pos = new BlockPos(0, 5, 0);
        BeehiveBlock hive = new BeehiveBlock();
        level.setBlock(pos, new BlockState(hive).with(BeehiveBlock.f_49564_, 5));
        ItemStack bottles = new ItemStack(Items.f_42590_, 2);
        player.m_21008_(InteractionHand.MAIN_HAND, bottles);
        assertFalse(rightClick(player, pos));

        Game.setSkill(player, AttributeManager.BEES_KNEES, 1);
        assertTrue(rightClick(player, pos));
        assertEquals(1, bottles.getCount());
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42574_));
        assertTrue(rightClick(player, pos));
        // A second harvest with the other item still leaves the hive at 5.
        assertEquals(5, level.m_8055_(pos).m_61143_(BeehiveBlock.f_49564_));

        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42522_));
        assertFalse(rightClick(player, pos));
        level.setBlock(pos, new BlockState(hive).with(BeehiveBlock.f_49564_, 4));
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42574_));
        assertFalse(rightClick(player, pos));

        // The two cancelled clicks left two stacks, of one and three items; the uncancelled clicks
        // gave nothing.
        List<ItemStack> given = player.m_150109_().items;
        assertEquals(2, given.size());
        assertTrue(given.get(0).m_150930_(Items.f_42787_) && given.get(0).getCount() == 1);
        assertTrue(given.get(1).m_150930_(Items.f_42784_) && given.get(1).getCount() == 3);
    }

    /**
     * Each placement by the player adds one experience to every category loaded with the
     * place-block source id; a category without it gains nothing.
     */
    @Test
    void placingBlocksEarnsOneExperienceInEveryCategoryThatListsTheSource() throws Exception {
        ServerPlayer player = Game.logIn();
        SkillsAPI.loadCategory("building", PlaceBlockExperienceSource.ID);
        SkillsAPI.loadCategory("farming", PlaceBlockExperienceSource.ID);
        SkillsAPI.loadCategory("mining");
        BlockPos pos = new BlockPos(0, 5, 0);
        MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(pos, player));
        MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(pos, player));
        // Placed by a plain Player, not the logged-in ServerPlayer, so it earns nothing and the
        // totals are 2, not 3.
        MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(pos, new Player(player.m_9236_())));
        assertEquals(List.of(2, 2, 0), List.of(SkillsAPI.getExperience(player, "building"),
                SkillsAPI.getExperience(player, "farming"), SkillsAPI.getExperience(player, "mining")));
    }
}
