/*
 * Checks who may use /srs ships. A player below the configured command level gets result 0 and no
 * screen, and the server answers none of the admin screens' request packets. At the configured
 * level the command returns 1 and opens a list that holds ships from the overworld and the nether.
 * From the console it returns 0 with a players-only message.
 */
package org.alrolio.srs.common.screen

import net.minecraft.class_2168
import net.minecraft.class_2960
import org.alrolio.mod.common.AlroLioMod
import org.alrolio.mod.common.createShip
import org.alrolio.srs.TestGame
import org.alrolio.srs.common.config.SRSConfig
import org.alrolio.srs.common.networking.PacketRequestShipBlocks
import org.alrolio.srs.common.networking.PacketRequestShipData
import org.alrolio.srs.common.networking.PacketRequestShipList
import org.joml.Vector3d
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class AdminShipsCommandTest {
    @Test
    fun `srs ships needs the configured level, lists the ships of every dimension and is for players only`() {
        val game = TestGame("fabric")
        val pearl = game.ship("Pearl")
        game.server.createWorld(class_2960("minecraft", "the_nether")).createShip("Ghast", Vector3d(8.0, 80.0, 8.0), 0, 0)
        SRSConfig.commandPermissionLevel = 3
        try {
            game.player.permissionLevel = 2
            // Level 2 is below the configured 3.
            assertEquals(0, game.command("/srs ships"))
            assertNull(game.screen)
            // nor do the admin screens' requests get an answer (debug lines would show each)
            SRSConfig.debugMode = true
            // Counts both the game's chat list and the client player's messages, so any reply or
            // debug line would change one of them.
            val chats = game.chat().size to game.client.field_1724!!.messages.size
            for (request in listOf(PacketRequestShipList(), PacketRequestShipData(pearl.id), PacketRequestShipBlocks(pearl.id))) {
                AlroLioMod.vsCore.simplePacketNetworking.sendToServer(request)
            }
            assertNull(game.screen)
            // Still no screen and no new line, so the requests went unanswered.
            assertEquals(chats, game.chat().size to game.client.field_1724!!.messages.size)
            SRSConfig.debugMode = false
            game.player.permissionLevel = 3
            assertEquals(1, game.command("/srs ships"))
        } finally {
            SRSConfig.commandPermissionLevel = 2
            SRSConfig.debugMode = false
            game.player.permissionLevel = 4
        }
        assertInstanceOf(AdminShipManagementScreen::class.java, game.screen)
        val shown = game.client.screenText()
        assertTrue(shown.containsAll(listOf("Pearl", "Ghast", "Page 1/1 (2 ships)")), "$shown")

        val console = class_2168(game.server, null, 4)
        // The console source is refused with 0 and a single players-only message.
        assertEquals(0, game.server.commandDispatcher.execute("srs ships", console))
        assertEquals(listOf("This command can only be used by players!"), console.messages.map { it.string })
    }
}
