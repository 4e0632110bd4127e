// Stand-in for Pufferfish's Skills ExperienceSourceConfigContext.
package net.puffish.skillsmod.api.experience.source;

public class ExperienceSourceConfigContext {
}
