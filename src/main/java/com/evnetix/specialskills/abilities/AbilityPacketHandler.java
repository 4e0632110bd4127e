/*
 * Defines the client-to-server channel and two messages. A toggle sets the Veinminer or Gentle
 * Grasp flag in the player's ability state, and an activate triggers Landmark, Shiftbloom or
 * Summon Weapon in AbilityManager. The client tick handler sends them when keys change, and
 * registerPackets runs during common setup. Each handler defers its work to the main thread and
 * marks the packet handled.
 */
package com.evnetix.specialskills.abilities;

import com.evnetix.specialskills.SpecialSkills;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class AbilityPacketHandler {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Client and server must report the same version string for the channel to be accepted, so
     * changing it splits installs that differ.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            ResourceLocation.fromNamespaceAndPath(SpecialSkills.MOD_ID, "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    public static void registerPackets() {
        // Ids follow registration order, toggle 0 and activate 1, so both sides must register in
        // the same order.
        int index = 0;
        // Toggle Packet
        CHANNEL.registerMessage(index++, AbilityTogglePacket.class,
                AbilityTogglePacket::encode,
                AbilityTogglePacket::decode,
                AbilityTogglePacket::handle);
        // Activate Packet
        CHANNEL.registerMessage(index++, AbilityActivatePacket.class,
                AbilityActivatePacket::encode,
                AbilityActivatePacket::decode,
                AbilityActivatePacket::handle);
    }

    /**
     * Shared by both packets: the toggle handler acts only on GENTLEGRASP and VEINMINER, and the
     * activate handler only on the other three.
     */
    public enum AbilityType {
        GENTLEGRASP,
        LANDMARK,
        SHIFTBLOOM,
        SUMMONWEAPON,
        VEINMINER
    }

    public static class AbilityTogglePacket {
        public final AbilityType ability;
        public final boolean enabled;

        public AbilityTogglePacket(AbilityType ability, boolean enabled) {
            this.ability = ability;
            this.enabled = enabled;
        }

        /**
         * The ability is written first and then the flag; decode must read them in this same
         * order.
         */
        public static void encode(AbilityTogglePacket msg, FriendlyByteBuf buf) {
            buf.m_130068_(msg.ability);
            buf.writeBoolean(msg.enabled);
        }

        public static AbilityTogglePacket decode(FriendlyByteBuf buf) {
            AbilityType ability = buf.m_130066_(AbilityType.class);
            boolean enabled = buf.readBoolean();
            return new AbilityTogglePacket(ability, enabled);
        }

        public static void handle(AbilityTogglePacket msg, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                // Null when the message did not come from a player, in which case nothing happens.
                ServerPlayer player = ctx.get().getSender();
                if (player != null) {
                    // A player without the capability is ignored. The flag sent is stored as is,
                    // so the client decides the new state.
                    player.getCapability(AbilityManager.ABILITY_STATE_CAPABILITY).ifPresent(capability -> {
                        switch (msg.ability) {
                            case GENTLEGRASP -> capability.setGentleGraspEnabled(msg.enabled);
                            case VEINMINER -> capability.setVeinminerEnabled(msg.enabled);
                        }
                    });
                }
            });
            ctx.get().setPacketHandled(true);
        }
    }

    public static class AbilityActivatePacket {
        public final AbilityType ability;

        public AbilityActivatePacket(AbilityType ability) {
            this.ability = ability;
        }

        public static void encode(AbilityActivatePacket msg, FriendlyByteBuf buf) {
            buf.m_130068_(msg.ability);
        }

        public static AbilityActivatePacket decode(FriendlyByteBuf buf) {
            AbilityType ability = buf.m_130066_(AbilityType.class);
            return new AbilityActivatePacket(ability);
        }

        public static void handle(AbilityActivatePacket msg, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                ServerPlayer player = ctx.get().getSender();
                if (player != null) {
                    // Dispatch sits inside the ability-state lookup, so activation also requires
                    // the player to carry that capability.
                    player.getCapability(AbilityManager.ABILITY_STATE_CAPABILITY).ifPresent(capability -> {
                        switch (msg.ability) {
                            case LANDMARK -> AbilityManager.activateLandmark(player);
                            case SHIFTBLOOM -> AbilityManager.activateShiftbloom(player);
                            case SUMMONWEAPON -> AbilityManager.activateSummonWeapon(player);
                        }
                    });
                }
            });
            ctx.get().setPacketHandled(true);
        }
    }
}
