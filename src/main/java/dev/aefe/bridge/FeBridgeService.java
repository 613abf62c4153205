/*
 * Per-grid service that, at the end of each server tick, pushes FE from the grid's stored AE into
 * machines next to certain grid parts. Nodes that BridgeHosts classifies as sources are tracked
 * with lazily built capability caches per face; onServerEndTick gathers each active node's
 * neighbouring energy handlers into Machine entries, merging those on the same block, then
 * PowerDistributor shares the network limit among them while EnergyTransfer withdraws AE and
 * commits each insertion.
 */
package dev.aefe.bridge;

import appeng.api.config.Actionable;
import appeng.api.config.PowerMultiplier;
import appeng.api.config.PowerUnit;
import appeng.api.networking.IGrid;
import appeng.api.networking.IGridNode;
import appeng.api.networking.IGridService;
import appeng.api.networking.IGridServiceProvider;
import appeng.api.parts.IPartHost;
import appeng.blockentity.networking.CableBusBlockEntity;
import appeng.blockentity.networking.ControllerBlockEntity;
import appeng.blockentity.networking.EnergyAcceptorBlockEntity;
import appeng.helpers.patternprovider.PatternProviderLogicHost;
import appeng.parts.AEBasePart;
import appeng.parts.networking.CablePart;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.capabilities.BlockCapabilityCache;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.transfer.energy.EnergyHandler;
import net.neoforged.neoforge.transfer.transaction.Transaction;

public final class FeBridgeService implements IGridService, IGridServiceProvider {
    private final IGrid grid;
    /**
     * One entry per source node, mapping each face already looked through to its capability cache;
     * only nodes whose kind is not NONE get an entry.
     */
    private final LinkedHashMap<IGridNode, EnumMap<Direction, BlockCapabilityCache<EnergyHandler, Direction>>> sources =
            new LinkedHashMap<>();
    /**
     * Kind recorded when the node joined, so collect need not reclassify the owner class each
     * tick.
     */
    private final LinkedHashMap<IGridNode, BridgeHosts.Kind> sourceKinds = new LinkedHashMap<>();
    /**
     * Advanced once per distributing tick and passed as PowerDistributor's start, so the same
     * machine is not always served first.
     */
    private int rotation;

    public FeBridgeService(IGrid grid) {
        this.grid = grid;
    }

    @Override
    public void addNode(IGridNode node, CompoundTag savedData) {
        var owner = node.getOwner();
        var kind = owner == null ? BridgeHosts.Kind.NONE : BridgeHosts.kind(owner.getClass());
        if (kind != BridgeHosts.Kind.NONE) {
            sources.computeIfAbsent(node, ignored -> new EnumMap<>(Direction.class));
            sourceKinds.put(node, kind);
        }
    }

    @Override
    public void removeNode(IGridNode node) {
        sources.remove(node);
        sourceKinds.remove(node);
    }

    @Override
    public void onServerEndTick() {
        if (!BridgeConfig.ENABLED.get() || sources.isEmpty() || !grid.getEnergyService().isNetworkPowered()) {
            return;
        }

        var machines = new LinkedHashMap<Machine, List<EnergyHandler>>();
        // Iterates a copy of the keys so the loop is unaffected by changes to sources while it
        // runs, and skips nodes that are inactive or now belong to another grid.
        for (var node : List.copyOf(sources.keySet())) {
            if (node.getGrid() == grid && node.isActive()) {
                collect(node, machines);
            }
        }
        if (machines.isEmpty()) {
            return;
        }

        var energy = grid.getEnergyService();
        // Reserve is the larger of the fixed AE floor and the scaled idle draw over the configured
        // ticks, e.g. 10 AE/t times 20 ticks gives 200, above the default 100.
        var reserve = Math.max(
                BridgeConfig.RESERVE_AE.get(),
                PowerMultiplier.CONFIG.multiply(energy.getIdlePowerUsage()) * BridgeConfig.RESERVE_TICKS.get());
        var fePerAe = PowerUnit.AE.convertTo(PowerUnit.FE, 1.0);
        // Adapts the grid energy service to EnergyTransfer in plain AE, using PowerMultiplier.ONE
        // so no config scaling touches the transfer.
        var source = new EnergyTransfer.Source() {
            @Override
            public double simulate(double ae) {
                return energy.extractAEPower(ae, Actionable.SIMULATE, PowerMultiplier.ONE);
            }

            @Override
            public double withdraw(double ae) {
                return energy.extractAEPower(ae, Actionable.MODULATE, PowerMultiplier.ONE);
            }

            @Override
            public void refund(double ae) {
                // injectPower returns what it could not store; a leftover means withdrawn AE would
                // be lost, so it fails loudly instead.
                var remaining = energy.injectPower(ae, Actionable.MODULATE);
                if (remaining > 0.0) {
                    throw new IllegalStateException("AE2 could not return withdrawn power: " + remaining);
                }
            }
        };
        var entries = new ArrayList<>(machines.values());
        PowerDistributor.distribute(
                entries.size(),
                rotation++,
                BridgeConfig.MACHINE_LIMIT.get(),
                BridgeConfig.NETWORK_LIMIT.get(),
                (index, allowance) -> {
                    // Fills one machine's handlers in turn until its allowance is used; each
                    // deliver call re-checks the reserve against the AE stored at that moment.
                    var delivered = 0;
                    for (var handler : entries.get(index)) {
                        if (delivered >= allowance) {
                            break;
                        }
                        delivered += EnergyTransfer.deliver(source, offered -> stage(handler, offered),
                                allowance - delivered, fePerAe, reserve);
                    }
                    return delivered;
                });
    }

