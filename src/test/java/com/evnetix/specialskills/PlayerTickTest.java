/*
 * Checks the movement skills applied on START player ticks: mount speed on a living vehicle, sneak
 * and swim speed on the player, and step height. Ticks are posted straight to the event bus and
 * speeds are read from attribute instances after each tick.
 */
package com.evnetix.specialskills;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.evnetix.specialskills.attributes.AttributeManager;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import org.junit.jupiter.api.Test;

class PlayerTickTest {
    private static void tick(Player player) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
    }

    /**
     * Two ticks on the same horse leave one modifier, so the boost does not stack; with base 0.2
     * and skill 0.5 the speed is 0.2 × 1.5 = 0.3.
     */
    @Test
    void mountSpeedBoostsALivingMountOnceAndSkipsOtherVehicles() throws Exception {
        ServerPlayer player = Game.logIn();
        LivingEntity horse = new LivingEntity(new EntityType(Attributes.f_22279_), player.m_9236_());
        AttributeInstance speed = horse.m_21051_(Attributes.f_22279_);
        speed.setBaseValue(0.2);
        Game.setSkill(player, AttributeManager.MOUNT_SPEED, 0.5);
        player.setVehicle(horse);
        tick(player);
        tick(player);
        assertEquals(1, speed.m_22122_().size());
        assertEquals(0.3, speed.m_22135_(), 1e-9);
        player.setVehicle(new Entity(player.m_9236_()));
        // A vehicle that is not a living entity; the test passes if this tick does not throw.
        tick(player);
    }

    /**
     * Each boost adds base × value while its state lasts: sneaking 0.1 + 0.05 = 0.15, both 0.1 +
     * 0.05 + 0.025 = 0.175, swimming only 0.125, and 0.1 once both end.
     */
    @Test
    void sneakAndSwimSpeedBoostsStandSideBySideWhileTheyLast() throws Exception {
        ServerPlayer player = Game.logIn();
        AttributeInstance speed = player.m_21051_(Attributes.f_22279_);
        speed.setBaseValue(0.1);
        Game.setSkill(player, AttributeManager.SNEAK_SPEED, 0.5);
        Game.setSkill(player, AttributeManager.SWIM_SPEED, 0.25);
        player.setSneaking(true);
        tick(player);
        tick(player);
        assertEquals(0.15, speed.m_22135_(), 1e-9);
        player.setSwimming(true);
        tick(player);
        assertEquals(0.175, speed.m_22135_(), 1e-9);
        player.setSneaking(false);
        tick(player);
        assertEquals(0.125, speed.m_22135_(), 1e-9);
        player.setSwimming(false);
        tick(player);
        assertEquals(0.1, speed.m_22135_(), 1e-9);
    }

    /**
     * Without the skill the step height is the vanilla 0.6; a value of 0.5 adds to it, giving 1.1.
     */
    @Test
    void stepHeightIsVanillaWithoutTheSkillAndHigherWithIt() throws Exception {
        ServerPlayer player = Game.logIn();
        tick(player);
        assertEquals(0.6F, player.getStepHeight());
        Game.setSkill(player, AttributeManager.STEP_HEIGHT, 0.5);
        tick(player);
        assertEquals(1.1F, player.getStepHeight(), 1e-6);
    }
}
