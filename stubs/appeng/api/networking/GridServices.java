// Stand-in for AE2: the grid service registry.
package appeng.api.networking;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GridServices {
    private static final Map<Class<?>, Class<? extends IGridServiceProvider>> SERVICES = new LinkedHashMap<>();

    private GridServices() {
    }

    public static <T extends IGridService & IGridServiceProvider> void register(
            Class<? super T> publicInterface, Class<T> implementation) {
        SERVICES.put(publicInterface, implementation);
    }

    /** Builds each registered service for a new grid through its (IGrid) constructor. */
    public static List<IGridServiceProvider> createServices(IGrid grid) {
        var services = new ArrayList<IGridServiceProvider>();
        for (var implementation : SERVICES.values()) {
            try {
                // Only an (IGrid) constructor is tried here; AE2 also injects other grid services
                // as constructor arguments.
                services.add(implementation.getConstructor(IGrid.class).newInstance(grid));
            } catch (ReflectiveOperationException exception) {
                throw new IllegalStateException("Cannot build grid service " + implementation, exception);
            }
        }
        return services;
    }
}
