/*
 * Initializes the module by registering the ship info attachment type, then its packets and their
 * server-side handlers.
 */
package org.alrolio.srs.common

import org.alrolio.mod.common.AlroLioMod
import org.alrolio.srs.common.networking.SRSPackets

object ShipRetrievalService {
    const val MOD_ID = "srs"

    fun init() {
        AlroLioMod.vsCore.registerAttachment(ShipInfoAttachment::class.java)
        SRSPackets.register()
        SRSPackets.registerServerHandlers()
    }
}
