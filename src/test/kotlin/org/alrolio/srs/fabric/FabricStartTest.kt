/*
 * Starts a Fabric TestGame with an srs.json and checks the mod's start-up. The config value is
 * read, and the three blocks and their block entity types are registered under the srs namespace.
 * The creative tab lists five items in a fixed order, and tick handlers and commands respond.
 */
package org.alrolio.srs.fabric

import net.minecraft.class_2338
import net.minecraft.class_2960
import net.minecraft.class_7923
import org.alrolio.srs.TestGame
import org.alrolio.srs.common.block.SRSBlockEntities
import org.alrolio.srs.common.block.SRSBlocks
import org.alrolio.srs.common.config.SRSConfig
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class FabricStartTest {
    @Test
    fun `fabric start registers blocks, items, tab, commands and reads srs json`() {
        val game = TestGame("fabric", mapOf("srs.json" to """{"hubMaxSlaves": 7}"""))
        assertEquals(7, SRSConfig.hubMaxSlaves)

        for (id in listOf("hub_controller", "hub_slave", "ship_anchor")) {
            // Asking for the id of the looked-up block gives back srs:<id> only if that block is
            // registered; an unknown id falls back to the registry's default entry.
            val block = class_7923.field_41175.method_10223(class_2960("srs", id))
            assertEquals("srs:$id", class_7923.field_41175.method_10221(block).toString())
            assertTrue(class_7923.field_41181.entries().containsKey(class_2960("srs", id)))
        }
        assertSame(SRSBlocks.HUB_CONTROLLER, class_7923.field_41175.method_10223(class_2960("srs", "hub_controller")))
        assertSame(SRSBlockEntities.HUB_SLAVE, class_7923.field_41181.method_10223(class_2960("srs", "hub_slave")))
        // The tab's entries are compared as an ordered list of item ids, so a change in order
        // fails the test.
        val tab = class_7923.field_44687.method_10223(class_2960("srs", "srs_tab"))!!
        assertEquals(
            listOf("ship_namer", "hub_controller", "hub_slave", "ship_anchor", "hub_linker").map { "srs:$it" },
            tab.entries.map { class_7923.field_41178.method_10221(it.method_7909()).toString() }
        )

        // Commands and the tick handlers are live: placing a controller beside a slave powers it
        game.place("hub_slave", class_2338(1, 64, 0))
        game.place("hub_controller", class_2338(0, 64, 0))
        assertTrue(game.world.method_8320(class_2338(0, 64, 0)).method_11654(org.alrolio.srs.common.block.HubControllerBlock.POWERED))
        // A result of 1 shows the /srs command tree was registered on the server.
        assertEquals(1, game.command("/srs toggle debug"))
    }
}
