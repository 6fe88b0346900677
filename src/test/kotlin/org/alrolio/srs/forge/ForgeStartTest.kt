/*
 * Starts a Forge TestGame and checks that the registered blocks, block entity types and ship namer
 * item are the same objects held by SRSBlocks, SRSBlockEntities and SRSItems. It also checks that
 * the creative tab lists five items in order. End-of-tick handlers must run the blink animator,
 * the teleport animator and orphan cleanup, and the ships command must open the admin screen on
 * the client. Each test builds its own game from the field.
 */
package org.alrolio.srs.forge

import net.minecraft.class_1747
import net.minecraft.class_2338
import net.minecraft.class_2960
import net.minecraft.class_7923
import org.alrolio.mod.common.shipObjectWorld
import org.alrolio.srs.TestGame
import org.alrolio.srs.common.block.HubSlaveBlock
import org.alrolio.srs.common.block.SRSBlockEntities
import org.alrolio.srs.common.block.SRSBlocks
import org.alrolio.srs.common.config.SRSConfig
import org.alrolio.srs.common.item.SRSItems
import org.alrolio.srs.common.screen.AdminShipManagementScreen
import org.alrolio.srs.common.shipInfo
import org.alrolio.srs.common.util.BlockBlinkAnimator
import org.alrolio.srs.common.util.ShipTeleportAnimator
import org.joml.Quaterniond
import org.joml.Vector3d
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ForgeStartTest {
    private val game = TestGame("forge")

    private fun id(name: String) = class_2960("srs", name)

    @Test
    fun `forge start registers through deferred registers, fills the holders and ticks animators and cleanup`() {
        // Seven holder values are compared in order with seven registry lookups: three blocks,
        // three block entity types and the namer item.
        assertEquals(
            listOf(SRSBlocks.HUB_CONTROLLER, SRSBlocks.HUB_SLAVE, SRSBlocks.SHIP_ANCHOR, SRSBlockEntities.HUB_CONTROLLER, SRSBlockEntities.HUB_SLAVE, SRSBlockEntities.SHIP_ANCHOR, SRSItems.SHIP_NAMER),
            listOf("hub_controller", "hub_slave", "ship_anchor").map { class_7923.field_41175.method_10223(id(it)) } +
                listOf("hub_controller", "hub_slave", "ship_anchor").map { class_7923.field_41181.method_10223(id(it)) } +
                class_7923.field_41178.method_10223(id("ship_namer"))
        )
        assertEquals(
            listOf("ship_namer", "hub_controller", "hub_slave", "ship_anchor", "hub_linker").map { id(it) },
            class_7923.field_44687.method_10223(id("srs_tab"))!!.entries.map { class_7923.field_41178.method_10221(it.method_7909()) }
        )
        // The hub_slave item's block must be the same HUB_SLAVE object, not a second block with
        // the same id.
        assertSame(SRSBlocks.HUB_SLAVE, (game.item("hub_slave") as class_1747).method_7711())

        // End of tick: the blink animator switches a slave, the teleport animator moves a ship, cleanup deletes orphans
        val slave = class_2338(2, 64, 0)
        game.place("hub_slave", slave)
        BlockBlinkAnimator.startBlink(game.world, slave)
        // startBlink switches the slave on at once, before any tick.
        assertTrue(game.world.method_8320(slave).method_11654(HubSlaveBlock.ACTIVE))
        // The sleep lets 250 ms of real time pass before the tick that must switch the slave off.
        Thread.sleep(250)
        game.tick()
        assertFalse(game.world.method_8320(slave).method_11654(HubSlaveBlock.ACTIVE))

        // The three phase durations are saved and set to 0 so that the animation ends within the
        // three ticks run below; they are restored afterwards.
        val durations = listOf(SRSConfig.teleportAnimationPhase0Duration, SRSConfig.teleportAnimationPhase1Duration, SRSConfig.teleportAnimationPhase3Duration)
        SRSConfig.teleportAnimationPhase0Duration = 0; SRSConfig.teleportAnimationPhase1Duration = 0; SRSConfig.teleportAnimationPhase3Duration = 0
        val named = game.ship("named").apply { shipInfo.customName = "Ark" }
        ShipTeleportAnimator.startAnimation(named, Vector3d(5.0, 70.0, 5.0), Quaterniond(), game.world)
        game.tick(3)
        // The ship's position is copied into a new Vector3d so that equals compares the
        // coordinates (5, 70, 5) exactly.
        assertEquals(Vector3d(5.0, 70.0, 5.0), Vector3d(named.transform.positionInWorld))
        SRSConfig.teleportAnimationPhase0Duration = durations[0]; SRSConfig.teleportAnimationPhase1Duration = durations[1]; SRSConfig.teleportAnimationPhase3Duration = durations[2]

        // The unnamed ship at chunkX 102 is the orphan; the ship named Ark must survive.
        game.ship("orphan", chunkX = 102)
        // Cleanup is on for a single tick only. The check that only the named ship is left shows
        // that the orphan was deleted and the named ship kept.
        SRSConfig.autoDeleteEnabled = true
        game.tick()
        SRSConfig.autoDeleteEnabled = false
        assertEquals(listOf(named), game.world.shipObjectWorld.loadedShips.toList())
    }

    @Test
    fun `client setup lets the server's packets open their screens`() {
        game.ship("Ark")
        assertEquals(1, game.command("/srs ships"))
        assertTrue(game.screen is AdminShipManagementScreen)
        assertTrue("Ark" in game.client.screenText())
    }
}
