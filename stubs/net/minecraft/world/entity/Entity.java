// Stand-in for Minecraft's Entity: position, vehicle, movement flags, step height and Forge capabilities, saved and loaded.
package net.minecraft.world.entity;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public class Entity {
    private final Level level;
    private final Map<ResourceLocation, ICapabilityProvider> capabilities;
    private BlockPos pos = new BlockPos(0, 0, 0);
    private Entity vehicle;
    private boolean sneaking;
    private boolean swimming;
    /**
     * Every entity starts at 0.6; Minecraft starts entities at 0 and LivingEntity sets 0.6.
     */
    private float maxUpStep = 0.6F;
    private boolean capsValid = true;

    /** Posts AttachCapabilitiesEvent on the game bus, as Forge does, and keeps what was attached. */
    public Entity(Level level) {
        this.level = level;
        this.capabilities = MinecraftForge.EVENT_BUS.post(new AttachCapabilitiesEvent<Entity>(this)).getCapabilities();
    }

    public Level m_9236_() {
        return level;
    }

    public BlockPos m_20183_() {
        return pos;
    }

    public BlockPos m_20097_() {
        return new BlockPos(pos.m_123341_(), pos.m_123342_() - 1, pos.m_123343_());
    }

    public MinecraftServer m_20194_() {
        return level instanceof ServerLevel serverLevel ? serverLevel.server : null;
    }

    public boolean m_20159_() {
        return vehicle != null;
    }

    public Entity m_20202_() {
        return vehicle;
    }

    public boolean m_6144_() {
        return sneaking;
    }

    public boolean m_6069_() {
        return swimming;
    }

    public float getStepHeight() {
        // Gives the plain value; Forge adds a living entity's step height addition attribute.
        return maxUpStep;
    }

    public void m_274367_(float maxUpStep) {
        this.maxUpStep = maxUpStep;
    }

    public <T> LazyOptional<T> getCapability(Capability<T> cap) {
        if (!capsValid) {
            return LazyOptional.empty();
        }
        for (ICapabilityProvider provider : capabilities.values()) {
            LazyOptional<T> found = provider.getCapability(cap, null);
            if (found.orElse(null) != null) {
                return found;
            }
        }
        return LazyOptional.empty();
    }

    /** Host: a dead or removed entity's capabilities are invalid until revived. */
    public void invalidateCaps() {
        capsValid = false;
    }

    public void reviveCaps() {
        capsValid = true;
    }

    /** Host: saves the other entity's serializable capabilities and loads them here, as a relog does. */
    @SuppressWarnings("unchecked")
    public void loadCapsFrom(Entity saved) {
        saved.capabilities.forEach((key, provider) -> {
            if (provider instanceof ICapabilitySerializable<?> data) {
                ((ICapabilitySerializable<Object>) capabilities.get(key)).deserializeNBT(data.serializeNBT());
            }
        });
    }

    public void setPos(BlockPos pos) {
        this.pos = pos;
    }

    public void setVehicle(Entity vehicle) {
        this.vehicle = vehicle;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public void setSwimming(boolean swimming) {
        this.swimming = swimming;
    }
}
