// Stand-in for AE2: an ME interface part.
package appeng.parts.misc;

import appeng.helpers.InterfaceLogicHost;
import appeng.parts.AEBasePart;

public class InterfacePart extends AEBasePart implements InterfaceLogicHost {
}
