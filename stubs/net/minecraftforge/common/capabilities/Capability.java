// Stand-in for Forge's Capability: one instance per type, compared with ==.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
    Capability() {
    }
}
