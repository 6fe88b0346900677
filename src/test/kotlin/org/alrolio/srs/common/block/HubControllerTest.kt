/*
 * Tests the hub controller block. It needs a sturdy block below and faces back toward the player
 * who places it. It scans the chain of touching hub slaves, within the configured count and
 * distance, and links them. Its screen shows and saves its settings, and a non-owner may open,
 * edit or call only as its public permission boxes allow. Changes around the controller update or
 * clear each slave's link.
 */
package org.alrolio.srs.common.block

import net.minecraft.class_1269
import net.minecraft.class_2246
import net.minecraft.class_2350
import org.alrolio.srs.TestGame
import org.alrolio.srs.common.config.SRSConfig
import org.alrolio.srs.common.screen.HubControllerScreen
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class HubControllerTest {
    private val g = TestGame("fabric")
    private val ctrl = g.at(0)
    private fun controller() = g.be<HubControllerBlockEntity>(ctrl)
    private fun slave(x: Int) = g.be<HubSlaveBlockEntity>(g.at(x))

    @Test
    fun `controller stands on a sturdy block facing the player, connects its slaves, opens and saves its screen, and frees them when its support goes`() {
        // With air below, placing is refused and the spot stays empty.
        assertEquals(class_1269.field_5814, g.place("hub_controller", g.at(0, 80)))
        assertTrue(g.world.method_8320(g.at(0, 79)).method_26215())
        g.place("hub_slave", g.at(1))
        g.place("hub_slave", g.at(2))
        g.pairShip(g.at(1), "Argo")
        g.player.yaw = 90f // looking west
        g.place("hub_controller", ctrl)

        val state = g.world.method_8320(ctrl)
        assertEquals(class_2350.field_11034, state.method_11654(HubControllerBlock.FACING))
        // POWERED is on while slaves are connected; the scan test sees it off when there are none.
        assertTrue(state.method_11654(HubControllerBlock.POWERED))
        // The player who places the controller becomes its owner.
        assertEquals(g.player.method_5667(), controller().ownerUUID)
        assertEquals(setOf(g.at(1), g.at(2)), controller().connectedSlaves)
        assertTrue(slave(2).isConnectedToController && slave(2).controllerPos == ctrl)
        assertTrue(g.world.method_8320(g.at(1)).method_11654(HubSlaveBlock.ACTIVE)) // paired before, active once connected

        g.use(ctrl)
        val screen = g.screen as HubControllerScreen
        val text = g.client.screenText()
        for (line in listOf("Owner: Steve", "Connected Extensions: 2", "Slot 1 @(1,64,0): Argo", "Slot 2 @(2,64,0): Empty", "Hub Controller")) {
            assertTrue(line in text, "$line in $text")
        }
        // The first three boxes are public open, public edit and public use; clicking the second
        // one turns on public edit.
        assertEquals(listOf(true, false, true, true), screen.checkboxes().map { it.method_20372() })
        g.retype(0, "Dock A")
        g.client.click(screen.checkboxes()[1])
        g.click("Save")
        // Saving closes the screen.
        assertNull(g.screen)
        assertEquals("Dock A", controller().controllerName)
        assertTrue(controller().allowPublicEdit)

        // Removing the supporting block takes the controller with it and clears every slave's link
        // and ACTIVE state.
        g.world.method_8652(g.at(0, 63), class_2246.field_10124.method_9564(), 3)
        assertTrue(g.world.method_8320(ctrl).method_26215())
        assertFalse(slave(1).isConnectedToController || slave(2).isConnectedToController)
        assertNull(slave(1).controllerPos)
        assertFalse(g.world.method_8320(g.at(1)).method_11654(HubSlaveBlock.ACTIVE))
    }

    @Test
    fun `the scan follows the chain of touching slaves up to the configured count and distance`() {
        g.place("hub_controller", ctrl)
        // Placed with no slaves around it, the controller is not powered.
        assertFalse(g.world.method_8320(ctrl).method_11654(HubControllerBlock.POWERED))
        try {
            SRSConfig.hubMaxSlaves = 2
            for (x in listOf(1, 2, 3, 5)) g.place("hub_slave", g.at(x))
            // Slaves 1 and 2 fill the limit of two, so 3 is left out even though it touches 2.
            assertEquals(setOf(g.at(1), g.at(2)), controller().connectedSlaves)
            assertFalse(slave(3).isConnectedToController)

            // A limit of -1 lifts the count cap: placing the slave at -1 triggers a rescan that
            // also picks up 3.
            SRSConfig.hubMaxSlaves = -1
            g.place("hub_slave", g.at(-1))
            assertEquals(setOf(g.at(-1), g.at(1), g.at(2), g.at(3)), controller().connectedSlaves)
            assertFalse(slave(5).isConnectedToController) // a gap ends the chain

            // With a distance of 2, the rescan adds the stacked slave at (1,65) but drops slave 3,
            // which is three blocks out, and clears its controllerPos.
            SRSConfig.hubMaxConnectionDistance = 2
            g.player.sneaking = true // to place on top of a slave instead of opening it
            g.place("hub_slave", g.at(1, 65))
            assertEquals(setOf(g.at(-1), g.at(1), g.at(2), g.at(1, 65)), controller().connectedSlaves)
            assertFalse(slave(3).isConnectedToController)
            assertNull(slave(3).controllerPos)
        } finally {
            // These limits are global, so they are put back for later tests.
            SRSConfig.hubMaxSlaves = 5
            SRSConfig.hubMaxConnectionDistance = -1
        }
        g.world.method_22352(g.at(-1), false)
        g.world.method_22352(g.at(1), false)
        // Without the slaves at -1 and 1, nothing touches the controller any more, so it loses
        // POWERED and slave 2 is cut off.
        assertFalse(g.world.method_8320(ctrl).method_11654(HubControllerBlock.POWERED))
        assertFalse(slave(2).isConnectedToController)
    }

    /** The owner ticks the controller screen's public open, edit and use boxes to these values and saves. */
    private fun ownerAllows(open: Boolean, edit: Boolean, use: Boolean) {
        g.use(ctrl)
        val boxes = g.screen!!.checkboxes()
        // Clicks only the boxes whose state differs, since each click flips a box.
        listOf(open, edit, use).forEachIndexed { i, want -> if (boxes[i].method_20372() != want) g.client.click(boxes[i]) }
        g.click("Save")
    }

    @Test
    fun `a non-owner opens, edits and calls only as the controller's public permissions allow`() {
        val bob = g.newPlayer("Bob", 0)
        val slavePos = g.at(1)
        g.place("hub_slave", slavePos)
        g.place("hub_controller", ctrl)
        g.pairShip(slavePos)
        ownerAllows(open = true, edit = false, use = false)
        // The owner holds every permission type whatever the public boxes say.
        assertTrue(HubControllerBlockEntity.PermissionType.values().all { controller().hasPermission(g.player.method_5667(), it) })

        g.asClient(bob) {
            g.use(ctrl, bob)
            // Edit is off for Bob, so this save leaves the default name in place.
            g.retype(0, "Bobs Hub")
            g.click("Save")
            assertEquals("Hub Controller", controller().controllerName)
            g.use(slavePos, bob)
            g.retype(0, "9")
            g.click("Save Offset")
            val sounds = g.world.soundsPlayed
            for (button in listOf("Disconnect", "Call Ship")) {
                g.use(slavePos, bob)
                g.click(button)
            }
            // None of Bob's slave actions took effect: the offset, pairing and log are unchanged,
            // and no sound played.
            assertEquals(0.0, slave(1).offsetX)
            assertTrue(slave(1).pairedShipId != null && slave(1).actionLog.isEmpty())
            assertEquals(sounds, g.world.soundsPlayed) // no call: the slave did not blink
        }

        ownerAllows(open = true, edit = true, use = true)
        g.asClient(bob) {
            g.use(ctrl, bob)
            g.retype(0, "Bobs Hub")
            g.click("Save")
            assertEquals("Bobs Hub", controller().controllerName)
            val sounds = g.world.soundsPlayed
            g.use(slavePos, bob)
            g.click("Call Ship")
            // With use allowed, Bob's call is accepted and plays sounds.
            assertTrue(g.world.soundsPlayed > sounds)
        }

        // With open turned off, Bob gets no screen on either the controller or its slave.
        ownerAllows(open = false, edit = true, use = true)
        g.asClient(bob) {
            for (pos in listOf(ctrl, slavePos)) {
                g.use(pos, bob)
                assertNull(g.screen)
            }
        }
    }
}
