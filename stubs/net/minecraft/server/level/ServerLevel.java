// Stand-in for Minecraft's ServerLevel: a level of a server, with its POI manager.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public final MinecraftServer server;
    private final PoiManager poiManager = new PoiManager();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, server.registries);
        this.server = server;
    }

    public PoiManager m_8904_() {
        return poiManager;
    }
}
