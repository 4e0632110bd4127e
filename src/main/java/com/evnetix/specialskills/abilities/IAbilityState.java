/*
 * Contract for the per-player Veinminer and Gentle Grasp toggle flags, used as a capability.
 */
package com.evnetix.specialskills.abilities;

public interface IAbilityState {
    boolean isVeinminerEnabled();
    void setVeinminerEnabled(boolean enabled);

    boolean isGentleGraspEnabled();
    void setGentleGraspEnabled(boolean enabled);
}
