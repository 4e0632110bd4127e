// Stand-in for Minecraft's Block: a block kind with its own item.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Block {
    public final Item item = new Item();

    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
        level.drops.add(stack);
    }
}
