/*
 * Defines a block that attaches to the face of another block: FACING stores the clicked face, and
 * both placement and the survival check test the block behind it with method_26206. Each block
 * owns a ShipAnchorBlockEntity, and updateActiveState makes ACTIVE follow that entity's
 * shouldBeActive. When the block is replaced by a different block, the hub slave stored in
 * pairedSlavePos is unpaired from its ship.
 */
package org.alrolio.srs.common.block

import net.minecraft.class_1268
import net.minecraft.class_1269
import net.minecraft.class_1657
import net.minecraft.class_1750
import net.minecraft.class_1936
import net.minecraft.class_1937
import net.minecraft.class_2246
import net.minecraft.class_2248
import net.minecraft.class_2338
import net.minecraft.class_2343
import net.minecraft.class_2350
import net.minecraft.class_2415
import net.minecraft.class_2470
import net.minecraft.class_2586
import net.minecraft.class_2680
import net.minecraft.class_2689
import net.minecraft.class_2741
import net.minecraft.class_2746
import net.minecraft.class_2753
import net.minecraft.class_3965
import net.minecraft.class_4538
import net.minecraft.class_4970

import org.alrolio.srs.common.item.HubLinkerItem

class ShipAnchorBlock(properties: class_4970.class_2251) : class_2248(properties), class_2343 {

    companion object {
        val FACING: class_2753 = class_2741.field_12525
        val ACTIVE: class_2746 = class_2746.method_11825("active")

        /**
         * Writes the state only when shouldBeActive differs from the stored ACTIVE value, so
         * repeated calls with no change cause no block update.
         */
        fun updateActiveState(level: class_1937, pos: class_2338, blockEntity: ShipAnchorBlockEntity) {
            val currentState = level.method_8320(pos)
            val shouldBeActive = blockEntity.shouldBeActive()
            val isActive = currentState.method_11654(ACTIVE)

            if (shouldBeActive != isActive) {
                level.method_8652(
                    pos,
                    currentState.method_11657(ACTIVE, shouldBeActive),
                    3
                )
            }
        }
    }

    init {
        method_9590(
            field_10647.method_11664()
                .method_11657(FACING, class_2350.field_11043)
                .method_11657(ACTIVE, false)
        )
    }

    override fun method_9515(builder: class_2689.class_2690<class_2248, class_2680>) {
        builder.method_11667(FACING, ACTIVE)
    }

    override fun method_9605(context: class_1750): class_2680? {
        val clickedFace = context.method_8038()
        // The attached block sits behind the clicked face: clicking the top of a block gives an
        // upward clickedFace, and stepping the opposite way from the new position lands on the
        // clicked block. Returning null refuses placement when method_26206 rejects that face.
        val behindPos = context.method_8037().method_10093(clickedFace.method_10153())
        val behindState = context.method_8045().method_8320(behindPos)

        return if (behindState.method_26206(context.method_8045(), behindPos, clickedFace)) {
            method_9564().method_11657(FACING, clickedFace)
        } else null
    }

    /**
     * Repeats the placement test using the stored FACING, so an anchor stays valid only while the
     * block it was placed against still passes method_26206.
     */
    override fun method_9558(state: class_2680, level: class_4538, pos: class_2338): Boolean {
        val facing = state.method_11654(FACING)
        val attachedPos = pos.method_10093(facing.method_10153())
        val attachedState = level.method_8320(attachedPos)
        return attachedState.method_26206(level, attachedPos, facing)
    }

    override fun method_9559(
        state: class_2680,
        direction: class_2350,
        neighborState: class_2680,
        level: class_1936,
        pos: class_2338,
        neighborPos: class_2338
    ): class_2680 {
        // Only updates from the attached side, the direction opposite FACING, are checked; if
        // method_26184 then fails, the anchor becomes field_10124's default state.
        if (direction.method_10153() == state.method_11654(FACING) && !state.method_26184(level, pos)) {
            return class_2246.field_10124.method_9564()
        }
        return super.method_9559(state, direction, neighborState, level, pos, neighborPos)
    }

    override fun method_9598(state: class_2680, rotation: class_2470): class_2680 {
        // Rotation and mirroring change only FACING; ACTIVE is kept.
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)))
    }

    override fun method_9569(state: class_2680, mirror: class_2415): class_2680 {
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)))
    }

    override fun method_10123(pos: class_2338, state: class_2680): class_2586 {
        return ShipAnchorBlockEntity(pos, state)
    }

    override fun method_9534(
        state: class_2680,
        level: class_1937,
        pos: class_2338,
        player: class_1657,
        hand: class_1268,
        hitResult: class_3965
    ): class_1269 {
        val heldItem = player.method_5998(hand)
        // A held HubLinkerItem gets field_5811 instead of the side-dependent result returned for
        // every other item.
        if (heldItem.method_7909() is HubLinkerItem) {
            return class_1269.field_5811
        }
        return class_1269.method_29236(level.field_9236)
    }

    override fun method_9536(state: class_2680, level: class_1937, pos: class_2338, newState: class_2680, movedByPiston: Boolean) {
        // Runs only when the block becomes a different block, not on a state change such as ACTIVE
        // toggling, and only where field_9236 is false; the slave's unpairShip also switches that
        // slave's ACTIVE property off.
        if (!state.method_27852(newState.method_26204()) && !level.field_9236) {
            val blockEntity = level.method_8321(pos) as? ShipAnchorBlockEntity
            if (blockEntity != null && blockEntity.pairedSlavePos != null) {
                (level.method_8321(blockEntity.pairedSlavePos!!) as? HubSlaveBlockEntity)?.unpairShip()
            }
        }
        super.method_9536(state, level, pos, newState, movedByPiston)
    }
}
