// Stand-in for Pufferfish's Skills ExperienceSource.
package net.puffish.skillsmod.api.experience.source;

public interface ExperienceSource {
    void dispose(ExperienceSourceDisposeContext context);
}
