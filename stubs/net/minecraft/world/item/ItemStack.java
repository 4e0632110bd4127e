// Stand-in for Minecraft's ItemStack: an item, a count and a tag, saved to a CompoundTag.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((Item) null, 0);

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public ItemStack(Block block) {
        this(block.item);
    }

    public boolean m_41619_() {
        return item == null || count <= 0;
    }

    public Item m_41720_() {
        // Null when empty; Minecraft gives air.
        return m_41619_() ? null : item;
    }

    public boolean m_150930_(Item item) {
        return m_41720_() == item;
    }

    public boolean m_204117_(TagKey<Item> tag) {
        return tag.contains(m_41720_());
    }

    public ItemStack m_41777_() {
        // An empty copy is new; Minecraft returns the shared empty stack.
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.copy();
        return copy;
    }

    public void m_41774_(int amount) {
        count -= amount;
    }

    public CompoundTag m_41784_() {
        if (tag == null) {
            tag = new CompoundTag();
        }
        return tag;
    }

    /** Saves the item's registry id, the count and the tag; m_41712_ reads them back. */
    public CompoundTag m_41739_(CompoundTag saved) {
        // Id is a list index and Count an int; Minecraft saves a name and a byte.
        saved.m_128405_("id", Item.REGISTRY.indexOf(item));
        saved.m_128405_("Count", count);
        if (tag != null) {
            saved.m_128365_("tag", tag);
        }
        return saved;
    }

    public static ItemStack m_41712_(CompoundTag saved) {
        int id = (Integer) saved.get("id");
        ItemStack stack = new ItemStack(id < 0 ? null : Item.REGISTRY.get(id), (Integer) saved.get("Count"));
        stack.tag = (CompoundTag) saved.get("tag");
        return stack;
    }

    public int getCount() {
        return count;
    }
}
