// Stand-in for Minecraft's RangedAttribute: clamps its values between a minimum and a maximum.
package net.minecraft.world.entity.ai.attributes;

public class RangedAttribute extends Attribute {
    private final double min;
    private final double max;

    /**
     * Unlike Minecraft, nothing checks that min is at most default and default at most max.
     */
    public RangedAttribute(String id, double defaultValue, double min, double max) {
        super(id, defaultValue);
        this.min = min;
        this.max = max;
    }

    @Override
    double clamp(double value) {
        return Math.max(min, Math.min(max, value));
    }
}
