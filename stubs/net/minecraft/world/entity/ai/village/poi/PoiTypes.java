// Stand-in for Minecraft's PoiTypes: only the lodestone key.
package net.minecraft.world.entity.ai.village.poi;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class PoiTypes {
    public static final ResourceKey<PoiType> f_218065_ = new ResourceKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", "lodestone"));
}
