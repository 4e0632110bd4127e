// Stand-in for Pufferfish's Skills Problem.
package net.puffish.skillsmod.api.util;

public class Problem {
}
