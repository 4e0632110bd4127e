/*
 * In-memory holder of the two toggle flags behind IAbilityState. Both flags start false; the
 * toggle packet sets them, and Veinminer and Gentle Grasp read them on block break.
 */
package com.evnetix.specialskills.abilities;

public class AbilityState implements IAbilityState{
    private boolean veinminerEnabled = false;
    private boolean gentleGraspEnabled = false;

    // Gets
    @Override
    public boolean isVeinminerEnabled() {
        return veinminerEnabled;
    }

    @Override
    public boolean isGentleGraspEnabled() {
        return gentleGraspEnabled;
    }

    // Sets
    @Override
    public void setVeinminerEnabled(boolean enabled) {
        this.veinminerEnabled = enabled;
    }

    @Override
    public void setGentleGraspEnabled(boolean enabled) {
        this.gentleGraspEnabled = enabled;
    }
}
