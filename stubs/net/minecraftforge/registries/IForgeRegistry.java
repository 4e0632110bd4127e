// Stand-in for Forge's IForgeRegistry: entries by id.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class IForgeRegistry<T> {
    private final Map<ResourceLocation, T> entries = new HashMap<>();

    void register(ResourceLocation id, T value) {
        entries.put(id, value);
    }

    public T get(ResourceLocation id) {
        return entries.get(id);
    }
}
