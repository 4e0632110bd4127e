// Stand-in for Minecraft's InputConstants: only the input types, keyboard and mouse.
package com.mojang.blaze3d.platform;

public class InputConstants {
    /**
     * This enum lacks Minecraft's SCANCODE type.
     */
    public enum Type {
        KEYSYM, MOUSE
    }
}
