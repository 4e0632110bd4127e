// Stand-in for Minecraft's InputConstants: only the key input type.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public enum Type {
        KEYSYM
    }
}
