// Stand-in for Minecraft's Attribute: a default value and a clamp.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    final double defaultValue;

    protected Attribute(String id, double defaultValue) {
        this.defaultValue = defaultValue;
    }

    double clamp(double value) {
        return value;
    }

    /**
     * Ignores syncable and returns this, unlike Minecraft, which records the flag.
     */
    public Attribute m_22084_(boolean syncable) {
        return this;
    }
}
