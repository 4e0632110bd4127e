// Stand-in for Minecraft's AttributeInstance: a base value and MULTIPLY_BASE modifiers by id.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class AttributeInstance {
    private final Attribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public AttributeInstance(Attribute attribute) {
        this.attribute = attribute;
        this.baseValue = attribute.defaultValue;
    }

    public double m_22135_() {
        double value = baseValue;
        for (AttributeModifier modifier : modifiers.values()) {
            // Only MULTIPLY_BASE is applied; Minecraft also adds ADDITION first and applies
            // MULTIPLY_TOTAL after. Base 0.7 with 0.3 gives 0.91.
            value += baseValue * modifier.amount;
        }
        return attribute.clamp(value);
    }

    public Set<AttributeModifier> m_22122_() {
        return Set.copyOf(modifiers.values());
    }

    public void m_22120_(UUID id) {
        modifiers.remove(id);
    }

    public void m_22118_(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.m_22209_(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
    }

    public void setBaseValue(double baseValue) {
        this.baseValue = baseValue;
    }
}
