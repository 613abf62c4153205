// Stand-in for NeoForge: a capability that blocks offer.
package net.neoforged.neoforge.capabilities;

public final class BlockCapability<T, C> {
    BlockCapability() {
    }
}
