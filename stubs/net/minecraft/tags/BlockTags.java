// Stand-in for Minecraft's BlockTags: leaves, impermeable (glass) and ice.
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;

public class BlockTags {
    public static final TagKey<Block> f_13035_ = new TagKey<>();
    public static final TagKey<Block> f_13049_ = new TagKey<>();
    public static final TagKey<Block> f_13047_ = new TagKey<>();
}
