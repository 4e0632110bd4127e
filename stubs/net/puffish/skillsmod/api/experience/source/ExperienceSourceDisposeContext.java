// Stand-in for Pufferfish's Skills ExperienceSourceDisposeContext.
package net.puffish.skillsmod.api.experience.source;

public class ExperienceSourceDisposeContext {
}
