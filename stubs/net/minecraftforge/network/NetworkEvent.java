// Stand-in for Forge's NetworkEvent: only the Context that a handler is given.
package net.minecraftforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        /** Runs the work at once: in the stand-in the server thread is the caller's. */
        public void enqueueWork(Runnable runnable) {
            runnable.run();
        }

        /** The integrated server's player: the player the client has. */
        public ServerPlayer getSender() {
            return Minecraft.m_91087_().f_91074_ instanceof ServerPlayer player ? player : null;
        }

        /**
         * The flag is ignored here, unlike Forge.
         */
        public void setPacketHandled(boolean handled) {
        }
    }
}
