/*
 * Checks what loading the mod sets up: a COMMON config, the ten skill attributes on a player, five
 * key mappings in a fixed order, and both capabilities on players but not on other entities.
 */
package com.evnetix.specialskills;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.evnetix.specialskills.abilities.AbilityManager;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void loadingRegistersConfigAttributesKeysAndCapabilities() throws Exception {
        ServerPlayer player = Game.logIn();
        // Game.logIn already loaded the mod; this load gives the context whose configs and key
        // mappings are read below.
        FMLJavaModLoadingContext context = FMLJavaModLoadingContext.load(SpecialSkills.class, Dist.CLIENT);
        assertNotNull(context.configs.get(ModConfig.Type.COMMON));

        for (String name : List.of("gentle_grasp", "landmark", "shiftbloom", "summon_weapon", "veinminer",
                "mount_speed", "sneak_speed", "swim_speed", "step_height", "bees_knees")) {
            // The attribute name is the failure message, so a failing run names the missing skill.
            assertNotNull(player.m_21051_(ForgeRegistries.ATTRIBUTES.get(ResourceLocation.fromNamespaceAndPath(SpecialSkills.MOD_ID, name))), name);
        }
        assertEquals(List.of("key.specialskills.gentle_grasp", "key.specialskills.landmark", "key.specialskills.shiftbloom",
                "key.specialskills.summon_weapon", "key.specialskills.veinminer"),
                context.keyMappings.mappings.stream().map(key -> key.name).toList());

        assertNotNull(player.getCapability(AbilityManager.ABILITY_STATE_CAPABILITY).orElse(null));
        assertNotNull(player.getCapability(AbilityManager.BOUND_WEAPON_CAPABILITY).orElse(null));
        // A plain entity, not a player, gets neither capability.
        Entity boat = new Entity(player.m_9236_());
        assertNull(boat.getCapability(AbilityManager.ABILITY_STATE_CAPABILITY).orElse(null));
        assertNull(boat.getCapability(AbilityManager.BOUND_WEAPON_CAPABILITY).orElse(null));
    }
}
