// Stand-in for AE2: a service that every grid gets its own instance of.
package appeng.api.networking;

public interface IGridService {
}
