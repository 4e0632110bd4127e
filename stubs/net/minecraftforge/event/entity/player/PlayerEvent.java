// Stand-in for Forge's PlayerEvent: only Clone, posted when a new player replaces an old one.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class PlayerEvent {
    public static class Clone extends Event {
        private final Player player;
        private final Player original;

        public Clone(Player player, Player original) {
            this.player = player;
            this.original = original;
        }

        public Player getEntity() {
            return player;
        }

        public Player getOriginal() {
            return original;
        }
    }
}
