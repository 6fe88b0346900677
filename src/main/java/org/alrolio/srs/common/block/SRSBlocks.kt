/*
 * Holds the three block instances as lateinit fields assigned before first read.
 */
package org.alrolio.srs.common.block

import net.minecraft.class_2248

object SRSBlocks {

    lateinit var HUB_CONTROLLER: class_2248
    lateinit var HUB_SLAVE: class_2248
    lateinit var SHIP_ANCHOR: class_2248
}
