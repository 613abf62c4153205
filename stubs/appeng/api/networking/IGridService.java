// Stand-in for AE2: a service each grid has its own of.
package appeng.api.networking;

public interface IGridService {
}
