// Stand-in for AE2: a part or block hosting an ME interface.
package appeng.helpers;

public interface InterfaceLogicHost {
}
