// Stand-in for Forge's EntityAttributeModificationEvent: gives an entity type another attribute.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.eventbus.api.Event;

public class EntityAttributeModificationEvent extends Event {
    public void add(EntityType type, Attribute attribute) {
        type.attributes.add(attribute);
    }
}
