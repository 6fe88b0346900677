/*
 * Drives the hub slave's screen through the test game's client. A slave at (1, 64, 0) with a
 * controller beside it is paired with a ship, and each test clicks buttons. It then reads the
 * results from the slave block entity, the chat and the block states. The tests cover saved
 * offsets and rotations, the ship's current position and rotation taken as the offset, the
 * disconnect, and the action log, which is kept newest first.
 */
package org.alrolio.srs.common.block

import java.lang.Math.toRadians
import java.util.Locale
import org.alrolio.mod.common.AlroLioMod
import org.alrolio.mod.common.shipObjectWorld
import org.alrolio.srs.TestGame
import org.alrolio.srs.common.screen.HubSlaveScreen
import org.joml.Quaterniond
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class HubSlaveScreenTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets a fresh game with the
     * slave and controller placed anew by init.
     */
    private val g = TestGame("fabric")
    private val slavePos = g.at(1)
    private fun slave() = g.be<HubSlaveBlockEntity>(slavePos)
    /**
     * Keeps only the text after the first " | " of each entry, so assertions compare just the
     * action part, in the block entity's order, newest first.
     */
    private fun log() = slave().actionLog.map { it.substringAfter(" | ") }
    /**
     * Strips each "§" plus the character after it, the chat formatting codes, from the last n
     * messages.
     */
    private fun lastChat(n: Int) = g.chat().takeLast(n).map { it.replace(Regex("§."), "") }

    init {
        g.place("hub_slave", slavePos)
        g.place("hub_controller", g.at(0))
    }

    @Test
    fun `slave screen saves the offset, takes the ship's current position, disconnects the ship and logs each`() {
        g.pairShip(slavePos, "Argo")
        g.use(slavePos)
        assertTrue(g.screen is HubSlaveScreen)
        assertTrue("✓ Paired Ship: Argo" in g.client.screenText(), "${g.client.screenText()}")
        g.retype(0, "1.5")
        g.retype(1, "-2")
        g.retype(3, "90")
        g.click("Save Offset")
        assertEquals(listOf(1.5, -2.0, 0.0, 90f), slave().run { listOf(offsetX, offsetY, offsetZ, rotationYaw) })
        // Kept so the finally block can restore the JVM-wide default for the tests that run after
        // this one.
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.GERMANY) // a comma decimal separator: an edited field still reads back
        try {
            g.use(slavePos)
            g.client.click(g.screen!!.textFields()[0])
            // The field reopens as "1.50". END then BACKSPACE leave "1.5", and typing "5" gives
            // "1.55", so the saved 1.55 shows the dot was still parsed under the German locale.
            g.client.pressKey(269) // END
            g.client.pressKey(259) // BACKSPACE
            g.client.typeText("5")
            g.click("Save Offset")
        } finally {
            Locale.setDefault(locale)
        }
        assertEquals(1.55, slave().offsetX)
        g.use(slavePos)
        // Offsets show two decimals and angles one, in the order X, Y, Z, yaw, pitch, roll.
        assertEquals(listOf("1.55", "-2.00", "0.00", "90.0", "0.0", "0.0"), g.screen!!.textFields().map { it.method_1882() })

        g.click("Set Current Position") // ship at (1601.5, 65.5, 1601.5), slave at (1, 64, 0)
        // The offset is ship minus slave: 1601.5 - 1 = 1600.5, 65.5 - 64 = 1.5 and 1601.5 - 0 =
        // 1601.5. The yaw returns to 0 because the ship is not rotated.
        assertEquals(listOf(1600.5, 1.5, 1601.5, 0f), slave().run { listOf(offsetX, offsetY, offsetZ, rotationYaw) })
        assertEquals(
            listOf("Current ship position saved as offset", "Offset: X=1600.50 Y=1.50 Z=1601.50", "Rotation: Yaw=0.0 Pitch=0.0 Roll=0.0"),
            lastChat(3)
        )

        g.use(slavePos)
        g.click("Disconnect")
        assertNull(slave().pairedShipId)
        assertFalse(g.world.method_8320(slavePos).method_11654(HubSlaveBlock.ACTIVE))
        assertFalse(g.world.method_8320(g.at(1601, 67, 1601)).method_11654(ShipAnchorBlock.ACTIVE)) // the ship's anchor too
        // Newest first: the disconnect, then the position, then the two offset saves from earlier.
        assertEquals(listOf("Ship Disconnected by Steve", "Position Saved by Steve", "Offset Saved by Steve", "Offset Saved by Steve"), log())
    }

    @Test
    fun `the log keeps the ten newest entries, newest first`() {
        g.pairShip(slavePos)
        g.use(slavePos)
        g.click("Set Current Position")
        // Together with the position entry this writes eleven entries, one more than the log
        // keeps.
        repeat(10) {
            g.use(slavePos)
            g.click("Save Offset")
        }
        // The oldest entry, the position save, has been dropped.
        assertEquals(List(10) { "Offset Saved by Steve" }, log())
        g.use(slavePos)
        g.click("Disconnect")
        // The disconnect pushes out the oldest offset entry, leaving one plus nine.
        assertEquals(listOf("Ship Disconnected by Steve") + List(9) { "Offset Saved by Steve" }, log())
        g.use(slavePos) // the screen shows the five newest
        val shown = g.client.screenText().filter { " | " in it }.map { it.substringAfter(" | ") }
        assertEquals(listOf("Ship Disconnected by Steve") + List(4) { "Offset Saved by Steve" }, shown)
    }

    @Test
    fun `the current position keeps the ship's yaw, pitch and roll`() {
        val ship = g.pairShip(slavePos)
        val cases = listOf(
            Quaterniond().rotateY(toRadians(90.0)) to "Yaw=90.0 Pitch=0.0 Roll=0.0",
            Quaterniond().rotateY(toRadians(-135.0)) to "Yaw=-135.0 Pitch=0.0 Roll=0.0",
            // the order the call rebuilds the rotation in: yaw, then pitch, then roll
            Quaterniond().rotateY(toRadians(45.0)).rotateX(toRadians(30.0)).rotateZ(toRadians(-60.0)) to "Yaw=45.0 Pitch=30.0 Roll=-60.0",
        )
        // Each case teleports the ship in place with a new rotation and then checks the angles
        // both in the chat line and in the block entity.
        for ((rotation, line) in cases) {
            val core = AlroLioMod.vsCore
            core.teleportShip(g.world.shipObjectWorld, ship, core.newShipTeleportData(ship.transform.positionInWorld, rotation))
            g.use(slavePos)
            g.click("Set Current Position")
            assertEquals("Rotation: $line", lastChat(1).single())
            val angles = line.split(" ").map { it.substringAfter("=").toFloat() }
            // Rounding to one decimal absorbs the float error of turning the quaternion back into
            // angles, so 44.99997 compares as 45.0.
            assertEquals(angles, slave().run { listOf(rotationYaw, rotationPitch, rotationRoll) }.map { Math.round(it * 10) / 10f })
        }
    }
}
