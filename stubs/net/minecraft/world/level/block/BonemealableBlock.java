// Stand-in for Minecraft's BonemealableBlock.
package net.minecraft.world.level.block;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public interface BonemealableBlock {
    boolean m_7370_(Level level, BlockPos pos, BlockState state, boolean isClient);

    /**
     * Takes java.util.Random; Minecraft passes a RandomSource.
     */
    boolean m_214167_(Level level, Random random, BlockPos pos, BlockState state);

    void m_214148_(ServerLevel level, Random random, BlockPos pos, BlockState state);
}
