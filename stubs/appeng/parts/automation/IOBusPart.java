// Stand-in for AE2: an import or export bus.
package appeng.parts.automation;

import appeng.parts.AEBasePart;

public class IOBusPart extends AEBasePart {
}
