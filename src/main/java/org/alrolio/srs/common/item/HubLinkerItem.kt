/*
 * Implements a two-step pairing tool. Using it on a ship anchor records the ship id, anchor
 * position and dimension in the item stack's NBT. Using it next on a hub slave reads that record
 * back, checks the controller's permissions, and checks that the ship is loaded and the anchor
 * still stands. It then writes the pairing into the slave, the ship's attachment and the anchor
 * block entity, and clears the record. The stack's NBT is the only state carried between the two
 * clicks, and all of this work runs in the server world.
 */
package org.alrolio.srs.common.item

import net.minecraft.class_1268
import net.minecraft.class_1269
import net.minecraft.class_1271
import net.minecraft.class_1657
import net.minecraft.class_1792
import net.minecraft.class_1799
import net.minecraft.class_1838
import net.minecraft.class_1937
import net.minecraft.class_2338
import net.minecraft.class_2487
import net.minecraft.class_3218
import org.alrolio.mod.common.shipObjectWorld
import org.alrolio.srs.common.AnchorInfo
import org.alrolio.srs.common.block.HubControllerBlockEntity
import org.alrolio.srs.common.block.HubSlaveBlock
import org.alrolio.srs.common.block.HubSlaveBlockEntity
import org.alrolio.srs.common.block.SRSBlocks
import org.alrolio.srs.common.block.ShipAnchorBlock
import org.alrolio.srs.common.block.ShipAnchorBlockEntity
import org.alrolio.srs.common.shipInfo

/**
 * Hub Linker Item
 * Used to pair ship anchors with hub slaves by clicking: first on the anchor, then on the slave
 * Shift+right-click to reset the linker
 */
class HubLinkerItem(properties: class_1792.class_1793) : class_1792(properties) {

    /**
     * NBT keys for the pending anchor record. handleAnchorClick writes all six of them, and
     * handleSlaveClick reads them and then removes them.
     */
    companion object {
        private const val TAG_HAS_ANCHOR = "HasAnchor"
        private const val TAG_SHIP_ID = "ShipId"
        private const val TAG_ANCHOR_POS_X = "AnchorPosX"
        private const val TAG_ANCHOR_POS_Y = "AnchorPosY"
        private const val TAG_ANCHOR_POS_Z = "AnchorPosZ"
        private const val TAG_ANCHOR_DIMENSION = "AnchorDimension"
    }

    /**
     * Dispatches on the clicked block type and passes for any other block. On the client it
     * reports success without doing anything, which makes the server-world casts below valid.
     */
    override fun method_7884(context: class_1838): class_1269 {
        val level = context.method_8045()
        val pos = context.method_8037()
        val player = context.method_8036() ?: return class_1269.field_5811
        val stack = context.method_8041()
        val blockState = level.method_8320(pos)

        if (level.field_9236) return class_1269.field_5812

        when {
            blockState.method_26204() == SRSBlocks.SHIP_ANCHOR -> {
                return handleAnchorClick(level as class_3218, pos, stack)
            }
            blockState.method_26204() == SRSBlocks.HUB_SLAVE -> {
                return handleSlaveClick(level as class_3218, pos, player, stack)
            }
        }

        return class_1269.field_5811
    }

    /**
     * Sneak-use in the air clears a pending record on the server only; in every other case the use
     * passes.
     */
    override fun method_7836(
        level: class_1937,
        player: class_1657,
        hand: class_1268
    ): class_1271<class_1799> {
        val stack = player.method_5998(hand)

        // Shift+right-click to reset
        if (player.method_5715() && !level.field_9236) {
            val nbt = stack.method_7969()
            if (nbt != null && nbt.method_10577(TAG_HAS_ANCHOR)) {
                // Replaces the whole tag with an empty one, so any other data on the stack is
                // dropped as well.
                stack.method_7980(class_2487())
                return class_1271.method_22427(stack)
            }
        }

        return class_1271.method_22430(stack)
    }

    private fun handleAnchorClick(
        level: class_3218,
        pos: class_2338,
        stack: class_1799
    ): class_1269 {
        // Fails without touching the stack unless the anchor's block entity is present.
        if (level.method_8321(pos) !is ShipAnchorBlockEntity) return class_1269.field_5814

        // Verify the anchor is on a ship by checking chunk claims
        val chunkX = pos.method_10263() shr 4
        // An arithmetic shift by 4 floors to the chunk index: 35 gives 2, and -1 gives -1 rather
        // than 0.
        val chunkZ = pos.method_10260() shr 4

        val allShips = level.shipObjectWorld.allShips
        // Takes the first ship whose claim covers that chunk. If no ship does, the anchor counts
        // as off-ship and the click fails.
        val ship = allShips.firstOrNull { it.chunkClaim.contains(chunkX, chunkZ) }
            ?: return class_1269.field_5814

        // Store anchor info in stack
        val nbt = stack.method_7948()
        nbt.method_10556(TAG_HAS_ANCHOR, true)
        nbt.method_10544(TAG_SHIP_ID, ship.id)
        nbt.method_10569(TAG_ANCHOR_POS_X, pos.method_10263())
        nbt.method_10569(TAG_ANCHOR_POS_Y, pos.method_10264())
        nbt.method_10569(TAG_ANCHOR_POS_Z, pos.method_10260())
        // The dimension id is stored as text so the slave click can compare it with its own world.
        nbt.method_10582(TAG_ANCHOR_DIMENSION, level.method_27983().method_29177().toString())

        return class_1269.field_5812
    }

