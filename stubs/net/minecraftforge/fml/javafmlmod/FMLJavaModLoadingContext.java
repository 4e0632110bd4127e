// Stand-in for Forge's FMLJavaModLoadingContext, with the loader that does FML's part for one mod.
package net.minecraftforge.fml.javafmlmod;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.RegisterEvent;

public class FMLJavaModLoadingContext {
    private static FMLJavaModLoadingContext loaded;

    private final IEventBus modEventBus = new IEventBus();
    public final Map<ModConfig.Type, ForgeConfigSpec> configs = new EnumMap<>(ModConfig.Type.class);
    public final RegisterKeyMappingsEvent keyMappings = new RegisterKeyMappingsEvent();

    public IEventBus getModEventBus() {
        return modEventBus;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        configs.put(type, spec);
    }

    /** Loads the @Mod class on one side, once per JVM; later calls return that first load. */
    public static synchronized FMLJavaModLoadingContext load(Class<?> modClass, Dist side) throws ReflectiveOperationException {
        if (loaded != null) {
            return loaded;
        }
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
        modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
        // Only classes nested in the mod class are looked at here, unlike Forge, which finds
        // annotated subscriber classes anywhere in the mod.
        for (Class<?> nested : modClass.getDeclaredClasses()) {
            Mod.EventBusSubscriber subscriber = nested.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(side)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? context.modEventBus : MinecraftForge.EVENT_BUS).register(nested);
            }
        }
        IEventBus bus = context.modEventBus;
        bus.post(new RegisterEvent());
        // Work queued during common setup runs here on the caller's thread right after the event.
        bus.post(new FMLCommonSetupEvent()).work.forEach(Runnable::run);
        bus.post(new EntityAttributeModificationEvent());
        if (side == Dist.CLIENT) {
            bus.post(context.keyMappings);
            bus.post(new FMLClientSetupEvent());
        }
        bus.post(new BuildCreativeModeTabContentsEvent());
        // Forge posts this only when a server starts; here it is posted on every first load.
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
        loaded = context;
        return context;
    }
}
