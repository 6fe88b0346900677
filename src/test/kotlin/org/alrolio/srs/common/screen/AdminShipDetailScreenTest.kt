/*
 * Opens a ship's admin detail screen from the list and checks each button against server state.
 * The buttons cover saving name, owner and notes, copying coordinates, reloading a moved ship, and
 * freezing and activating. They also cover teleporting with the distance and velocity warnings,
 * bringing a ship to the player across dimensions, and a confirmed delete. Two more tests check
 * two refusals: invalid names are refused on the client, and admin packets from a player below the
 * configured level change nothing. SRSConfig values a test changes are restored in finally blocks,
 * since that object is shared by all tests.
 */
package org.alrolio.srs.common.screen

import net.minecraft.class_2960
import org.alrolio.mod.common.AlroLioMod
import org.alrolio.mod.common.createShip
import org.alrolio.mod.common.shipObjectWorld
import org.alrolio.srs.TestGame
import org.alrolio.srs.common.config.SRSConfig
import org.alrolio.srs.common.networking.AdminActionType
import org.alrolio.srs.common.networking.PacketAdminAction
import org.alrolio.srs.common.screen.AdminScreenSteps.openDetail
import org.alrolio.srs.common.shipInfo
import org.joml.Vector3d
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class AdminShipDetailScreenTest {
    private val core = AlroLioMod.vsCore

    @Test
    fun `the detail screen saves, copies, reloads, freezes, teleports both ways and deletes`() {
        val game = TestGame("fabric")
        val ship = game.ship("alpha") // centred at 1601.5, 65.5, 1601.5
        val nether = game.server.createWorld(class_2960("minecraft", "the_nether"))
        val beta = nether.createShip("beta", Vector3d(30.0, 80.0, 30.0), 0, 0)
        val fields = game.openDetail("alpha").textFields()
        // Fields 0, 1 and 2 are name, owner and notes. The saved name also becomes the ship's
        // slug.
        listOf("Titanic", "Steve", "Flagship").forEachIndexed { i, text -> game.retype(fields[i], text) }
        game.click("Save")
        assertEquals("Titanic", ship.slug)
        assertEquals(listOf("Titanic", "Steve", "Flagship"), ship.shipInfo.run { listOf(customName, owner, notes) })

        game.openDetail("Titanic")
        game.click("📋 Copy Coords")
        // The ship is centred at (1601.5, 65.5, 1601.5), and the copied text drops the fractions.
        assertEquals("1601, 65, 1601", game.client.field_1774.clipboard)
        // The ship drifts on the server (5 blocks/s); Reload shows where it is now
        core.teleportShip(game.world.shipObjectWorld, ship, core.newShipTeleportData(Vector3d(40.0, 70.0, 40.0), newVel = Vector3d(3.0, 0.0, 4.0)))
        game.click("Reload")
        assertTrue("Position: X: 40, Y: 70, Z: 40" in game.client.screenText())
        game.click("Freeze")
        assertTrue(ship.isStatic)
        game.openDetail("Titanic")
        game.click("Activate")
        assertFalse(ship.isStatic)

        // The client's player stands at 0, 0, 0: Titanic is 90 blocks off and moves at 5 blocks/s
        try {
            // Speed 5 exceeds the limit of 4, so To Ship opens the warning screen instead of
            // teleporting.
            SRSConfig.tpWarningVelocity = 4.0
            game.openDetail("Titanic")
            game.click("To Ship")
            assertInstanceOf(TeleportWarningScreen::class.java, game.screen)
            game.click("Cancel")
            assertInstanceOf(AdminShipDetailScreen::class.java, game.screen)
            // Cancel returns to the detail screen and leaves the player at the start, x = 0.5.
            assertEquals(0.5, game.player.x)
            // With the limit at 5 the same speed no longer warns, so To Ship teleports at once.
            SRSConfig.tpWarningVelocity = 5.0
            game.click("To Ship")
            assertEquals(listOf(40.0, 70.0, 40.0), listOf(game.player.x, game.player.y, game.player.z))

            // beta at (30, 80, 30) lies sqrt(900 + 6400 + 900) = sqrt(8200), about 90.55, from the
            // origin. That is over the limit of 90, and the screen shows it as 90.
            SRSConfig.tpWarningDistance = 90.0 // beta, in the nether, is 90.5 blocks off
            game.openDetail("beta")
            game.click("To Ship")
            assertTrue("Distance: 90 blocks" in game.client.screenText(), game.client.screenText().toString())
            game.click("Continue Anyway")
        } finally {
            // Both limits return to high values so that other tests meet no warning.
            SRSConfig.tpWarningDistance = 100000.0
            SRSConfig.tpWarningVelocity = 500.0
        }
        assertSame(nether, game.player.method_37908())
        assertEquals(listOf(30.0, 80.0, 30.0), listOf(game.player.x, game.player.y, game.player.z))
        game.openDetail("Titanic")
        // The player is now in the nether, so Ship Here moves Titanic into that dimension at the
        // player's position.
        game.click("Ship Here")
        assertSame(ship, nether.shipObjectWorld.loadedShips.getById(ship.id))
        assertEquals(Vector3d(30.0, 80.0, 30.0), ship.transform.positionInWorld)

        game.openDetail("beta")
        game.click("Delete")
        // Cancel on the confirmation leaves beta in place. Only Yes, Delete removes it and returns
        // to the management screen.
        game.click("Cancel")
        game.click("Delete")
        assertSame(beta, nether.shipObjectWorld.loadedShips.getById(beta.id))
        game.click("Yes, Delete")
        assertNull(nether.shipObjectWorld.loadedShips.getById(beta.id))
        assertInstanceOf(AdminShipManagementScreen::class.java, game.screen)
    }

    @Test
    fun `a name with other than letters, digits, _ and - shows error toasts and sends nothing, a blank one clears it`() {
        val game = TestGame("fabric")
        val ship = game.ship("alpha")
        val (nameField, ownerField) = game.openDetail("alpha").textFields()
        game.retype(ownerField, "Mallory")
        fun savedToasts() = game.client.screenText().count { "✓ Saved" in it }
        val toastsBefore = savedToasts()
        // These contain a space, a dot, a non-ASCII letter and a symbol.
        for (bad in listOf("Sea Wolf", "Sea.Wolf", "Seewölf", "x!")) {
            game.retype(nameField, bad)
            game.click("Save")
            assertInstanceOf(AdminShipDetailScreen::class.java, game.screen, bad) // the list was not requested
        }
        game.client.pressKey(83, 2) // Ctrl+S
        // Neither the clicks nor Ctrl+S add a success toast.
        assertTrue(savedToasts() <= toastsBefore, "no success toast for a refused save")
        assertTrue(game.client.screenText().containsAll(listOf("Invalid name!", "No spaces allowed (a-z, 0-9, _, -)")))
        assertEquals("alpha", ship.slug)
        // The owner typed alongside the bad names was not saved either, so the whole save was
        // refused.
        assertNull(ship.shipInfo.owner)

        game.retype(nameField, "Sea_Wolf-2")
        game.click("Save")
        // Letters, digits, _ and - pass, and the owner typed earlier is saved with the name.
        assertEquals(listOf("Sea_Wolf-2", "Sea_Wolf-2", "Mallory"), ship.shipInfo.run { listOf(ship.slug, customName, owner) })
        // An empty name is accepted and clears the custom name.
        game.retype(game.openDetail("Sea_Wolf-2").textFields()[0], "")
        game.click("Save")
        assertNull(ship.shipInfo.customName)
    }

    @Test
    fun `admin actions from a player below the configured level change nothing`() {
        val game = TestGame("fabric")
        val ship = game.ship("alpha")
        val net = core.simplePacketNetworking
        SRSConfig.adminActionsPermissionLevel = 3
        try {
            game.player.permissionLevel = 2
            // Every action type is sent directly as a packet, bypassing the screen, with its flag
            // true.
            for (action in AdminActionType.values()) net.sendToServer(PacketAdminAction(ship.id, action, true))
            assertSame(ship, game.world.shipObjectWorld.loadedShips.getById(ship.id))
            assertFalse(ship.isStatic)
            // The ship was not deleted, frozen or moved, and the player did not move.
            assertEquals(Vector3d(1601.5, 65.5, 1601.5), ship.transform.positionInWorld)
            assertEquals(listOf(0.5, 64.0, 0.5), listOf(game.player.x, game.player.y, game.player.z))
            game.player.permissionLevel = 3
            net.sendToServer(PacketAdminAction(ship.id, AdminActionType.FREEZE, true))
            assertTrue(ship.isStatic)
        } finally {
            SRSConfig.adminActionsPermissionLevel = 2
            // Restores the player's level 4 used by the other tests.
            game.player.permissionLevel = 4
        }
    }
}
