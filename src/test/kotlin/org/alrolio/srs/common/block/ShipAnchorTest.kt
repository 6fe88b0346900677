/*
 * Places a ship anchor by hand to check three things: it needs a sturdy block behind it, it faces
 * away from that block, and it breaks when that block goes. It then pairs slaves with ships to
 * check that the ACTIVE states of slave and anchor follow the pairing. Breaking either side clears
 * the pairing on the other.
 */
package org.alrolio.srs.common.block

import net.minecraft.class_1269
import net.minecraft.class_2246
import net.minecraft.class_2350
import org.alrolio.srs.TestGame
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ShipAnchorTest {
    @Test
    fun `anchor sticks to the sturdy face it was placed on, breaks when that goes and is active while paired`() {
        val g = TestGame("fabric")
        val anchorItem = g.item("ship_anchor")
        // Only air lies behind (5, 70, 0), so placement returns this result and the spot stays
        // empty.
        assertEquals(class_1269.field_5814, g.useItemOn(anchorItem, g.at(5, 70), class_2350.field_11043)) // nothing behind
        assertTrue(g.world.method_8320(g.at(5, 70)).method_26215())

        g.world.method_8652(g.at(5), TestGame.stone.method_9564(), 3)
        // Used on the east face of the stone at (5, 64, 0), the item puts the anchor at (6, 64,
        // 0), facing east.
        g.useItemOn(anchorItem, g.at(5), class_2350.field_11034)
        val anchor = g.at(6)
        val state = g.world.method_8320(anchor)
        assertEquals(class_2350.field_11034, state.method_11654(ShipAnchorBlock.FACING))
        assertFalse(state.method_11654(ShipAnchorBlock.ACTIVE))

        // Removing the block below leaves the anchor standing, since only the block it faces away
        // from holds it.
        g.world.method_8652(g.at(6, 63), class_2246.field_10124.method_9564(), 3) // not its support
        assertTrue(g.world.method_8320(anchor).method_26204() is ShipAnchorBlock)
        g.world.method_8652(g.at(5), class_2246.field_10124.method_9564(), 3)
        assertTrue(g.world.method_8320(anchor).method_26215())

        g.place("hub_slave", g.at(1))
        g.place("hub_controller", g.at(0))
        g.pairShip(g.at(1))
        // The default ship's anchor. With chunkX = 110 the next ship's anchor lands at 110 * 16 +
        // 1 = 1761 on X.
        val shipAnchor = g.at(1601, 67, 1601)
        assertTrue(g.world.method_8320(shipAnchor).method_11654(ShipAnchorBlock.ACTIVE))
        g.world.method_22352(g.at(1), false) // breaking the slave unpairs the anchor
        assertFalse(g.world.method_8320(shipAnchor).method_11654(ShipAnchorBlock.ACTIVE))

        g.place("hub_slave", g.at(1))
        g.pairShip(g.at(1), chunkX = 110)
        g.world.method_22352(g.at(1761, 67, 1601), false) // breaking the anchor unpairs the slave
        assertEquals(null, g.be<HubSlaveBlockEntity>(g.at(1)).pairedShipId)
        assertFalse(g.world.method_8320(g.at(1)).method_11654(HubSlaveBlock.ACTIVE))
    }
}
