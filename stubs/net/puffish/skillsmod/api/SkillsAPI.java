// Stand-in for Pufferfish's Skills API: experience sources, categories and players' experience.
package net.puffish.skillsmod.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.puffish.skillsmod.api.experience.source.ExperienceSource;
import net.puffish.skillsmod.api.experience.source.ExperienceSourceConfigContext;
import net.puffish.skillsmod.api.experience.source.ExperienceSourceDisposeContext;
import net.puffish.skillsmod.api.util.Problem;
import net.puffish.skillsmod.api.util.Result;

public class SkillsAPI {
    private static final Map<ResourceLocation, Function<ExperienceSourceConfigContext, Result<? extends ExperienceSource, Problem>>> FACTORIES = new HashMap<>();
    private static final Map<String, List<ExperienceSource>> CATEGORIES = new HashMap<>();
    private static final Map<String, Map<ServerPlayer, Integer>> EXPERIENCE = new HashMap<>();

    public static void registerExperienceSource(ResourceLocation id, Function<ExperienceSourceConfigContext, Result<? extends ExperienceSource, Problem>> factory) {
        FACTORIES.put(id, factory);
    }

    public static <T extends ExperienceSource> void updateExperienceSources(ServerPlayer player, Class<T> type, Function<T, Integer> function) {
        CATEGORIES.forEach((category, sources) -> {
            for (ExperienceSource source : sources) {
                if (type.isInstance(source)) {
                    EXPERIENCE.computeIfAbsent(category, c -> new HashMap<>()).merge(player, function.apply(type.cast(source)), Integer::sum);
                }
            }
        });
    }

    /** Loads a category whose experience config lists these source types, as a skills data pack does. */
    public static void loadCategory(String category, ResourceLocation... sourceTypes) {
        List<ExperienceSource> sources = new ArrayList<>();
        for (ResourceLocation type : sourceTypes) {
            if (!FACTORIES.containsKey(type)) {
                throw new IllegalArgumentException("Unknown experience source " + type);
            }
            sources.add(FACTORIES.get(type).apply(new ExperienceSourceConfigContext()).get());
        }
        List<ExperienceSource> old = CATEGORIES.put(category, sources);
        if (old != null) {
            old.forEach(source -> source.dispose(new ExperienceSourceDisposeContext()));
        }
    }

    public static int getExperience(ServerPlayer player, String category) {
        return EXPERIENCE.getOrDefault(category, Map.of()).getOrDefault(player, 0);
    }
}
