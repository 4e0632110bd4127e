// Stand-in for Minecraft's Player: main hand, inventory and the messages shown to it.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public final List<String> messages = new ArrayList<>();
    private final Inventory inventory = new Inventory();
    private ItemStack mainHand = ItemStack.f_41583_;

    public Player(Level level) {
        super(EntityType.f_20532_, level);
    }

    public ItemStack m_21205_() {
        return mainHand;
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        mainHand = stack;
    }

    public void m_5661_(Component message, boolean actionBar) {
        // Keeps the text and ignores actionBar; Minecraft shows it on the action bar or in chat.
        messages.add(message.toString());
    }

    public Inventory m_150109_() {
        return inventory;
    }
}
