// Stand-in for Minecraft's PoiManager: the POI type at each position.
package net.minecraft.world.entity.ai.village.poi;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;

public class PoiManager {
    private final Map<BlockPos, Holder<PoiType>> types = new HashMap<>();

    public void m_217919_(BlockPos pos, Holder<PoiType> type) {
        types.put(pos, type);
    }

    /**
     * Gives null where nothing is registered, unlike Minecraft, which gives an Optional.
     */
    public Holder<PoiType> getType(BlockPos pos) {
        return types.get(pos);
    }
}
