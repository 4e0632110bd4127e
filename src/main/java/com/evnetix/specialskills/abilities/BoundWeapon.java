/*
 * Holds the single stack bound to a player. The empty stack means none is bound, which hasWeapon
 * tests, and the capability saves the stack with the player.
 */
package com.evnetix.specialskills.abilities;

import net.minecraft.world.item.ItemStack;

public class BoundWeapon {
    private ItemStack boundWeapon = ItemStack.f_41583_;

    public BoundWeapon() {
    }

    public void bindWeapon(ItemStack weapon) {
        this.boundWeapon = weapon.m_41777_();
    }

    public ItemStack getBoundWeapon() {
        return boundWeapon;
    }

    public void clear() {
        this.boundWeapon = ItemStack.f_41583_;
    }

    public boolean hasWeapon() {
        return !boundWeapon.m_41619_();
    }
}
