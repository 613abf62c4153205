// Stand-in for AE2: whatever hosts an ME interface, part or block.
package appeng.helpers;

public interface InterfaceLogicHost {
}
