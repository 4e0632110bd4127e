// Stand-in for Minecraft's server: its registries and its overworld.
package net.minecraft.server;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;

public class MinecraftServer {
    public final RegistryAccess registries = new RegistryAccess();
    /**
     * Only this one level exists; Minecraft's server keeps one per dimension.
     */
    private final ServerLevel overworld = new ServerLevel(this, new ResourceKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", "overworld")));

    public ServerLevel m_129783_() {
        return overworld;
    }
}
