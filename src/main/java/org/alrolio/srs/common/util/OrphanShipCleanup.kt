/*
 * Periodically deletes loaded ships in every server level that have neither a custom name nor an
 * owner, but only while auto-delete is enabled in config. tick counts down a shared timer and
 * calls runCleanup when it reaches zero.
 */
package org.alrolio.srs.common.util

import net.minecraft.server.MinecraftServer
import org.alrolio.mod.common.shipObjectWorld
import org.alrolio.srs.common.config.SRSConfig
import org.alrolio.srs.common.shipInfo

object OrphanShipCleanup {

    /**
     * Starts at 0, so the first enabled tick cleans up at once; while auto-delete is disabled the
     * countdown does not move.
     */
    private var ticksUntilNextCleanup = 0

    fun tick(server: MinecraftServer) {
        if (!SRSConfig.autoDeleteEnabled) return
        if (ticksUntilNextCleanup <= 0) {
            // Minutes are converted to ticks at 20 per second, so 5 minutes gives 6000.
            ticksUntilNextCleanup = SRSConfig.autoDeleteIntervalMinutes * 60 * 20
            runCleanup(server)
        } else {
            ticksUntilNextCleanup--
        }
    }

    private fun runCleanup(server: MinecraftServer) {
        var deleted = 0
        for (level in server.method_3738()) {
            val shipWorld = level.shipObjectWorld
            // Targets are collected into a list before deleteShip is called, so no ship is deleted
            // while loadedShips is being filtered.
            val toDelete = shipWorld.loadedShips.filter { ship ->
                val info = ship.shipInfo
                info.customName.isNullOrBlank() && info.owner.isNullOrBlank()
            }.toList()
            for (ship in toDelete) {
                shipWorld.deleteShip(ship)
                deleted++
            }
        }
        if (deleted > 0 && SRSConfig.debugMode) {
            println("[SRS] Auto-deleted $deleted orphan ship(s)")
        }
    }
}
