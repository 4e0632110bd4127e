package com.evnetix.specialskills;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegistryObject;

/**
 * The host's part in the tests: loads the mod once as a single-player client, logs a new player
 * into a new world and plays client ticks.
 */
final class Game {
    static ServerPlayer logIn() throws ReflectiveOperationException {
        FMLJavaModLoadingContext.load(SpecialSkills.class, Dist.CLIENT);
        // A new server each time gives every test its own world and player.
        ServerPlayer player = new ServerPlayer(new MinecraftServer().m_129783_());
        Minecraft.m_91087_().f_91074_ = player;
        // The client sees this player and level, as key handling needs.
        Minecraft.m_91087_().f_91073_ = player.m_9236_();
        return player;
    }

    static void setSkill(ServerPlayer player, RegistryObject<Attribute> attribute, double value) {
        // Replaces the base value, so the last call wins.
        player.m_21051_(attribute.get()).setBaseValue(value);
    }

    static void clientTick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
    }

    /** Holds the key for two client ticks, then releases it. */
    static void press(KeyMapping key) {
        key.setDown(true);
        clientTick();
        clientTick();
        key.setDown(false);
        // The release tick lets the next press start with the key up.
        clientTick();
    }
}
