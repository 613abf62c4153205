/*
 * Runs each kind of grid member the mod feeds (cables, buses, interfaces and pattern providers) on
 * stub levels and grids, and checks which nearby FE handlers fill on a tick and how much AE the
 * grid pays. The static block loads the mod once for the class. Each test then builds its own
 * level and a grid holding 1,000,000 of 2,000,000 AE, so assertOneTickFeeds can expect FULL in
 * each fed machine and 32,768 AE paid for each. The config is static and outlives a test, so
 * restoreConfig resets what tests change.
 */
package dev.aefe.bridge;

import static org.junit.jupiter.api.Assertions.assertEquals;

import appeng.api.config.PowerMultiplier;
import appeng.blockentity.crafting.PatternProviderBlockEntity;
import appeng.blockentity.misc.InterfaceBlockEntity;
import appeng.blockentity.networking.CableBusBlockEntity;
import appeng.blockentity.networking.ControllerBlockEntity;
import appeng.blockentity.networking.EnergyAcceptorBlockEntity;
import appeng.me.Grid;
import appeng.me.GridNode;
import appeng.parts.AEBasePart;
import appeng.parts.automation.IOBusPart;
import appeng.parts.misc.InterfacePart;
import appeng.parts.networking.CablePart;
import appeng.parts.storagebus.StorageBusPart;

import com.glodblock.github.extendedae.common.parts.base.PartSpecialStorageBus;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.transfer.energy.SimpleEnergyHandler;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Each job, with the mod loaded as the host loads it once for the run. */
class BridgeJobsTest {
    static {
        // The setup event is posted after AeFeBridge is built, so anything it registered on modBus
        // receives it.
        var modBus = BusBuilder.builder().build();
        new AeFeBridge(modBus, new ModContainer());
        modBus.post(new FMLCommonSetupEvent());
    }

    /** The default machine limit, paid with 32,768 AE. */
    private static final int FULL = 65_536;
    /**
     * Half of each grid's capacity, so neither an empty store nor a full one limits the feeds
     * checked here.
     */
    private static final double AE = 1_000_000;

    private final ServerLevel level = new ServerLevel();
    /**
     * JUnit builds one instance per test method, so every test gets a fresh level and grid.
     */
    private final Grid grid = new Grid(2 * AE, AE);

    /**
     * Only the values that tests change are reset: machine limit, network limit and the power
     * multiplier.
     */
    @AfterEach
    void restoreConfig() {
        BridgeConfig.MACHINE_LIMIT.set(FULL);
        BridgeConfig.NETWORK_LIMIT.set(1_048_576);
        PowerMultiplier.CONFIG.multiplier = 1.0;
    }

    /**
     * 1,000,000 FE is more than any test gives one machine, so only the mod's limits decide the
     * amount.
     */
    private SimpleEnergyHandler machine(int x, int y, int z) {
        return level.setCapability(Capabilities.Energy.BLOCK, new BlockPos(x, y, z), new SimpleEnergyHandler(1_000_000));
    }

    /** A cable bus at (x, 0, 0) holding part on side (null: the cable), its node on the grid. */
    private GridNode part(Level in, int x, Direction side, AEBasePart part) {
        // addPart sets the part's host and side before the grid, and so each service, sees the
        // node.
        in.setBlockEntity(new CableBusBlockEntity(new BlockPos(x, 0, 0))).addPart(side, part);
        // Grid.addNode passes the node to every registered service, which is how the mod's service
        // learns of it.
        return grid.addNode(new GridNode(part));
    }

    /**
     * For whole blocks: the block entity itself is the node owner.
     */
    private void block(BlockEntity owner) {
        grid.addNode(new GridNode(level.setBlockEntity(owner)));
    }

    /**
     * For example, three fed machines must end the tick at 1,000,000 - 3 x 32,768 = 901,696 AE.
     */
    private void assertOneTickFeeds(List<SimpleEnergyHandler> fed, SimpleEnergyHandler... unfed) {
        grid.tick();
        fed.forEach(machine -> assertEquals(FULL, machine.getAmount()));
        for (var machine : unfed) {
            assertEquals(0, machine.getAmount());
        }
        assertEquals(AE - fed.size() * 32_768, grid.getStoredPower());
    }

