// Stand-in for Minecraft's BeehiveBlock: only its honey level property (0-5).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.Property;

public class BeehiveBlock extends Block {
    public static final Property<Integer> f_49564_ = new Property<>("honey_level");
}
