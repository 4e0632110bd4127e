// Stand-in for Minecraft's EntityType: the attributes its living entities get.
package net.minecraft.world.entity;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class EntityType {
    /**
     * Players get only movement speed, unlike Minecraft's many player attributes.
     */
    public static final EntityType f_20532_ = new EntityType(Attributes.f_22279_);

    public final Set<Attribute> attributes;

    public EntityType(Attribute... attributes) {
        this.attributes = new LinkedHashSet<>(List.of(attributes));
    }
}
