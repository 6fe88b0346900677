/*
 * Defines a controller block that faces one horizontal direction, must stand on a solid top face,
 * and creates a HubControllerBlockEntity at its position. On the server, placing the block records
 * the placing player as owner and runs a multiblock scan, and every neighbour change runs the scan
 * again. A right-click on the server checks the entity's OPEN permission before SRSPackets opens
 * the controller screen. When the block is replaced by a different block, each listed slave is
 * detached first, and only then is its active state recomputed.
 */
package org.alrolio.srs.common.block

import net.minecraft.class_1268
import net.minecraft.class_1269
import net.minecraft.class_1309
import net.minecraft.class_1657
import net.minecraft.class_1750
import net.minecraft.class_1799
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
import net.minecraft.class_3222
import net.minecraft.class_3965
import net.minecraft.class_4538
import net.minecraft.class_4970
import org.alrolio.srs.common.networking.SRSPackets
import org.alrolio.srs.common.util.HubMultiblockScanner

class HubControllerBlock(properties: class_4970.class_2251) : class_2248(properties), class_2343 {

    /**
     * The default state faces north and is unpowered; both properties must be registered in
     * method_9515 for these calls to work.
     */
    init {
        method_9590(
            field_10647.method_11664()
                .method_11657(FACING, class_2350.field_11043)
                .method_11657(POWERED, false)
        )
    }

    override fun method_9515(builder: class_2689.class_2690<class_2248, class_2680>) {
        builder.method_11667(FACING, POWERED)
    }

    /**
     * Returns null, which refuses placement, unless the block below has a solid full top face;
     * otherwise the block faces opposite the player's horizontal facing, so its front points back
     * at the player.
     */
    override fun method_9605(context: class_1750): class_2680? {
        val below = context.method_8045().method_8320(context.method_8037().method_10074())
        if (!below.method_26206(context.method_8045(), context.method_8037().method_10074(), class_2350.field_11036)) {
            return null
        }
        return method_9564()
            .method_11657(FACING, context.method_8042().method_10153())
    }

    /**
     * Uses the same support rule as placement, and method_9559 reuses it to detect when that
     * support is lost.
     */
    override fun method_9558(state: class_2680, level: class_4538, pos: class_2338): Boolean {
        val below = level.method_8320(pos.method_10074())
        return below.method_26206(level, pos.method_10074(), class_2350.field_11036)
    }

    override fun method_9598(state: class_2680, rotation: class_2470): class_2680 {
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)))
    }

    override fun method_9569(state: class_2680, mirror: class_2415): class_2680 {
        // Mirroring is expressed as the rotation that mirroring the current facing implies, so
        // FACING stays consistent with method_9598.
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)))
    }

    @Deprecated("Deprecated in Java")
    override fun method_9559(
        state: class_2680,
        direction: class_2350,
        neighborState: class_2680,
        level: class_1936,
        pos: class_2338,
        neighborPos: class_2338
    ): class_2680 {
        // Only a change below can remove the support, so other directions skip the check; once
        // support is gone, this position becomes air.
        if (direction == class_2350.field_11033 && !state.method_26184(level, pos)) {
            return class_2246.field_10124.method_9564()
        }
        return super.method_9559(state, direction, neighborState, level, pos, neighborPos)
    }

    override fun method_10123(pos: class_2338, state: class_2680): class_2586 {
        return HubControllerBlockEntity(pos, state)
    }

    @Deprecated("Deprecated in Java")
    override fun method_9534(
        state: class_2680,
        level: class_1937,
        pos: class_2338,
        player: class_1657,
        hand: class_1268,
        hitResult: class_3965
    ): class_1269 {
        // Permission checks and opening the screen happen only on the server; if the entity is
        // missing or the player lacks OPEN, the method returns early and nothing opens.
        if (!level.field_9236) {
            val blockEntity = level.method_8321(pos) as? HubControllerBlockEntity
                ?: return class_1269.field_5814

            // Check permissions
            val playerId = player.method_5667()
            if (!blockEntity.hasPermission(playerId, HubControllerBlockEntity.PermissionType.OPEN)) {
                return class_1269.field_5814
            }

            // Open the GUI
            SRSPackets.openHubControllerScreen(
                player as class_3222,
                pos,
                blockEntity
            )
        }
        // The result depends only on which side runs, so the client reports the click as handled
        // even though only the server opens the screen.
        return class_1269.method_29236(level.field_9236)
    }

    override fun method_9567(level: class_1937, pos: class_2338, state: class_2680, placer: class_1309?, stack: class_1799) {
        super.method_9567(level, pos, state, placer, stack)
        // An owner is set only when a player places the block; otherwise ownerUUID stays null, and
        // hasPermission then answers from the public flags for everyone.
        if (!level.field_9236 && placer is class_1657) {
            val blockEntity = level.method_8321(pos) as? HubControllerBlockEntity
            if (blockEntity != null) {
                blockEntity.ownerUUID = placer.method_5667()
                blockEntity.ownerName = placer.method_5477().string
                blockEntity.method_5431()
            }

            // Scan for slaves
            HubMultiblockScanner.updateMultiblock(level, pos)
        }
    }

    override fun method_9536(
        state: class_2680,
        level: class_1937,
        pos: class_2338,
        newState: class_2680,
        movedByPiston: Boolean
    ) {
        // State-only changes such as rotation or a POWERED toggle keep the same block and are
        // skipped; only a real replacement on the server detaches the slaves.
        if (!state.method_27852(newState.method_26204()) && !level.field_9236) {
            val blockEntity = level.method_8321(pos) as? HubControllerBlockEntity
            if (blockEntity != null) {
                // Disconnect all slaves
                for (slavePos in blockEntity.connectedSlaves) {
                    val slaveEntity = level.method_8321(slavePos) as? HubSlaveBlockEntity
                    if (slaveEntity != null) {
                        slaveEntity.isConnectedToController = false
                        slaveEntity.controllerPos = null
                        slaveEntity.controllerDimension = null
                        slaveEntity.method_5431()
                    }
                }
                // Then their ACTIVE state, once none of them points here any more
                for (slavePos in blockEntity.connectedSlaves) {
                    (level.method_8321(slavePos) as? HubSlaveBlockEntity)?.let { HubSlaveBlock.updateActiveState(level, slavePos, it) }
                }
            }
        }
        // The superclass is called after the slave loops, so the controller's entity and its
        // connectedSlaves are read before the replacement is handled.
        super.method_9536(state, level, pos, newState, movedByPiston)
    }

    override fun method_9612(
        state: class_2680,
        level: class_1937,
        pos: class_2338,
        neighborBlock: class_2248,
        neighborPos: class_2338,
        movedByPiston: Boolean
    ) {
        // Any neighbour change reruns the scan on the server, so adding or removing an adjacent
        // block updates the multiblock.
        super.method_9612(state, level, pos, neighborBlock, neighborPos, movedByPiston)
        if (!level.field_9236) {
            HubMultiblockScanner.updateMultiblock(level, pos)
        }
    }

    /**
     * These properties are shared by every controller state and are the ones method_9515
     * registers.
     */
    companion object {
        val FACING: class_2753 = class_2741.field_12481
        val POWERED: class_2746 = class_2741.field_12484
    }
}
