/*
 * Checks that controller, slave and anchor data survive a save-and-load round trip and the client
 * update packet. Non-default values are first set through the screens. For each block, a data list
 * from the server's entity is then compared with two others. One comes from a new entity that read
 * the saved tag. The other comes from an entity on a second world, filled by the update packet.
 */
package org.alrolio.srs.common.block

import net.minecraft.class_1937
import net.minecraft.class_2338
import net.minecraft.class_2586
import net.minecraft.class_2622
import org.alrolio.srs.TestGame
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class PersistenceTest {
    @Test
    fun `controller, slave and anchor data survive saving and loading and reach the client`() {
        val g = TestGame("fabric")
        val ctrl = g.at(0)
        val slavePos = g.at(1)
        val anchor = class_2338(1601, 67, 1601)
        g.place("hub_slave", slavePos)
        g.place("hub_slave", g.at(2))
        g.place("hub_controller", ctrl)
        g.pairShip(slavePos, "Argo")
        g.use(ctrl)
        g.retype(0, "Dock A")
        // Each click flips one checkbox, which gives the expected false, true, false, false for
        // public open, edit, use and redstone checked below.
        g.screen!!.checkboxes().forEach { g.client.click(it) } // every permission away from its default
        g.click("Save")
        g.use(slavePos)
        g.click("Set Current Position")
        g.use(slavePos)
        // Fields 2 to 5 are offset Z, yaw, pitch and roll. Fields 0 and 1 keep 1600.5 and 1.5 from
        // Set Current Position.
        g.retype(2, "-3.25")
        g.retype(3, "45")
        g.retype(4, "-10")
        g.retype(5, "12.5")
        g.click("Save Offset")

        // What each kind of block entity keeps, read from any copy of it
        fun HubControllerBlockEntity.data() = listOf(ownerUUID, ownerName, controllerName, allowPublicOpen, allowPublicEdit, allowPublicUse, allowRedstone, connectedSlaves)
        fun HubSlaveBlockEntity.data() = listOf(slaveUUID, isConnectedToController, controllerPos, controllerDimension, pairedShipId, pairedShipName,
            offsetX, offsetY, offsetZ, rotationYaw, rotationPitch, rotationRoll, actionLog)
        fun ShipAnchorBlockEntity.data() = listOf(pairedSlavePos, pairedSlaveDimension)
        fun data(be: class_2586?) = when (be) {
            is HubControllerBlockEntity -> be.data()
            is HubSlaveBlockEntity -> be.data()
            is ShipAnchorBlockEntity -> be.data()
            else -> error("no block entity: $be")
        }

        // An anonymous world built with true as the first constructor argument, used as the
        // receiving client side for the update packets.
        val clientWorld = object : class_1937(true, g.world.method_27983()) {}
        for (pos in listOf(ctrl, slavePos, anchor)) {
            val saved = g.world.method_8321(pos)!!
            val state = g.world.method_8320(pos)
            // A new, empty entity from the block's own factory, so the comparison passes only if
            // the saved tag restores every listed field.
            val loaded = (state.method_26204() as net.minecraft.class_2343).method_10123(pos, state)!!
            loaded.method_11014(saved.method_38244())
            assertEquals(data(saved), data(loaded))

            // Setting the state first lets this world create the block entity that the packet then
            // fills.
            clientWorld.method_8652(pos, state, 2)
            assertTrue(class_2622.method_38585(saved).apply(clientWorld))
            assertEquals(data(saved), data(clientWorld.method_8321(pos)))
        }
        assertEquals(listOf(g.player.method_5667(), "Steve", "Dock A", false, true, false, false, setOf(slavePos, g.at(2))),
            data(g.world.method_8321(ctrl)))
        val slave = g.be<HubSlaveBlockEntity>(slavePos)
        // Newest first: the offset save came after the position save.
        assertEquals(listOf("Offset Saved by Steve", "Position Saved by Steve"), slave.actionLog.map { it.substringAfter(" | ") })
        assertEquals(listOf(true, ctrl, "minecraft:overworld", "Argo", 1600.5, 1.5, -3.25, 45f, -10f, 12.5f),
            slave.run { listOf(isConnectedToController, controllerPos, controllerDimension, pairedShipName, offsetX, offsetY, offsetZ, rotationYaw, rotationPitch, rotationRoll) })
        assertEquals(listOf(slavePos, "minecraft:overworld"), data(g.world.method_8321(anchor)))
    }
}
