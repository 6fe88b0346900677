/*
 * Uses the hub linker as a player would. A use on the top face of an anchor stores that anchor in
 * the stack, and a use on a slave pairs the anchor's ship with the slave and clears the stack. A
 * sneaking use in the air also clears it. The tests check the pairing on both block entities, the
 * ship's attachment and the ACTIVE states. They also check the controller's owner and public-edit
 * rule, and the cases where the slave refuses a stored anchor while the linker keeps it.
 */
package org.alrolio.srs.common.item

import net.minecraft.class_1268
import net.minecraft.class_1799
import net.minecraft.class_2338
import net.minecraft.class_2246
import net.minecraft.class_2350
import net.minecraft.class_2960
import net.minecraft.class_3222
import net.minecraft.useItem
import net.minecraft.useOnBlock
import org.alrolio.core.api.ships.LoadedServerShip
import org.alrolio.mod.common.AlroLioMod
import org.alrolio.mod.common.createShip
import org.alrolio.mod.common.dimensionId
import org.alrolio.mod.common.shipObjectWorld
import org.alrolio.srs.TestGame
import org.alrolio.srs.common.AnchorInfo
import org.alrolio.srs.common.ShipInfoAttachment
import org.alrolio.srs.common.block.HubSlaveBlock
import org.alrolio.srs.common.block.HubSlaveBlockEntity
import org.alrolio.srs.common.block.ShipAnchorBlock
import org.alrolio.srs.common.block.ShipAnchorBlockEntity
import org.alrolio.srs.common.block.be
import org.joml.Vector3d
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class HubLinkerTest {
    private val g = TestGame("fabric")
    private val ctrl = class_2338(0, 64, 0)
    private val slavePos = class_2338(1, 64, 0)
    private fun slave() = g.be<HubSlaveBlockEntity>(slavePos)
    /**
     * Uses the given player's main-hand item on the top face of pos.
     */
    private fun up(pos: class_2338, by: class_3222 = g.player) = by.useOnBlock(pos, class_2350.field_11036)

    /**
     * A test ship in chunk chunkX starts at chunkX * 16, so chunk 100 puts its anchor at (1601,
     * 67, 1601).
     */
    private fun anchorOf(chunkX: Int) = class_2338(chunkX * 16 + 1, 67, 1601)

    /** A ship in chunk (chunkX, 100) with an anchor on top of its hull. */
    private fun anchoredShip(chunkX: Int, name: String? = null): LoadedServerShip = g.ship(null, chunkX).also { ship ->
        name?.let { ship.setAttachment(ShipInfoAttachment(customName = it)) }
        g.place("ship_anchor", anchorOf(chunkX))
    }

    /**
     * A new stack each time, so no anchor carries over from earlier uses. The returned stack is
     * the one in the hand, so its state can be read after later uses.
     */
    private fun holdLinker(by: class_3222 = g.player) = class_1799(g.item("hub_linker")).also { by.setStackInHand(class_1268.field_5808, it) }

    init {
        g.place("hub_slave", slavePos)
        g.place("hub_controller", ctrl)
    }

    @Test
    fun `linker remembers an anchor on a ship and pairs that ship with a slave`() {
        val ship = anchoredShip(100)
        val anchor = anchorOf(100)
        val linker = holdLinker()
        up(anchor)
        // The stack's method_7958 is true here, while the anchor is stored, and false once the
        // linker has been used on the slave.
        assertTrue(linker.method_7958())
        up(slavePos)
        assertFalse(linker.method_7958())
        assertEquals(ship.id, slave().pairedShipId)
        // With no custom name on the ship, the slave shows "Ship #" plus the ship's id.
        assertEquals("Ship #${ship.id}", slave().pairedShipName)
        assertTrue(g.world.method_8320(slavePos).method_11654(HubSlaveBlock.ACTIVE))
        assertTrue(g.world.method_8320(anchor).method_11654(ShipAnchorBlock.ACTIVE))
        assertEquals(slavePos, g.be<ShipAnchorBlockEntity>(anchor).pairedSlavePos)
        // The attachment records the anchor position, the face used, the slave and its dimension.
        assertEquals(
            AnchorInfo.create(anchor, class_2350.field_11036, slavePos, "minecraft:overworld"),
            ship.getAttachment(ShipInfoAttachment::class.java)!!.anchorInfo
        )

        // A second ship in chunk 102 (anchor at 1633 on X) named "Argo"; pairing it replaces the
        // first ship on the same slave.
        anchoredShip(102, "Argo")
        holdLinker()
        up(anchorOf(102))
        up(slavePos)
        assertEquals("Argo", slave().pairedShipName)
    }

    @Test
    fun `linker refuses an anchor off a ship, forgets its anchor on sneak-use, and needs the owner or public edit`() {
        g.place("ship_anchor", class_2338(5, 64, 0))
        val ship = anchoredShip(100)
        val linker = holdLinker()
        // The anchor at (5, 64, 0) is not on a ship, so nothing is stored.
        up(class_2338(5, 64, 0))
        assertFalse(linker.method_7958())
        up(anchorOf(100))
        assertTrue(linker.method_7958())
        // Sneaking is on only for this use, so the later uses on blocks act normally.
        g.player.sneaking = true
        g.player.useItem()
        g.player.sneaking = false
        assertFalse(g.player.method_5998(class_1268.field_5808).method_7958())
        // With nothing stored, the use on the slave pairs nothing.
        up(slavePos)
        assertNull(slave().pairedShipId)

        val bob = g.newPlayer("Bob", 0)
        holdLinker(bob)
        up(anchorOf(100), bob)
        up(slavePos, bob)
        // Bob is not the owner and public edit is still off, so he is refused.
        assertNull(slave().pairedShipId)
        g.use(ctrl)
        g.client.click(g.screen!!.checkboxes()[1]) // allow public edit
        // After the save, the same two uses by Bob pair the ship.
        g.click("Save")
        up(anchorOf(100), bob)
        up(slavePos, bob)
        assertEquals(ship.id, slave().pairedShipId)
    }

    @Test
    fun `linker refuses the slave while its anchor is gone, its ship unloaded or in another dimension, and keeps the anchor`() {
        val ship = anchoredShip(100)
        val broken = holdLinker()
        up(anchorOf(100))
        g.world.method_8652(anchorOf(100), class_2246.field_10124.method_9564(), 3)
        // The stored anchor's block is now air, so the slave refuses.
        up(slavePos)

        g.place("ship_anchor", anchorOf(100))
        val unloaded = holdLinker()
        up(anchorOf(100))
        g.world.shipObjectWorld.deleteShip(ship)
        // The ship was deleted, so the slave refuses though the anchor block stands again.
        up(slavePos)

        // An anchor recorded in the nether; its ship then comes here, where another anchor stands at the same spot
        val nether = g.server.createWorld(class_2960("minecraft", "the_nether"))
        val traveller = nether.createShip(null, Vector3d(8.0, 64.5, 8.0), 0, 0)
        nether.method_8652(class_2338(8, 63, 8), TestGame.stone.method_9564(), 2)
        g.place("ship_anchor", class_2338(8, 64, 8))
        g.player.method_48105(nether, 8.0, 66.0, 8.0, emptySet(), 0f, 0f)
        // The earlier call put an anchor in the overworld at (8, 64, 8). After the player moves to
        // the nether, this one places an anchor there on the stone at (8, 63, 8), and the linker
        // stores it.
        g.place("ship_anchor", class_2338(8, 64, 8))
        val elsewhere = holdLinker()
        up(class_2338(8, 64, 8))
        g.player.method_48105(g.world, 0.5, 64.0, 0.5, emptySet(), 0f, 0f)
        val core = AlroLioMod.vsCore
        // The traveller moves into the overworld, where an anchor stands at the same coordinates.
        // The stored anchor's dimension is still the nether, and the slave refuses.
        core.teleportShip(nether.shipObjectWorld, traveller, core.newShipTeleportData(traveller.transform.positionInWorld, newDimension = g.world.dimensionId))
        up(slavePos)

        assertNull(slave().pairedShipId)
        assertFalse(g.world.method_8320(slavePos).method_11654(HubSlaveBlock.ACTIVE))
        // None of the three refusals cleared the stored anchor.
        assertEquals(listOf(true, true, true), listOf(broken, unloaded, elsewhere).map { it.method_7958() })
    }
}
