// Stand-in for an AE2 add-on: its storage bus.
package com.glodblock.github.extendedae.common.parts.base;

import appeng.parts.AEBasePart;

public class PartSpecialStorageBus extends AEBasePart {
}
