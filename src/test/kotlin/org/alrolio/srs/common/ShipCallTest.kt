/*
 * Tests calling a paired ship to a hub slave. The slave screen's button and a rising redstone
 * signal both move the ship to the slave's position plus its saved offset, with smoke, blinking
 * and an arrival burst along the way. A cooldown, a missing permission, disabled redstone or an
 * unpaired slave turn a call into a no-op. Before each test, a slave and a controller are placed
 * on the floor and a fresh ship is paired through its anchor. Short animation phases keep each
 * wait brief.
 */
package org.alrolio.srs.common

import net.minecraft.class_2338
import net.minecraft.class_3222
import org.alrolio.core.api.ships.LoadedServerShip
import org.alrolio.mod.common.AlroLioMod
import org.alrolio.srs.TestGame
import org.alrolio.srs.common.block.HubSlaveBlock
import org.alrolio.srs.common.block.HubSlaveBlockEntity
import org.alrolio.srs.common.block.ShipAnchorBlock
import org.alrolio.srs.common.config.SRSConfig
import org.alrolio.srs.common.util.BlockBlinkAnimator
import org.alrolio.srs.common.util.ShipTeleportAnimator
import org.joml.Quaterniond
import org.joml.Vector3d
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import kotlin.system.measureTimeMillis

class ShipCallTest {
    private val game = TestGame("fabric")
    private val world = game.world
    private lateinit var ship: LoadedServerShip
    private val slave = class_2338(1, 64, 0)
    private val controller = class_2338(0, 64, 0)
    /**
     * The anchor sits on top of the 3-block stone hull in chunk 100, so it moves with the ship and
     * blinks wherever the ship ends up.
     */
    private val anchor = class_2338(1601, 67, 1601)
    private val slaveEntity get() = world.method_8321(slave) as HubSlaveBlockEntity

    @BeforeEach
    fun `pair the slave with the ship`() {
        SRSConfig.teleportAnimationPhase0Duration = 50
        SRSConfig.teleportAnimationPhase1Duration = 20
        SRSConfig.teleportAnimationPhase3Duration = 20
        game.place("hub_slave", slave)
        game.place("hub_controller", controller)
        ship = game.pairShip(slave)
    }

    @AfterEach
    fun restore() {
        // SRSConfig is global, so every value the tests change is put back here. The client player
        // is reset too, because callFromScreen switches it.
        SRSConfig.teleportAnimationPhase0Duration = 1000
        SRSConfig.teleportAnimationPhase1Duration = 2000
        SRSConfig.teleportAnimationPhase3Duration = 2000
        SRSConfig.hubCallCooldownSeconds = 300
        SRSConfig.hubRedstoneEnabled = true
        AlroLioMod.vsCore.simplePacketNetworking.clientPlayer = game.player
    }

    private fun saveOffset(vararg values: String) {
        game.use(slave)
        // Values go into the text fields in screen order: x, y and z first, then the rotation,
        // whose first value is the yaw.
        game.screen!!.textFields().zip(values).forEach { (field, value) -> field.method_1852(value) }
        game.click("Save Offset")
    }

    private fun callFromScreen(by: class_3222 = game.player) {
        // The screen's packet goes out as the client player, so a call by another player needs
        // that player set here first.
        AlroLioMod.vsCore.simplePacketNetworking.clientPlayer = by
        game.use(slave, by)
        game.click("Call Ship")
    }

    private fun power(on: Boolean) {
        world.setRedstonePower(slave, on)
        // Two ticks let the slave react to the new signal. Calls fire on a rising signal, so
        // power(false) has to come between two power(true) calls.
        game.tick(2)
    }

    /** Ticks until the ship is at [destination] and the call is over; answers what the call showed meanwhile. */
    private fun arrive(destination: Vector3d): Set<String> {
        val seen = mutableSetOf<String>()
        val start = Vector3d(ship.transform.positionInWorld)
        val deadline = System.currentTimeMillis() + 15_000
        // Keeps ticking until the ship is within 1e-9 of the destination and nothing animates or
        // blinks, and fails after 15 seconds of wall-clock time.
        while (ship.transform.positionInWorld.distance(destination) > 1e-9 || ShipTeleportAnimator.isAnimating(ship.id) || BlockBlinkAnimator.isBlinking(slave) || BlockBlinkAnimator.isBlinking(anchor)) {
            check(System.currentTimeMillis() < deadline) { "ship at ${ship.transform.positionInWorld}, not $destination" }
            val before = Vector3d(ship.transform.positionInWorld)
            val particles = world.particlesSpawned
            val animating = ShipTeleportAnimator.isAnimating(ship.id)
            game.tick()
            // A tick that spawns particles during the animation counts as smoke if the ship never
            // left its start, and as arrival if the ship was already at the destination before
            // that tick.
            if (animating && world.particlesSpawned > particles) {
                if (before == start && ship.transform.positionInWorld == start) seen += "smoke"
                if (before.distance(destination) < 1e-9) seen += "arrival"
            }
            // A blink shows up as ACTIVE being off on some tick.
            if (!world.method_8320(slave).method_11654(HubSlaveBlock.ACTIVE)) seen += "slave blinks"
            if (!world.method_8320(anchor).method_11654(ShipAnchorBlock.ACTIVE)) seen += "anchor blinks"
            Thread.sleep(5)
        }
        return seen
    }

