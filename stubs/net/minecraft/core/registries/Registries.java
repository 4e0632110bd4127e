// Stand-in for Minecraft's Registries: only the POI type registry key.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.village.poi.PoiType;

public class Registries {
    public static final ResourceKey<Registry<PoiType>> f_256805_ = new ResourceKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", "point_of_interest_type"));
}
