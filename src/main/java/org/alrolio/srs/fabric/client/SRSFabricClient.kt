package org.alrolio.srs.fabric.client

import net.fabricmc.api.ClientModInitializer
import org.alrolio.srs.common.networking.SRSPackets

/**
 * Fabric client entrypoint for SRS.
 */
class SRSFabricClient : ClientModInitializer {

    /**
     * Fabric calls this once when the client starts, before any server connection.
     */
    override fun onInitializeClient() {
        // Register S2C packet handlers on the client side
        SRSPackets.registerClientHandlers()
    }
}
