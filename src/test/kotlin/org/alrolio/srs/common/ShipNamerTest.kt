/*
 * Tests the ship namer item. Right-clicking a hull block opens a screen with the ship's name,
 * owner and notes, and saving them also renames the ship's slug. A name with a space is refused
 * with a warning, and the config can switch the item off. A player below command level can change
 * only the ship his screen was opened for.
 */
package org.alrolio.srs.common

import net.minecraft.class_1269
import net.minecraft.class_2338
import net.minecraft.class_339
import org.alrolio.mod.common.AlroLioMod
import org.alrolio.srs.TestGame
import org.alrolio.srs.common.config.SRSConfig
import org.alrolio.srs.common.networking.PacketUpdateShipInfo
import org.alrolio.srs.common.screen.ShipNamerScreen
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ShipNamerTest {
    private val game = TestGame("fabric")
    private val ship = game.ship("old-slug")
    private val namer get() = game.item("ship_namer")
    /**
     * A corner block of the 3-block hull that game.ship builds in chunk 100.
     */
    private val hull = class_2338(1600, 64, 1600)

    /**
     * Clicks into the field and appends text; nothing is cleared first, so this relies on the
     * field starting empty.
     */
    private fun type(field: class_339, text: String) {
        game.client.click(field)
        game.client.typeText(text)
    }

    @Test
    fun `namer opens the screen with the ship's info, saving stores it and renames the ship`() {
        game.useItemOn(namer, hull)
        val empty = game.screen as ShipNamerScreen
        assertEquals(listOf("", ""), empty.textFields().map { it.method_1882() })
        type(empty.textFields()[0], "Stormbird")
        type(empty.textFields()[1], "Steve")
        type(empty.editBoxes()[0], "cargo run")
        game.click("\u2713")

        assertNull(game.screen)
        // Saving the custom name also sets the slug.
        assertEquals("Stormbird", ship.slug)
        assertEquals(listOf("Stormbird", "Steve", "cargo run"), ship.shipInfo.run { listOf(customName, owner, notes) })

        // The opposite corner of the hull opens the same ship, now showing the saved values.
        game.useItemOn(namer, class_2338(1602, 66, 1602))
        val filled = game.screen as ShipNamerScreen
        assertEquals(listOf("Stormbird", "Steve"), filled.textFields().map { it.method_1882() })
        assertEquals("cargo run", filled.editBoxes()[0].method_44405())
    }

    @Test
    fun `a name with spaces is refused with a warning, and the namer is off by config`() {
        game.useItemOn(namer, hull)
        val screen = game.screen!!
        type(screen.textFields()[0], "my ship")
        // The warning appears as soon as the bad name is typed, before any save.
        assertTrue(game.client.screenText().contains("\u26A0 Invalid name!"), game.client.screenText().toString())
        game.click("\u2713")
        // The refused save keeps the same screen open and changes nothing on the ship.
        assertSame(screen, game.screen)
        assertTrue("No spaces allowed (a-z, 0-9, _, -)" in game.client.screenText(), "the warning toast is drawn")
        assertEquals("old-slug", ship.slug)
        assertNull(ship.shipInfo.customName)

        // Closes the screen before checking the config switch.
        game.client.method_1507(null)
        SRSConfig.shipNamerEnabled = false
        try {
            assertEquals(class_1269.field_5811, game.useItemOn(namer, hull))
            assertNull(game.screen)
        } finally {
            SRSConfig.shipNamerEnabled = true
        }
    }

    @Test
    fun `a player below the command level saves only the ship his namer screen was opened for`() {
        val other = game.ship("other", chunkX = 102)
        // Level 0 is below the command level; finally restores level 4 because the player is
        // shared.
        game.player.permissionLevel = 0
        try {
            game.useItemOn(namer, hull)
            type(game.screen!!.textFields()[0], "Mine")
            game.click("\u2713")
            assertEquals("Mine", ship.slug)
            // A hand-built packet for another ship is ignored: that ship's slug and owner stay as
            // they were.
            AlroLioMod.vsCore.simplePacketNetworking.sendToServer(PacketUpdateShipInfo(other.id, "Stolen", "Mallory", null))
            assertEquals(listOf("other", null), listOf(other.slug, other.shipInfo.owner))
        } finally {
            game.player.permissionLevel = 4
        }
    }
}