    private fun handleSlaveClick(
        level: class_3218,
        pos: class_2338,
        player: class_1657,
        stack: class_1799
    ): class_1269 {
        // Requires a slave block entity, a pending record and a ship id. Otherwise the click fails
        // and the record stays on the stack.
        val slaveEntity = level.method_8321(pos) as? HubSlaveBlockEntity ?: return class_1269.field_5814
        val nbt = stack.method_7969() ?: return class_1269.field_5814

        if (!nbt.method_10577(TAG_HAS_ANCHOR)) return class_1269.field_5814
        if (!nbt.method_10545(TAG_SHIP_ID)) return class_1269.field_5814

        val shipId = nbt.method_10537(TAG_SHIP_ID)
        val anchorPosX = nbt.method_10550(TAG_ANCHOR_POS_X)
        val anchorPosY = nbt.method_10550(TAG_ANCHOR_POS_Y)
        val anchorPosZ = nbt.method_10550(TAG_ANCHOR_POS_Z)
        val anchorPos = class_2338(anchorPosX, anchorPosY, anchorPosZ)
        val savedDimension = nbt.method_10558(TAG_ANCHOR_DIMENSION)

        // Permission check against the slave's hub controller, if it has one
        val controllerPos = slaveEntity.controllerPos
        // If the slave has no controller position, or the block there is not a controller, the
        // permission check is skipped.
        val controllerEntity = controllerPos?.let { level.method_8321(it) }
            as? HubControllerBlockEntity
        if (controllerEntity != null) {
            // Check if player is owner or if public editing is allowed
            val isOwner = controllerEntity.ownerUUID == player.method_5667()
            if (!isOwner && !controllerEntity.allowPublicEdit) {
                return class_1269.field_5814
            }
        }

        // The ship must be loaded and its anchor still stand where it was recorded, in this dimension
        val loadedShip = level.shipObjectWorld.loadedShips.getById(shipId)
            ?: return class_1269.field_5814
        val anchorState = level.method_8320(anchorPos)
        // The stored position is looked up in the current world, so a dimension mismatch must be
        // rejected even when an anchor happens to sit at the same coordinates.
        if (savedDimension != level.method_27983().method_29177().toString() ||
            anchorState.method_26204() != SRSBlocks.SHIP_ANCHOR) return class_1269.field_5814

        // Link slave to ship
        slaveEntity.pairedShipId = shipId
        val shipInfo = loadedShip.shipInfo
        // Without a custom name, the slave shows the first 8 characters of the id's decimal text:
        // id 1234567890 gives "Ship #12345678".
        slaveEntity.pairedShipName = shipInfo.customName ?: "Ship #${shipId.toString().take(8)}"
        // Marks the slave as changed so the new pairing is saved.
        slaveEntity.method_5431()

        // Update active state
        HubSlaveBlock.updateActiveState(level, pos, slaveEntity)

        // Link anchor to slave
        val facing = anchorState.method_11654(ShipAnchorBlock.FACING)
        // Uses the facing from the anchor state checked above and records both ends of the pairing
        // on the ship's info, which is then stored back on the loaded ship.
        shipInfo.anchorInfo = AnchorInfo.create(
            anchorPos = anchorPos,
            anchorDirection = facing,
            pairedSlavePos = pos,
            pairedSlaveDimension = level.method_27983().method_29177().toString()
        )
        loadedShip.setAttachment(shipInfo)

        // If the anchor block entity is missing, only the slave and the ship record the pairing.
        val anchorEntity = level.method_8321(anchorPos) as? ShipAnchorBlockEntity
        if (anchorEntity != null) {
            anchorEntity.pairedSlavePos = pos
            anchorEntity.pairedSlaveDimension = level.method_27983().method_29177().toString()
            anchorEntity.method_5431()
            ShipAnchorBlock.updateActiveState(level, anchorPos, anchorEntity)
        }

        // Clear linker
        stack.method_7969()?.method_10551(TAG_HAS_ANCHOR)
        // Removes the keys one by one rather than replacing the tag, so other stack data survives,
        // unlike the sneak reset.
        stack.method_7969()?.method_10551(TAG_SHIP_ID)
        stack.method_7969()?.method_10551(TAG_ANCHOR_POS_X)
        stack.method_7969()?.method_10551(TAG_ANCHOR_POS_Y)
        stack.method_7969()?.method_10551(TAG_ANCHOR_POS_Z)
        stack.method_7969()?.method_10551(TAG_ANCHOR_DIMENSION)

        return class_1269.field_5812
    }

    /**
     * Makes the stack glint while an anchor record is pending.
     */
    override fun method_7886(stack: class_1799): Boolean {
        val nbt = stack.method_7969() ?: return false
        return nbt.method_10577(TAG_HAS_ANCHOR)
    }
}
