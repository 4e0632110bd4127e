package com.evnetix.specialskills;

import com.mojang.logging.LogUtils;
import com.evnetix.specialskills.abilities.AbilityManager;
import com.evnetix.specialskills.abilities.AbilityPacketHandler;
import com.evnetix.specialskills.attributes.AttributeManager;
import com.evnetix.specialskills.controls.KeyManager;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.puffish.skillsmod.api.SkillsAPI;

import org.slf4j.Logger;

/**
 * Mod entry point: wires lifecycle listeners, config, attributes, packets and event handlers.
 */
@Mod(SpecialSkills.MOD_ID)
public class SpecialSkills
{
    // Define mod id in a common place for everything to reference
    public static final String MOD_ID = "specialskills";
    // Directly reference a slf4j logger
    public static final Logger LOGGER = LogUtils.getLogger();

    public SpecialSkills(FMLJavaModLoadingContext context)
    {
        IEventBus modEventBus = context.getModEventBus();

        // Register the commonSetup method for modloading
        modEventBus.addListener(this::commonSetup);

        // Register ourselves for server and other game events we are interested in.
        MinecraftForge.EVENT_BUS.register(this);

        // Register the creative tab listener
        modEventBus.addListener(this::addCreative);

        // Register our mod's ForgeConfigSpec so that Forge can create and load the config file for us
        context.registerConfig(ModConfig.Type.COMMON, Config.SPEC);

        //Register Skills
        AttributeManager.ATTRIBUTES.register(modEventBus);
        // Registered in the constructor, before any skill config is loaded.
        PlaceBlockExperienceSource.register();
    }

    /**
     * Packet registration is deferred with enqueueWork so it runs on the main thread after
     * parallel setup.
     */
    private void commonSetup(final FMLCommonSetupEvent event) {
        // Register Packets
        event.enqueueWork(() -> {
            AbilityPacketHandler.registerPackets();
        });
    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {

    }

    // You can use SubscribeEvent and let the Event Bus discover methods to call
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {

    }

    // You can use EventBusSubscriber to automatically register all static methods in the class annotated with @SubscribeEvent
    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class ServerModEvents {
        /**
         * Runs on the mod bus, where attribute additions to existing entity types must be made.
         */
        @SubscribeEvent
        public static void onEntityAttributeModification(EntityAttributeModificationEvent event) {
            // Register and fetch entity attributes
            AttributeManager.assignAttributes(event);
        }
    }
    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class ServerForgeEvents {
        @SubscribeEvent
        public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
            // Update player entity attributes
            AttributeManager.applyMountSpeed(event.player);
            // Attribute effects are reapplied every player tick on both sides, so changes show up
            // without relog.
            AttributeManager.applySneakSpeed(event.player);
            AttributeManager.applySwimSpeed(event.player);
            AttributeManager.applyStepHeight(event.player);
        }

        @SubscribeEvent
        public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
            // Apply right click functionality
            AttributeManager.applyBeesKnees(event);
        }

        /**
         * Fires for every entity; the manager itself restricts attachment to players.
         */
        @SubscribeEvent
        public static void onAttachCapabilitiesPlayer(AttachCapabilitiesEvent<Entity> event) {
            // Register ability state and bound weapon capabilities
            AbilityManager.registerCapabilities(event);
        }

        // The bound weapon moves to the respawned player; the old one's capabilities are revived to read it.
        @SubscribeEvent
        public static void onPlayerClone(PlayerEvent.Clone event) {
            event.getOriginal().reviveCaps();
            event.getOriginal().getCapability(AbilityManager.BOUND_WEAPON_CAPABILITY).ifPresent(weapon -> event.getEntity()
                    .getCapability(AbilityManager.BOUND_WEAPON_CAPABILITY).ifPresent(kept -> kept.bindWeapon(weapon.getBoundWeapon())));
            event.getOriginal().invalidateCaps();
        }

        /**
         * Veinminer runs before Gentle Grasp, reading the origin block before Gentle Grasp may
         * cancel the break and remove it.
         */
        @SubscribeEvent
        public static void onBlockBreak(BlockEvent.BreakEvent event) {
            // Update player abilities
            AbilityManager.applyVeinminer(event.getPlayer(), event.getPos());
            AbilityManager.applyGentleGrasp(event);
        }

        @SubscribeEvent
        public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
            // Only server players earn experience; client-side and non-player placements are
            // skipped.
            if(event.getEntity() instanceof ServerPlayer player){
                // Every placed block is worth exactly 1 experience, whatever the block.
                SkillsAPI.updateExperienceSources(player, PlaceBlockExperienceSource.class, source -> 1);
            }
        }
    }

    // You can use EventBusSubscriber to automatically register all static methods in the class annotated with @SubscribeEvent
    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event)
        {

        }
        @SubscribeEvent
        public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
            // Register our custom keybinds
            KeyManager.registerBindings(event);
        }
    }
    /**
     * Client-only mirrors of the toggle states last sent to the server; reset to off on game
     * restart, not per world.
     */
    private static boolean toggleVeinminerState = false;
    private static boolean toggleGentleGraspState = false;
    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class ClientForgeEvents {
        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            //Update Client on Key States and Broadcast to Server
            //Is Game Running?
            if (event.phase != TickEvent.Phase.START)
                return;
            // Skips ticks with no player or level loaded, such as the title screen.
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ == null || mc.f_91073_ == null)
                return;
            // Acts on change only: a packet is sent when key state and cached toggle differ, not
            // every tick.
            if(KeyManager.isPressed(KeyManager.ToggleGentleGrasp) != toggleGentleGraspState){
                AbilityPacketHandler.CHANNEL.sendToServer(new AbilityPacketHandler.AbilityTogglePacket(AbilityPacketHandler.AbilityType.GENTLEGRASP, !toggleGentleGraspState));
                toggleGentleGraspState = !toggleGentleGraspState;
                mc.f_91074_.m_5661_(Component.m_237113_("Gentle Grasp " + (toggleGentleGraspState ? "On!" : "Off!")), true);
            }
            // Activate keys are edge-triggered, so one press sends one packet.
            if(KeyManager.wasPressed(KeyManager.ActivateLandmark)){
                AbilityPacketHandler.CHANNEL.sendToServer(new AbilityPacketHandler.AbilityActivatePacket(AbilityPacketHandler.AbilityType.LANDMARK));
            }
            if(KeyManager.wasPressed(KeyManager.ActivateShiftbloom)){
                AbilityPacketHandler.CHANNEL.sendToServer(new AbilityPacketHandler.AbilityActivatePacket(AbilityPacketHandler.AbilityType.SHIFTBLOOM));
            }
            if(KeyManager.wasPressed(KeyManager.ActivateSummonWeapon)){
                AbilityPacketHandler.CHANNEL.sendToServer(new AbilityPacketHandler.AbilityActivatePacket(AbilityPacketHandler.AbilityType.SUMMONWEAPON));
            }
            if(KeyManager.isPressed(KeyManager.ToggleVeinminer)!=toggleVeinminerState){
                AbilityPacketHandler.CHANNEL.sendToServer(new AbilityPacketHandler.AbilityTogglePacket(AbilityPacketHandler.AbilityType.VEINMINER, !toggleVeinminerState));
                toggleVeinminerState = !toggleVeinminerState;
                mc.f_91074_.m_5661_(Component.m_237113_("Veinminer " + (toggleVeinminerState ? "On!" : "Off!")), true);
            }
        }
    }
}
