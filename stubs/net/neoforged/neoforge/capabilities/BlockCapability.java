// Stand-in for NeoForge's capabilities: a kind of object that blocks offer, asked for with a context C.
package net.neoforged.neoforge.capabilities;

public final class BlockCapability<T, C> {
    BlockCapability() {
    }
}
