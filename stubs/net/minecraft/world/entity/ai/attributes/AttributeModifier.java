// Stand-in for Minecraft's AttributeModifier: an id, an amount and an operation.
package net.minecraft.world.entity.ai.attributes;

import java.util.UUID;

public class AttributeModifier {
    private final UUID id;
    final double amount;

    /**
     * The name and operation are not kept.
     */
    public AttributeModifier(UUID id, String name, double amount, Operation operation) {
        this.id = id;
        this.amount = amount;
    }

    public UUID m_22209_() {
        return id;
    }

    public enum Operation {
        MULTIPLY_BASE
    }
}
