// Stand-in for Minecraft's RegistryAccess: the built-in registries that the mod reads.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.ai.village.poi.PoiTypes;

public class RegistryAccess {
    private final Map<ResourceKey<?>, Registry<?>> registries = new HashMap<>();

    /**
     * Holds only the POI type registry with one entry, where the game's RegistryAccess holds all
     * its registries.
     */
    public RegistryAccess() {
        Registry<PoiType> poiTypes = new Registry<>();
        poiTypes.register(PoiTypes.f_218065_, new PoiType());
        registries.put(Registries.f_256805_, poiTypes);
    }

    @SuppressWarnings("unchecked")
    public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
        Registry<E> registry = (Registry<E>) registries.get(key);
        if (registry == null) {
            throw new IllegalStateException("Missing registry: " + key.m_135782_());
        }
        return registry;
    }
}
