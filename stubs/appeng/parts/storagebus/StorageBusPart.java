// Stand-in for AE2: a storage bus.
package appeng.parts.storagebus;

import appeng.parts.AEBasePart;

public class StorageBusPart extends AEBasePart {
}
