/*
 * Builds five in-game key mappings (four keyboard keys and the middle mouse button) under one
 * category and registers them when the registration event fires. It also turns the live key state
 * into press and release edges by remembering the last state seen for each key.
 */
package com.evnetix.specialskills.controls;

import com.mojang.blaze3d.platform.InputConstants;
import com.evnetix.specialskills.SpecialSkills;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import org.lwjgl.glfw.GLFW;

public class KeyManager {
    /**
     * These fields stay null until registerBindings runs, so code must not read them before the
     * registration event.
     */
    public static KeyMapping ToggleGentleGrasp;
    public static KeyMapping ActivateLandmark;
    public static KeyMapping ActivateShiftbloom;
    public static KeyMapping ActivateSummonWeapon;
    public static KeyMapping ToggleVeinminer;

    public static void registerBindings(RegisterKeyMappingsEvent event) {

        // GENTLE GRASP TOGGLE
        ToggleGentleGrasp = new KeyMapping("key.specialskills.gentle_grasp", KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_G, "key.categories.specialskills");
        // ACTIVATE LANDMARK
        ActivateLandmark = new KeyMapping("key.specialskills.landmark", KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_L, "key.categories.specialskills");
        // ACTIVATE SHIFTBLOOM
        ActivateShiftbloom = new KeyMapping("key.specialskills.shiftbloom", KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_LEFT_SHIFT, "key.categories.specialskills");
        // ACTIVATE SUMMON WEAPON
        ActivateSummonWeapon = new KeyMapping("key.specialskills.summon_weapon", KeyConflictContext.IN_GAME, InputConstants.Type.MOUSE, GLFW.GLFW_MOUSE_BUTTON_MIDDLE, "key.categories.specialskills");

        // TOGGLE VEINMINER
        ToggleVeinminer = new KeyMapping("key.specialskills.veinminer", KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_V, "key.categories.specialskills");

        event.register(ToggleGentleGrasp);
        event.register(ActivateLandmark);
        event.register(ActivateShiftbloom);
        event.register(ActivateSummonWeapon);

        event.register(ToggleVeinminer);
    }

    /**
     * Last state seen for each key, shared by wasPressed and wasReleased; a key never checked
     * counts as up.
     */
    private static final Map<KeyMapping, Boolean> KeyStates = new HashMap<>();

    /**
     * True only when the key reads down now and was up at the previous check, so holding it across
     * three checks gives true, false, false. Calling wasReleased on the same key in between
     * overwrites the stored state and can hide an edge.
     */
    public static boolean wasPressed(KeyMapping key) {
        boolean isDown = key.m_90857_();
        boolean wasDown = KeyStates.getOrDefault(key, false);
        KeyStates.put(key, isDown);
        return isDown && !wasDown;
    }

    /**
     * True only on the first check where the key reads up after reading down.
     */
    public static boolean wasReleased(KeyMapping key) {
        boolean isDown = key.m_90857_();
        boolean wasDown = KeyStates.getOrDefault(key, false);
        SpecialSkills.LOGGER.debug("trying to release" + isDown + wasDown);
        KeyStates.put(key, isDown);
        return !isDown && wasDown;
    }

    /**
     * Reads the current state without updating KeyStates, so it leaves edge detection untouched.
     */
    public static boolean isPressed(KeyMapping key) {
        return key.m_90857_();
    }
}
