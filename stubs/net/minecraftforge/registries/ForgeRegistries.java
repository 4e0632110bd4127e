// Stand-in for Forge's ForgeRegistries: only the attribute registry.
package net.minecraftforge.registries;

import net.minecraft.world.entity.ai.attributes.Attribute;

public class ForgeRegistries {
    public static final IForgeRegistry<Attribute> ATTRIBUTES = new IForgeRegistry<>();
}
