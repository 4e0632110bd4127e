// Stand-in for Minecraft's Item: an item kind, compared by identity; its registry id is the order it was made in.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

public class Item {
    static final List<Item> REGISTRY = new ArrayList<>();

    public Item() {
        REGISTRY.add(this);
    }
}
