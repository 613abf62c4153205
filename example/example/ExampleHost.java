package example;

import appeng.blockentity.networking.CableBusBlockEntity;
import appeng.me.Grid;
import appeng.me.GridNode;
import appeng.parts.automation.IOBusPart;
import appeng.parts.networking.CablePart;

import dev.aefe.bridge.AeFeBridge;
import dev.aefe.bridge.BridgeConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.transfer.energy.SimpleEnergyHandler;

/** Plays the host's part: loads the mod as NeoForge does, then builds one grid and ticks it. */
public final class ExampleHost {
    private ExampleHost() {
    }

    public static void main(String[] args) {
        var modBus = BusBuilder.builder().build();
        new AeFeBridge(modBus, new ModContainer());
        modBus.post(new FMLCommonSetupEvent());
        // As a server owner would set it, so the machines fill over several ticks.
        BridgeConfig.MACHINE_LIMIT.set(1_000);

        var level = new ServerLevel();
        var cableBus = level.setBlockEntity(new CableBusBlockEntity(new BlockPos(0, 64, 0)));
        var grid = new Grid(10_000, 5_000);
        grid.addNode(new GridNode(cableBus.addPart(null, new CablePart())));
        grid.addNode(new GridNode(cableBus.addPart(Direction.EAST, new IOBusPart())));
        var besideCable = level.setCapability(
                Capabilities.Energy.BLOCK, new BlockPos(-1, 64, 0), new SimpleEnergyHandler(10_000));
        var inFrontOfBus = level.setCapability(
                Capabilities.Energy.BLOCK, new BlockPos(1, 64, 0), new SimpleEnergyHandler(10_000));

        // 1 AE = 2 FE, and the grid keeps its default reserve of 100 AE.
        for (var tick = 1; tick <= 6; tick++) {
            grid.tick();
            System.out.printf("tick %d: beside the cable %d FE, in front of the bus %d FE, grid %.1f AE%n",
                    tick, besideCable.getAmount(), inFrontOfBus.getAmount(), grid.getStoredPower());
        }
    }
}
