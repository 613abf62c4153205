// Stand-in for AE2: a cable, in the centre of a cable bus block.
package appeng.parts.networking;

import appeng.parts.AEBasePart;

public class CablePart extends AEBasePart {
}
