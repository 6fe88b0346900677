package org.alrolio.srs.common.screen

import net.minecraft.class_2338
import org.alrolio.mod.common.AlroLioMod
import org.alrolio.mod.common.createShip
import org.alrolio.srs.TestGame
import org.alrolio.srs.common.config.SRSConfig
import org.alrolio.srs.common.networking.PacketRequestShipBlocks
import org.alrolio.srs.common.screen.AdminScreenSteps.openDetail
import org.joml.Vector3d
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ShipPreviewTest {
    /** The pixels of the detail screen's 120x120 preview box (at 370, 105 on the 640x360 GUI). */
    private fun TestGame.preview(): IntArray = client.renderFrame().getRGB(370, 105, 120, 120, null, 0, 120)

    /**
     * The box's fill colour, so any other pixel is drawn ship.
     */
    private val background = 0xFF101010.toInt()

    @Test
    fun `the detail screen draws the blocks the server sent for the ship`() {
        val game = TestGame("fabric")
        game.ship("alpha")
        game.openDetail("alpha")
        val box = game.preview()
        assertEquals(background, box[0]) // the cube is drawn from the lower left, its depth up and right
        assertTrue(box.count { it != background } > 6000, "${box.count { it != background }} pixels drawn")
    }

    @Test
    fun `only blocks with a free face are sent, the most exposed first past the maximum`() {
        val game = TestGame("fabric")
        // 27 blocks, of which the 26 outer ones have a free face.
        val ship = game.ship("alpha") // a 3x3x3 cube: 26 blocks outside, the core hidden
        val bar = listOf(class_2338(1610, 64, 1610), class_2338(1611, 64, 1610)) // open on five sides each
        game.world.createShip("twin", Vector3d(1627.0, 64.5, 1610.5), 101, 100)
        // The bar goes onto alpha and, shifted 16 blocks east, onto twin, which then holds only
        // the bar.
        for (pos in bar + bar.map { it.method_10069(16, 0, 0) }) game.world.method_8652(pos, TestGame.stone.method_9564(), 2)
        val clientChat = game.client.field_1724!!.messages
        SRSConfig.debugMode = true
        try {
            AlroLioMod.vsCore.simplePacketNetworking.sendToServer(PacketRequestShipBlocks(ship.id))
            // 26 cube blocks plus the 2 bar blocks make 28, all within the limit.
            assertEquals("[SRS Debug] Client: Empfangen 28 Blöcke für shipId=${ship.id} (total: 28, truncated: false)", clientChat.last().string)
            // Cube blocks show at most 3 free faces, the bar's 5 each, so a limit of 2 keeps just
            // the bar.
            SRSConfig.shipRenderMaxBlocks = 2
            game.openDetail("alpha")
            val kept = game.preview()
            assertEquals("[SRS Debug] Client: Empfangen 2 Blöcke für shipId=${ship.id} (total: 28, truncated: true)", clientChat.last().string)
            // What the preview shows is exactly a ship made of the bar alone
            game.openDetail("twin")
            // Identical pixels prove the two blocks kept for alpha are the bar.
            assertArrayEquals(game.preview(), kept)
            assertTrue(kept.any { it != background })
        } finally {
            SRSConfig.debugMode = false
            // The limit goes back to the value the other tests expect.
            SRSConfig.shipRenderMaxBlocks = 1000
        }
    }
}
