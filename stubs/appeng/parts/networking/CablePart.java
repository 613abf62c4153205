// Stand-in for AE2: a cable.
package appeng.parts.networking;

import appeng.parts.AEBasePart;

public class CablePart extends AEBasePart {
}
