/*
 * Checks the orphan cleanup against three loaded ships. With auto-delete off, all three survive
 * five ticks. Once it is on, the next tick removes the ship that has only a slug. A ship made
 * afterwards survives 1100 ticks but is gone 200 ticks later, when the next one-minute run catches
 * it.
 */
package org.alrolio.srs.common

import org.alrolio.mod.common.shipObjectWorld
import org.alrolio.srs.TestGame
import org.alrolio.srs.common.config.SRSConfig
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class OrphanCleanupTest {
    @Test
    fun `when enabled, cleanup deletes loaded ships with neither name nor owner, then again every interval`() {
        val game = TestGame("fabric")
        val ships = game.world.shipObjectWorld.loadedShips
        game.ship("slug-only", chunkX = 100)
        val named = game.ship(null, chunkX = 102).apply { shipInfo.customName = "Stormbird" }
        val owned = game.ship(null, chunkX = 104).apply { shipInfo.owner = "Steve" }

        game.tick(5)
        assertEquals(3, ships.size)

        SRSConfig.autoDeleteIntervalMinutes = 1
        SRSConfig.autoDeleteEnabled = true
        // The config is shared by the whole JVM, so finally turns cleanup off again and puts back
        // the 30-minute interval for later tests.
        try {
            game.tick()
            assertEquals(setOf(named.id, owned.id), ships.map { it.id }.toSet())

            val late = game.ship(null, chunkX = 106)
            game.tick(1100)
            assertEquals(late, ships.getById(late.id))
            game.tick(200)
            assertEquals(setOf(named.id, owned.id), ships.map { it.id }.toSet())
        } finally {
            SRSConfig.autoDeleteEnabled = false
            SRSConfig.autoDeleteIntervalMinutes = 30
        }
    }
}
