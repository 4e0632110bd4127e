/*
 * Registers an experience source with the skills API under the "place_block" id; its parser
 * accepts any config and returns an instance with no fields. The block-place handler in
 * SpecialSkills calls updateExperienceSources for this class with an amount of 1 per block a
 * server player places, so dispose has nothing to release.
 */
package com.evnetix.specialskills;

import net.minecraft.resources.ResourceLocation;
import net.puffish.skillsmod.api.SkillsAPI;
import net.puffish.skillsmod.api.experience.source.ExperienceSource;
import net.puffish.skillsmod.api.experience.source.ExperienceSourceConfigContext;
import net.puffish.skillsmod.api.experience.source.ExperienceSourceDisposeContext;
import net.puffish.skillsmod.api.util.Problem;
import net.puffish.skillsmod.api.util.Result;

public class PlaceBlockExperienceSource implements ExperienceSource {

    public static final ResourceLocation ID = ResourceLocation.fromNamespaceAndPath(SpecialSkills.MOD_ID, "place_block");

    /**
     * Private so that instances come only from parse.
     */
    private PlaceBlockExperienceSource() {
    }

    public static void register() {
        SkillsAPI.registerExperienceSource(ID, PlaceBlockExperienceSource::parse);
    }

    private static Result<PlaceBlockExperienceSource, Problem> parse(ExperienceSourceConfigContext context) {
        return Result.success(
                new PlaceBlockExperienceSource()
        );
    }

    @Override
    public void dispose(ExperienceSourceDisposeContext context) {

    }
}
