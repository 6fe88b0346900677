/*
 * Runs when the item is used on a block. If the feature is enabled and the level is a class_3218,
 * it finds the ship managing the clicked position. It then asks SRSPackets, through
 * executeOrSchedule, to open the naming screen for the using player, passing that position and the
 * ship id.
 */
package org.alrolio.srs.common.item

import net.minecraft.class_1269
import net.minecraft.class_1792
import net.minecraft.class_1838
import net.minecraft.class_3218
import net.minecraft.class_3222
import net.minecraft.class_2561
import org.alrolio.core.api.ships.LoadedServerShip
import org.alrolio.mod.common.executeOrSchedule
import org.alrolio.mod.common.getLoadedShipManagingPos
import org.alrolio.mod.common.getShipManagingPos
import org.alrolio.srs.common.config.SRSConfig
import org.alrolio.srs.common.networking.SRSPackets

/**
 * Ein Item, mit dem ein Schiff benannt werden kann.
 * Wird rechts auf einen Block eines Schiffs geklickt, öffnet sich der Naming-Screen.
 */
class ShipNamerItem(properties: class_1792.class_1793) : class_1792(properties) {
    
    override fun method_7884(ctx: class_1838): class_1269 {
        // With the config switch off, the method returns before any ship lookup, so no screen
        // packet is sent.
        if (!SRSConfig.shipNamerEnabled) return class_1269.field_5811
        
        val pos = ctx.method_8037()
        // Any other level type returns method_29236(true) early, so the ship lookup never runs
        // there.
        val level = ctx.method_8045() as? class_3218 ?: return class_1269.method_29236(true)
        
        // The loaded-ship lookup runs first. The general lookup is only a fallback, and its result
        // counts only if it is also a LoadedServerShip.
        val serverShip = level.getLoadedShipManagingPos(pos)
            ?: level.getShipManagingPos(pos) as? LoadedServerShip
            ?: return class_1269.field_5811  // Kein Schiff erwischt
        val serverPlayer = ctx.method_8036() as? class_3222
            ?: return class_1269.field_5811
        
        executeOrSchedule(level) {
            if (SRSConfig.debugMode) {
                serverPlayer.method_43496(
                    class_2561.method_43470("[SRS ShipNamer] Item genutzt; öffne Screen für Schiff ${serverShip.id}")
                )
            }
            SRSPackets.openShipNamerScreen(
                serverPlayer,
                pos,
                serverShip.id
            )
        }
        
        return class_1269.method_29236(level.field_9236)
    }
}