    /**
     * Picks the host block entity and the faces to look through by owner type and config switch,
     * then adds each usable neighbouring energy handler under its block position.
     */
    private void collect(IGridNode node, LinkedHashMap<Machine, List<EnergyHandler>> machines) {
        var owner = node.getOwner();
        BlockEntity host;
        EnumSet<Direction> faces;
        if (owner instanceof CablePart cable) {
            if (!BridgeConfig.CABLES.get()) {
                return;
            }
            host = cable.getBlockEntity();
            // A cable feeds only sides with neither a part nor a facade on them.
            faces = EnumSet.noneOf(Direction.class);
            for (var side : Direction.values()) {
                if (cable.getHost().getPart(side) == null
                        && cable.getHost().getFacadeContainer().getFacade(side) == null) {
                    faces.add(side);
                }
            }
        } else if (owner instanceof PatternProviderLogicHost provider) {
            if (!BridgeConfig.PROVIDERS.get()) {
                return;
            }
            host = provider.getBlockEntity();
            faces = provider.getTargets();
        } else if (sourceKinds.get(node) == BridgeHosts.Kind.INTERFACE
                && owner instanceof AEBasePart part) {
            if (!BridgeConfig.INTERFACES.get()) {
                return;
            }
            host = part.getBlockEntity();
            // Part-based interfaces, like buses below, reach only the side they are mounted on.
            faces = EnumSet.of(part.getSide());
        } else if (sourceKinds.get(node) == BridgeHosts.Kind.INTERFACE && owner instanceof BlockEntity block) {
            if (!BridgeConfig.INTERFACES.get()) {
                return;
            }
            host = block;
            faces = EnumSet.allOf(Direction.class);
        } else if (sourceKinds.get(node) == BridgeHosts.Kind.BUS && owner instanceof AEBasePart part) {
            if (!BridgeConfig.BUSES.get()) {
                return;
            }
            host = part.getBlockEntity();
            faces = EnumSet.of(part.getSide());
        } else {
            return;
        }

        // Skips hosts that are gone or not on a server level; the level found here is also used
        // for the caches.
        if (host == null || host.isRemoved() || !(host.getLevel() instanceof ServerLevel level)) {
            return;
        }
        for (var face : faces) {
            var target = host.getBlockPos().relative(face);
            // Skip targets in unloaded chunks
            if (level.getChunkSource().getChunkNow(target.getX() >> 4, target.getZ() >> 4) == null) {
                continue;
            }
            var sideCaches = sources.get(node);
            if (sideCaches == null) {
                continue;
            }
            var capabilityCache = sideCaches.computeIfAbsent(
                    face,
                    side -> BlockCapabilityCache.create(
                            Capabilities.Energy.BLOCK, level, target, side.getOpposite()));
            var handler = capabilityCache.getCapability();
            if (handler == null) {
                continue;
            }
            // Never feed AE2's own blocks, which would loop power back into the grid
            var targetEntity = level.getBlockEntity(target);
            if (targetEntity instanceof EnergyAcceptorBlockEntity
                    || targetEntity instanceof ControllerBlockEntity
                    || targetEntity instanceof CableBusBlockEntity
                    || targetEntity instanceof IPartHost) {
                continue;
            }
            // Keying by level and position merges handlers reached from several sources into one
            // Machine, so the per-machine limit covers them together; contains stops the same
            // handler being listed twice.
            var handlers = machines.computeIfAbsent(new Machine(level, target), ignored -> new ArrayList<>());
            if (!handlers.contains(handler)) {
                handlers.add(handler);
            }
        }
    }

    /**
     * Inserts inside a fresh root transaction and leaves it open; the caller must commit or close
     * it, and a throwing insert closes it at once so no transaction stays open.
     */
    static EnergyTransfer.StagedInsertion stage(EnergyHandler handler, int offered) {
        var transaction = Transaction.openRoot();
        int accepted;
        try {
            accepted = handler.insert(offered, transaction);
        } catch (RuntimeException exception) {
            transaction.close();
            throw exception;
        }
        return new EnergyTransfer.StagedInsertion() {
            @Override
            public int accepted() {
                return accepted;
            }

            @Override
            public void commit() {
                transaction.commit();
            }

            @Override
            public void close() {
                transaction.close();
            }
        };
    }

    /**
     * Record equality on level and position makes this the map key that groups handlers per block.
     */
    private record Machine(ServerLevel level, BlockPos position) {
    }
}
