// Stand-in for Minecraft's KeyMapping: a named key that the host sets down or up.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraftforge.client.settings.KeyConflictContext;

public class KeyMapping {
    public final String name;
    private boolean down;

    /**
     * Only the name is kept; Minecraft keeps all the arguments.
     */
    public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int key, String category) {
        this.name = name;
    }

    public boolean m_90857_() {
        return down;
    }

    public void setDown(boolean down) {
        this.down = down;
    }
}
