/*
 * Runs /srs commands in a Fabric TestGame and checks what the client gets back. The ships command
 * opens the admin screen from a server packet, debug lines appear only while debug mode is on, and
 * the debug admin, namer and list subcommands open screens or list ships. Screen text follows the
 * client's language option. chat() strips colour codes from game.chat() and then clears
 * game.player.messages, so later checks do not see earlier lines.
 */
package org.alrolio.srs.fabric

import org.alrolio.srs.TestGame
import org.alrolio.srs.common.config.SRSConfig
import org.alrolio.srs.common.screen.AdminShipManagementScreen
import org.alrolio.srs.common.screen.ShipNamerScreen
import org.alrolio.srs.common.shipInfo
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class FabricCommandsTest {
    private val game = TestGame("fabric")

    /**
     * The regex removes each section sign together with the character after it, so "§aDebug"
     * becomes "Debug".
     */
    private fun chat() = game.chat().map { it.replace(Regex("§."), "") }.also { game.player.messages.clear() }

    @Test
    fun `client start lets the server's packets open their screens`() {
        game.ship("Ark")
        // A result of 1 means the command succeeded.
        assertEquals(1, game.command("/srs ships"))
        assertTrue(game.screen is AdminShipManagementScreen)
        assertTrue("Ark" in game.client.screenText())
    }

    @Test
    fun `toggle debug flips debug mode and debug lines then reach the player`() {
        game.command("/srs toggle debug")
        game.command("/srs ships")
        assertTrue(SRSConfig.debugMode)
        assertEquals(listOf("[SRS] Debug mode: ON", "[SRS Debug] Server: PacketRequestShipList erhalten"), chat())
        game.command("/srs toggle debug")
        game.command("/srs ships")
        assertFalse(SRSConfig.debugMode)
        assertEquals(listOf("[SRS] Debug mode: OFF"), chat())
    }

    @Test
    fun `debug admin, namer and list open the screens and list the loaded ships`() {
        assertEquals(0, game.command("/srs debug list"))
        assertEquals(0, game.command("/srs debug namer"))
        // Before any ship exists, both subcommands return 0. Their lines appear in the order the
        // subcommands ran, list first.
        assertEquals(listOf("[SRS Debug] Keine Schiffe geladen", "[SRS Debug] Kein Schiff gefunden"), chat())

        val ship = game.ship("ark-1")
        ship.shipInfo.apply { customName = "Ark"; owner = "Alex"; notes = "cargo" }
        game.command("/srs debug admin")
        assertTrue(game.screen is AdminShipManagementScreen)
        game.command("/srs debug namer")
        val namer = game.screen as ShipNamerScreen
        // The namer's two text fields show the ship info's customName and then its owner. The
        // notes go in the single edit box.
        assertEquals(listOf("Ark", "Alex"), namer.textFields().map { it.method_1882() })
        assertEquals("cargo", namer.editBoxes().single().method_44405())
        game.command("/srs debug list")
        // The slug is the name passed to game.ship, and name is the customName set on the ship
        // info.
        assertEquals(listOf("[SRS Debug] Geladene Schiffe: 1", "[SRS Debug] id=${ship.id} slug=ark-1 name=Ark static=false"), chat())
    }

    @Test
    fun `screens speak the client's language and translatable keys have en_us text`() {
        val options = game.client.field_1690
        // en_us runs last, so the screen left open is the English one whose search field is
        // checked after the loop.
        for ((code, title, all) in listOf(Triple("de_de", "Schiff-Verwaltung", "Alle"), Triple("it_it", "Gestione Navi", "Tutti"), Triple("en_us", "Ship Management", "All"))) {
            // Switching the language option before each command makes every newly opened screen
            // use that language.
            options.field_1883 = code
            game.command("/srs ships")
            assertTrue(title in game.client.screenText(), code)
            // Finding the button by its translated label shows the label is translated, not only
            // the title.
            game.screen!!.button(all)
        }
        assertEquals("Search", game.screen!!.textFields().single().message)
    }
}
