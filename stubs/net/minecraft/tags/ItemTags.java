// Stand-in for Minecraft's ItemTags: swords.
package net.minecraft.tags;

import net.minecraft.world.item.Item;

public class ItemTags {
    public static final TagKey<Item> f_271388_ = new TagKey<>();
}
