// Example host: loads the mod as a single-player client and mines a small vein with Veinminer.
package com.evnetix.specialskills.example;

import com.evnetix.specialskills.SpecialSkills;
import com.evnetix.specialskills.attributes.AttributeManager;
import com.evnetix.specialskills.controls.KeyManager;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Runs the mod outside the game: one logged-in player, a row of five ore blocks on stone, and a
 * single Veinminer break.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        FMLJavaModLoadingContext.load(SpecialSkills.class, Dist.CLIENT);

        // Log one player into a small world: a vein of five ore blocks in a row, on stone
        ServerLevel level = new MinecraftServer().m_129783_();
        ServerPlayer player = new ServerPlayer(level);
        // Key handling reads the client's player and level, and does nothing while either one is
        // null.
        Minecraft.m_91087_().f_91074_ = player;
        Minecraft.m_91087_().f_91073_ = level;
        Block ore = new Block();
        Block stone = new Block();
        for (int x = 0; x < 5; x++) {
            level.setBlock(new BlockPos(x, 10, 0), new BlockState(ore));
            level.setBlock(new BlockPos(x, 9, 0), new BlockState(stone));
        }

        // A skill reward gives the player a veinminer value of 3
        player.m_21051_(AttributeManager.VEINMINER.get()).setBaseValue(3);

        // Hold the veinminer key for one client tick
        KeyManager.ToggleVeinminer.setDown(true);
        // Only a START client tick acts on held keys. An END tick does nothing.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));

        // Break the first ore block, as the game does when the break is not cancelled
        BlockPos origin = new BlockPos(0, 10, 0);
        // The break event is posted first. The game's own break of the origin follows only if no
        // listener cancelled the event.
        if (!MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(origin, player)).isCanceled()) {
            level.m_46953_(origin, true, player);
        }

        int oreLeft = 0;
        int stoneLeft = 0;
        for (int x = 0; x < 5; x++) {
            // Blocks compare by identity, so each new Block() is its own type. With Veinminer on
            // at 3, the test expects x 0 to 2 gone: 2 ore and 5 stone left, 3 drops.
            oreLeft += level.m_8055_(new BlockPos(x, 10, 0)).m_60734_() == ore ? 1 : 0;
            stoneLeft += level.m_8055_(new BlockPos(x, 9, 0)).m_60734_() == stone ? 1 : 0;
        }
        System.out.println("Action bar: " + player.messages);
        System.out.println("Broke one block of a 5-block vein with veinminer 3: " + oreLeft + " ore and "
                + stoneLeft + " stone left, " + level.drops.size() + " items dropped");
    }
}
