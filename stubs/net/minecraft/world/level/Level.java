// Stand-in for Minecraft's Level: a block map, with the drops and level events it has seen.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    private static final BlockState AIR = new BlockState(new Block());

    /**
     * A java.util.Random; Minecraft's level random is a RandomSource.
     */
    public final Random f_46441_ = new Random();
    public final List<ItemStack> drops = new ArrayList<>();
    public final List<LevelEvent> events = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final ResourceKey<Level> dimension;
    private final RegistryAccess registryAccess;

    public record LevelEvent(int type, BlockPos pos, int data) {
    }

    protected Level(ResourceKey<Level> dimension, RegistryAccess registryAccess) {
        this.dimension = dimension;
        this.registryAccess = registryAccess;
    }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, AIR);
    }

    public void setBlock(BlockPos pos, BlockState state) {
        blocks.put(new BlockPos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()), state);
    }

    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        return blocks.remove(pos) != null;
    }

    /** Removes the block; a dropping break pops the block's own item. */
    public boolean m_46953_(BlockPos pos, boolean drop, Entity entity) {
        BlockState state = blocks.remove(pos);
        if (state == null) {
            return false;
        }
        // Records no break event and skips loot tables; Minecraft's destroyBlock posts level event
        // 2001 and drops loot.
        if (drop) {
            Block.m_49840_(this, pos, new ItemStack(state.m_60734_()));
        }
        return true;
    }

    public void m_46796_(int type, BlockPos pos, int data) {
        events.add(new LevelEvent(type, new BlockPos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()), data));
    }

    public RegistryAccess m_9598_() {
        return registryAccess;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }
}
