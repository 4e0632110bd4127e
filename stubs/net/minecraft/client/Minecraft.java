// Stand-in for Minecraft's client: the logged-in player and level, null until the host logs one in.
package net.minecraft.client;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public Player f_91074_;
    public Level f_91073_;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }
}