    @Test
    void startGivesEveryNewGridItsOwnService() {
        var other = new Grid(2 * AE, AE);
        var cable = part(level, 0, null, new CablePart());
        other.addNode(new GridNode(level.setBlockEntity(new InterfaceBlockEntity(new BlockPos(10, 0, 0)))));
        var besideOther = machine(10, 1, 0);
        var besideCable = machine(0, 1, 0);
        assertOneTickFeeds(List.of(besideCable), besideOther);
        // After removal grid has nothing to feed, and besideOther can fill only through other's
        // own tick.
        grid.removeNode(cable);
        other.tick();
        // grid.tick here pays nothing, so its store stays at AE - 32,768 from the first tick.
        assertOneTickFeeds(List.of(besideOther));
    }

    @Test
    void cableFeedsFacesWithoutPartOrFacade() {
        var cable = level.setBlockEntity(new CableBusBlockEntity(new BlockPos(0, 0, 0)));
        grid.addNode(new GridNode(cable.addPart(null, new CablePart())));
        cable.addPart(Direction.EAST, new IOBusPart());
        cable.setFacade(Direction.WEST, "stone");
        // The east face holds a bus and the west face a facade, so only the machine above the
        // cable fills.
        assertOneTickFeeds(List.of(machine(0, 1, 0)), machine(1, 0, 0), machine(-1, 0, 0));
    }

    @Test
    void busesFeedTheSideTheyFace() {
        part(level, 0, Direction.EAST, new IOBusPart());
        part(level, 10, Direction.EAST, new StorageBusPart());
        // An anonymous subclass, so the add-on bus must be matched through subclasses too.
        part(level, 20, Direction.EAST, new PartSpecialStorageBus() { });
        assertOneTickFeeds(List.of(machine(1, 0, 0), machine(11, 0, 0), machine(21, 0, 0)), machine(-1, 0, 0));
    }

    @Test
    void interfacePartFeedsItsSideAndBlockAllSidesSharingOneMachineLimit() {
        // The part faces east toward (1, 0, 0), which is also the west neighbour of the block at
        // (2, 0, 0).
        part(level, 0, Direction.EAST, new InterfacePart());
        block(new InterfaceBlockEntity(new BlockPos(2, 0, 0)));
        // (1, 0, 0) touches both and still takes one machine's limit.
        assertOneTickFeeds(List.of(machine(1, 0, 0), machine(2, 1, 0), machine(2, 0, -1)), machine(-1, 0, 0));
    }

    @Test
    void patternProviderFeedsItsTargets() {
        // Only UP is a target, so the machine below stays empty.
        block(new PatternProviderBlockEntity(new BlockPos(0, 0, 0), EnumSet.of(Direction.UP)));
        assertOneTickFeeds(List.of(machine(0, 1, 0)), machine(0, -1, 0));
    }

    @Test
    void tickSharesFairlyWithinLimitsFromARotatingStart() {
        // Each tick may give 1,000 FE in all and 600 FE to one machine; the UP machine holds only
        // 100 FE.
        BridgeConfig.NETWORK_LIMIT.set(1_000);
        BridgeConfig.MACHINE_LIMIT.set(600);
        part(level, 0, null, new CablePart());
        var machines = List.of(machine(0, -1, 0),
                level.setCapability(Capabilities.Energy.BLOCK, new BlockPos(0, 1, 0), new SimpleEnergyHandler(100)),
                machine(0, 0, -1));
        grid.tick();
        grid.tick();
        // Tick 1 from DOWN: 333 each, UP full at 100, then DOWN 234 more. Tick 2 from UP: 333 each but UP,
        // then NORTH 267 more (its limit) and DOWN the last 67.
        assertEquals(List.of(567 + 333 + 67, 100, 333 + 333 + 267),
                machines.stream().map(SimpleEnergyHandler::getAmount).toList());
        // 2,000 FE over two ticks at 2 FE per AE costs 1,000 AE.
        assertEquals(AE - 1_000, grid.getStoredPower());
    }

