/*
 * Holds the three block entity types as lateinit fields that must be assigned before any is read.
 */
package org.alrolio.srs.common.block

import net.minecraft.class_2591

object SRSBlockEntities {

    lateinit var HUB_CONTROLLER: class_2591<HubControllerBlockEntity>
    lateinit var HUB_SLAVE: class_2591<HubSlaveBlockEntity>
    lateinit var SHIP_ANCHOR: class_2591<ShipAnchorBlockEntity>

}
