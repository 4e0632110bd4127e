// Stand-in for Minecraft's InteractionHand: only the main hand.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND
}