    @Test
    void reserveIsKeptAndUnpoweredGridGivesNothing() {
        grid.idlePowerUsage = 24_900;
        PowerMultiplier.CONFIG.multiplier = 2.0;
        block(new InterfaceBlockEntity(new BlockPos(0, 0, 0)));
        var beside = machine(0, 1, 0);
        // Unpowered, the grid must give nothing although it holds 1,000,000 AE.
        grid.powered = false;
        grid.tick();
        assertEquals(0, beside.getAmount());
        grid.powered = true;
        grid.tick();
        // The second tick finds nothing above the reserve, so the machine stays at 8,000 FE.
        grid.tick();
        // 24,900 AE/t x 2 x 20 ticks = 996,000 AE beats 100 AE; the 4,000 AE above it buy 8,000 FE.
        assertEquals(8_000, beside.getAmount());
        assertEquals(996_000, grid.getStoredPower());
    }

    @Test
    void feedsNoAe2BlockNorFromUnloadedRemovedClientOrStrayNodes() {
        part(level, 0, null, new CablePart());
        // Each AE2 block beside the cable (above, below, east) offers FE, yet none may receive
        // any.
        for (var ae2Block : List.of(new EnergyAcceptorBlockEntity(new BlockPos(0, 1, 0)),
                new ControllerBlockEntity(new BlockPos(0, -1, 0)), new CableBusBlockEntity(new BlockPos(1, 0, 0)))) {
            level.setCapability(Capabilities.Energy.BLOCK, level.setBlockEntity(ae2Block).getBlockPos(),
                    new SimpleEnergyHandler(1));
        }
        // x = -40 lies in chunk -3, where x / 16 would give -2.
        level.getChunkSource().unload(-3, 0);
        var nodes = new ArrayList<GridNode>();
        for (var x : new int[] {-40, 20, 30, 40, 50, 60}) {
            machine(x, 1, 0);
            // Each bus faces up toward a machine at (x, 1, 0); the one at x = 30 sits in a client
            // Level.
            nodes.add(part(x == 30 ? new Level() : level, x, Direction.UP, new IOBusPart()));
        }
        level.getBlockEntity(new BlockPos(20, 0, 0)).setRemoved();
        // Nodes 3, 4 and 5: inactive, reporting another grid while still in grid's service, and
        // removed from the grid.
        nodes.get(3).active = false;
        new Grid(1, 0).addNode(nodes.get(4));
        grid.removeNode(nodes.get(5));
        grid.tick();
        // Nothing was paid, so grid still holds exactly AE.
        assertEquals(AE, grid.getStoredPower());
    }

    @Test
    void configIsReadOnEachTick() {
        var machines = List.of(machine(0, 1, 0), machine(11, 0, 0), machine(21, 0, 0), machine(30, 1, 0));
        part(level, 0, null, new CablePart());
        part(level, 10, Direction.EAST, new IOBusPart());
        part(level, 20, Direction.EAST, new InterfacePart());
        block(new PatternProviderBlockEntity(new BlockPos(30, 0, 0), EnumSet.of(Direction.UP)));
        // Job i is off only during tick i of the loop, so machine i has been fed in the i ticks
        // before it: at off = 2, 2 x 65,536 = 131,072 FE.
        var switches = List.of(BridgeConfig.CABLES, BridgeConfig.BUSES, BridgeConfig.INTERFACES, BridgeConfig.PROVIDERS);
        for (var off = 0; off < 4; off++) {
            switches.get(off).set(false);
            grid.tick();
            switches.get(off).set(true);
            assertEquals(off * FULL, machines.get(off).getAmount());
        }
        BridgeConfig.ENABLED.set(false);
        // Out of range, so the host keeps the default limit.
        BridgeConfig.MACHINE_LIMIT.set(0);
        // With the mod disabled this tick must give nothing; otherwise the final count would be 5
        // x FULL.
        grid.tick();
        BridgeConfig.ENABLED.set(true);
        grid.tick();
        // Each machine missed one of the four loop ticks and was fed on the last tick: 3 + 1 = 4 x
        // FULL.
        machines.forEach(machine -> assertEquals(4 * FULL, machine.getAmount()));
    }
}
