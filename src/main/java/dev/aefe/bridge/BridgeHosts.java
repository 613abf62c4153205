/*
 * Classifies an AE2 grid-node owner class into the kind of host the bridge may draw FE through,
 * working on the class rather than an instance so FeBridgeService can classify a node once when it
 * joins the grid.
 */
package dev.aefe.bridge;

import appeng.helpers.InterfaceLogicHost;
import appeng.helpers.patternprovider.PatternProviderLogicHost;
import appeng.parts.AEBasePart;
import appeng.parts.automation.IOBusPart;
import appeng.parts.networking.CablePart;
import appeng.parts.storagebus.StorageBusPart;

import net.minecraft.world.level.block.entity.BlockEntity;

final class BridgeHosts {
    private static final String EXTENDED_STORAGE_BUS =
            "com.glodblock.github.extendedae.common.parts.base.PartSpecialStorageBus";

    enum Kind { NONE, CABLE, BUS, INTERFACE, PROVIDER }

    private BridgeHosts() {
    }

    /**
     * Checks run in order, so a class matching several tests gets the first kind, e.g. one
     * implementing both the pattern provider and interface host types is PROVIDER.
     */
    static Kind kind(Class<?> type) {
        if (CablePart.class.isAssignableFrom(type)) {
            return Kind.CABLE;
        }
        if (PatternProviderLogicHost.class.isAssignableFrom(type)) {
            return Kind.PROVIDER;
        }
        if (InterfaceLogicHost.class.isAssignableFrom(type)
                && (AEBasePart.class.isAssignableFrom(type)
                || BlockEntity.class.isAssignableFrom(type))) {
            return Kind.INTERFACE;
        }
        if (IOBusPart.class.isAssignableFrom(type) || StorageBusPart.class.isAssignableFrom(type)) {
            return Kind.BUS;
        }
        // Optional add-on bus, matched by name so the add-on need not be present
        if (AEBasePart.class.isAssignableFrom(type)) {
            // Walks the superclass chain so subclasses of that bus also count.
            for (var candidate = type; candidate != null; candidate = candidate.getSuperclass()) {
                if (candidate.getName().equals(EXTENDED_STORAGE_BUS)) {
                    return Kind.BUS;
                }
            }
        }
        return Kind.NONE;
    }
}