    /** Runs [action] and a few ticks; nothing blinks, spawns particles, animates or is logged. */
    private fun assertIgnored(action: () -> Unit) {
        val particles = world.particlesSpawned
        // The log is copied, so entries added later cannot change the snapshot.
        val log = slaveEntity.actionLog.toList()
        action()
        // This is checked before ticking because an accepted call starts blinking at once, as the
        // first test shows.
        assertFalse(BlockBlinkAnimator.isBlinking(slave))
        game.tick(3)
        assertEquals(particles, world.particlesSpawned)
        assertFalse(ShipTeleportAnimator.isAnimating(ship.id))
        assertEquals(log, slaveEntity.actionLog)
    }

    @Test
    fun `the slave screen's call button and a rising redstone signal bring the ship to the slave plus offset`() {
        // With no cooldown, the redstone call at the end is accepted right after the screen call.
        SRSConfig.hubCallCooldownSeconds = 0
        // With the slave at (1,64,0), this offset aims the ship at (3,67,-1) with yaw 90.
        saveOffset("2", "3", "-1", "90", "0", "0")
        val start = Vector3d(ship.transform.positionInWorld)
        val particles = world.particlesSpawned

        callFromScreen()
        assertTrue(BlockBlinkAnimator.isBlinking(slave) && BlockBlinkAnimator.isBlinking(anchor))
        assertTrue(world.particlesSpawned - particles >= 30, "a burst at slave and anchor")
        assertTrue(measureTimeMillis { game.tick() } < 1000, "the call's tick does not stall the server")
        assertTrue(ShipTeleportAnimator.isAnimating(ship.id))
        // The call only starts the animation: after one tick the ship is still at its start.
        assertEquals(start, ship.transform.positionInWorld)

        val shown = setOf("smoke", "arrival", "slave blinks", "anchor blinks")
        assertEquals(shown, arrive(Vector3d(3.0, 67.0, -1.0)))
        val turned = ship.transform.shipToWorldRotation.transform(Vector3d(1.0, 0.0, 0.0))
        // Yaw 90 turns the ship's +x axis to world -z.
        assertTrue(turned.distance(Vector3d(0.0, 0.0, -1.0)) < 1e-6, "yaw 90: $turned")
        assertTrue(slaveEntity.actionLog[0].endsWith("| Ship Called by Steve"), slaveEntity.actionLog.toString())
        assertTrue(world.method_8320(slave).method_11654(HubSlaveBlock.ACTIVE))

        // The slave at (1,64,0) plus (-4,2,5) gives the second destination (-3,66,5), with no
        // rotation.
        saveOffset("-4", "2", "5", "0", "0", "0")
        power(true)
        assertEquals(shown, arrive(Vector3d(-3.0, 66.0, 5.0))) // the anchor blinks where the moved ship keeps it
        assertTrue(ship.transform.shipToWorldRotation.equals(Quaterniond(), 1e-9))
    }

    @Test
    fun `a call within the cooldown, without use permission, by forbidden redstone or to a disconnected or unpaired slave does nothing`() {
        callFromScreen()
        // No offset was saved, so the ship lands on the slave's own position.
        arrive(Vector3d(1.0, 64.0, 0.0))
        assertTrue(slaveEntity.isOnCooldown(System.currentTimeMillis(), SRSConfig.hubCallCooldownSeconds))
        assertIgnored { callFromScreen() }
        assertIgnored { power(true) }
        // Turning the signal off readies the next rising edge.
        power(false)

        SRSConfig.hubCallCooldownSeconds = 0
        game.use(controller)
        // Each click flips a box. The ignored calls below show that public use and redstone are
        // then off for this controller.
        for (label in listOf("Public Use", "Allow Redstone")) game.client.click(game.screen!!.checkboxes().first { it.message == label })
        game.click("Save")
        assertIgnored { callFromScreen(game.newPlayer("Alex", 0)) }
        assertIgnored { power(true) }
        power(false)

        // With hub redstone turned off in the config, a rising signal is ignored as well.
        SRSConfig.hubRedstoneEnabled = false
        world.method_22352(controller, false)
        assertIgnored { power(true) }
        power(false)
        assertIgnored { callFromScreen() }

        SRSConfig.hubRedstoneEnabled = true
        game.use(slave)
        // Disconnect unpairs the slave, so redstone no longer calls anything.
        game.click("Disconnect")
        assertIgnored { power(true) }
    }
}
