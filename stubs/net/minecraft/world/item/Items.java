// Stand-in for Minecraft's Items: only the items the mod names.
package net.minecraft.world.item;

public class Items {
    public static final Item f_42522_ = new Item();
    public static final Item f_42411_ = new Item();
    public static final Item f_42717_ = new Item();
    public static final Item f_42574_ = new Item();
    public static final Item f_42590_ = new Item();
    public static final Item f_42784_ = new Item();
    public static final Item f_42787_ = new Item();
}
