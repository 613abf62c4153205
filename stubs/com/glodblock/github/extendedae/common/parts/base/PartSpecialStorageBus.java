// Stand-in for an optional AE2 add-on: its storage bus, which the mod finds by class name.
package com.glodblock.github.extendedae.common.parts.base;

import appeng.parts.AEBasePart;

public class PartSpecialStorageBus extends AEBasePart {
}
