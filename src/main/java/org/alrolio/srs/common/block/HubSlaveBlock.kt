/*
 * Defines a hub slave block: a directional block that must sit on a sturdy top face, carries
 * FACING, POWERED and ACTIVE state, and owns a HubSlaveBlockEntity. Placement, neighbour changes
 * and removal on the server all feed HubMultiblockScanner, either through the controller position
 * stored in the block entity or through an adjacent controller. A rising redstone edge, when
 * enabled in config, schedules a one-tick callback that forwards redstone between a paired ship
 * and this slave, subject to the controller's redstone setting. Right-clicking opens the slave
 * screen after a controller permission check.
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
import net.minecraft.class_3218
import net.minecraft.class_3222
import net.minecraft.class_3965
import net.minecraft.class_4538
import net.minecraft.class_4970
import net.minecraft.class_5819

import org.alrolio.srs.common.config.SRSConfig
import org.alrolio.srs.common.item.HubLinkerItem
import org.alrolio.srs.common.networking.SRSPackets
import org.alrolio.srs.common.networking.callShipToSlaveRedstone
import org.alrolio.srs.common.networking.unpairShipAnchor
import org.alrolio.srs.common.util.HubMultiblockScanner

/**
 * Slave block for SRS Hub multiblock
 * Connects to a controller
 */
class HubSlaveBlock(properties: class_4970.class_2251) : class_2248(properties), class_2343 {
    
    /**
     * Shared property handles; they are registered in method_9515 and read by both the instance
     * methods and updateActiveState.
     */
    companion object {
        val FACING: class_2753 = class_2741.field_12481
        val POWERED: class_2746 = class_2741.field_12484
        val ACTIVE: class_2746 = class_2746.method_11825("active")
        
        /**
         * Pulls the desired ACTIVE value from the block entity and writes the block state only
         * when it differs, so repeated calls with an unchanged entity cause no block updates; flag
         * 3 notifies neighbours and clients.
         */
        fun updateActiveState(level: class_1937, pos: class_2338, blockEntity: HubSlaveBlockEntity) {
            val state = level.method_8320(pos)
            val shouldBeActive = blockEntity.shouldBeActive()
            val isActive = state.method_11654(ACTIVE)
            if (shouldBeActive != isActive) {
                level.method_8652(pos, state.method_11657(ACTIVE, shouldBeActive), 3)
            }
        }
    }
    
    /**
     * Default state is facing north, unpowered and inactive, so a freshly placed slave starts
     * inactive until updateActiveState says otherwise.
     */
    init {
        this.method_9590(
            this.field_10647.method_11664()
                .method_11657(FACING, class_2350.field_11043)
                .method_11657(POWERED, false)
                .method_11657(ACTIVE, false)
        )
    }
    
    override fun method_9515(builder: class_2689.class_2690<class_2248, class_2680>) {
        builder.method_11667(FACING, POWERED, ACTIVE)
    }
    
    override fun method_9605(context: class_1750): class_2680? {
        // Hub slave can only be placed on top of a sturdy face (no multiblock requirement)
        val belowState = context.method_8045().method_8320(context.method_8037().method_10074())
        if (!belowState.method_26206(context.method_8045(), context.method_8037().method_10074(), class_2350.field_11036)) {
            return null
        }
        
        // The front faces the placing player, e.g. a player looking north places a slave facing
        // south.
        return this.method_9564().method_11657(FACING, context.method_8042().method_10153())
    }
    
    override fun method_9558(state: class_2680, level: class_4538, pos: class_2338): Boolean {
        // Hub slave must be placed on top of a sturdy face
        val belowState = level.method_8320(pos.method_10074())
        return belowState.method_26206(level, pos.method_10074(), class_2350.field_11036)
    }
    
    override fun method_9598(state: class_2680, rotation: class_2470): class_2680 {
        // Only FACING changes under rotation; POWERED and ACTIVE carry over unchanged.
        return state.method_11657(FACING, rotation.method_10503(state.method_11654(FACING)))
    }
    
    override fun method_9569(state: class_2680, mirror: class_2415): class_2680 {
        // Mirroring is expressed as the rotation the mirror applies to the current facing.
        return state.method_26186(mirror.method_10345(state.method_11654(FACING)))
    }
    
    override fun method_9559(state: class_2680, direction: class_2350, neighborState: class_2680, level: class_1936, pos: class_2338, neighborPos: class_2338): class_2680 {
        // Only a change below can invalidate support; if the sturdy face is gone the slave turns
        // into air, while changes on other sides fall through to the default handling.
        if (direction == class_2350.field_11033 && !state.method_26184(level, pos)) {
            return class_2246.field_10124.method_9564()
        }
        
        return super.method_9559(state, direction, neighborState, level, pos, neighborPos)
    }
    
    override fun method_10123(pos: class_2338, state: class_2680): class_2586 {
        return HubSlaveBlockEntity(pos, state)
    }
    
    /**
     * Right-click to open the slave screen
     */
    override fun method_9534(state: class_2680, level: class_1937, pos: class_2338, player: class_1657, hand: class_1268, hitResult: class_3965): class_1269 {
        // Read before the client/server split so the linker passes on both sides.
        val itemInHand = player.method_5998(hand)
        
        // Check if holding Hub Linker (allow linker to be used)
        if (itemInHand.method_7909() is HubLinkerItem) {
            return class_1269.field_5811 // Allow linker item to handle the click
        }
        
        // Permission checks and screen opening run only on the server; the client just reports
        // success.
        if (!level.field_9236) {
            val blockEntity = level.method_8321(pos) as? HubSlaveBlockEntity
                ?: return class_1269.field_5814
                
            // Check permissions if connected to controller
            if (blockEntity.isConnectedToController && blockEntity.controllerPos != null) {
                // If the stored position no longer holds a controller entity, no permission check
                // is made and the screen still opens.
                val controllerEntity = level.method_8321(blockEntity.controllerPos!!) as? HubControllerBlockEntity
                if (controllerEntity != null) {
                    val playerId = player.method_5667()
                    if (!controllerEntity.hasPermission(playerId, HubControllerBlockEntity.PermissionType.OPEN)) {
                        return class_1269.field_5814
                    }
                }
            }
            
            // Open the slave screen
            SRSPackets.openHubSlaveScreen(player as class_3222, pos, blockEntity)
        }
        
        // Reaching here means success on both sides, reported with the client flag so the hand
        // swing shows only there.
        return class_1269.method_29236(level.field_9236)
    }
    
    /**
     * Runs on placement, before any controller position is stored in the new block entity.
     */
    override fun method_9567(level: class_1937, pos: class_2338, state: class_2680, placer: class_1309?, stack: class_1799) {
        super.method_9567(level, pos, state, placer, stack)
        
        if (!level.field_9236) {
            // Notify adjacent hub blocks so the multiblock gets rescanned
            for (direction in class_2350.values()) {
                val neighborPos = pos.method_10093(direction)
                val neighborState = level.method_8320(neighborPos)
                
                if (neighborState.method_26204() is HubControllerBlock || neighborState.method_26204() is HubSlaveBlock) {
                    // Triggers the neighbour-update handler of each adjacent hub block, which for
                    // slaves leads to a multiblock rescan via method_9612.
                    neighborState.method_26181(level, neighborPos, this, pos, false)
                }
            }
        }
    }
    
    /**
     * Acts only when the block is really replaced by another block, not on a state change of this
     * same block.
     */
    override fun method_9536(state: class_2680, level: class_1937, pos: class_2338, newState: class_2680, movedByPiston: Boolean) {
        if (!state.method_27852(newState.method_26204()) && !level.field_9236) {
            // Update multiblock if we're removed
            val blockEntity = level.method_8321(pos) as? HubSlaveBlockEntity
            if (blockEntity != null) {
                // The block entity is still readable here because super, which removes it, runs
                // last.
                if (blockEntity.pairedShipId != null) {
                    (level as? class_3218)?.let { unpairShipAnchor(it, blockEntity.pairedShipId!!) }
                }
                // Rescans from the stored controller so the multiblock drops this position.
                if (blockEntity.controllerPos != null) {
                    HubMultiblockScanner.updateMultiblock(level, blockEntity.controllerPos!!)
                }
            }
        }
        super.method_9536(state, level, pos, newState, movedByPiston)
    }
    
    /**
     * Each neighbour change both refreshes POWERED and rescans the multiblock.
     */
    override fun method_9612(state: class_2680, level: class_1937, pos: class_2338, neighborBlock: class_2248, neighborPos: class_2338, movedByPiston: Boolean) {
        super.method_9612(state, level, pos, neighborBlock, neighborPos, movedByPiston)
        
        if (!level.field_9236) {
            // Check for a neighbouring redstone signal
            val powered = level.method_49803(pos)
            val wasPowered = state.method_11654(POWERED)
            
            if (powered != wasPowered) {
                // Flag 2 updates clients without notifying neighbours.
                level.method_8652(pos, state.method_11657(POWERED, powered), 2)
                
                // Schedule a tick to forward the redstone state
                if (powered && !wasPowered) {
                    // Only the off-to-on edge schedules a tick, so holding a signal forwards
                    // redstone once, and nothing is scheduled when hub redstone is disabled.
                    if (SRSConfig.hubRedstoneEnabled) {
                        // The forward runs one tick later in method_9588, not inside the neighbour
                        // update.
                        level.method_39279(pos, this, 1)
                    }
                }
            }
            
            // A slave with a stored controller always rescans through it, even if another
            // controller is adjacent.
            val blockEntity = level.method_8321(pos) as? HubSlaveBlockEntity
            if (blockEntity?.controllerPos != null) {
                HubMultiblockScanner.updateMultiblock(level, blockEntity.controllerPos!!)
            } else {
                // Check if we're now part of a multiblock
                for (direction in class_2350.values()) {
                    val adjacentPos = pos.method_10093(direction)
                    val neighborState = level.method_8320(adjacentPos)
                    // Only the first adjacent controller in direction order is used; break stops
                    // after one rescan.
                    if (neighborState.method_26204() is HubControllerBlock) {
                        HubMultiblockScanner.updateMultiblock(level, adjacentPos)
                        break
                    }
                }
            }
        }
    }
    
    /**
     * Scheduled by method_9612 on a rising redstone edge.
     */
    override fun method_9588(state: class_2680, level: class_3218, pos: class_2338, random: class_5819) {
        val blockEntity = level.method_8321(pos) as? HubSlaveBlockEntity ?: return
        
        if (blockEntity.isConnectedToController && blockEntity.controllerPos != null) {
            val controllerEntity = level.method_8321(blockEntity.controllerPos!!) as? HubControllerBlockEntity
            // Only a reachable controller with redstone disallowed blocks the sync; an unconnected
            // slave or a missing controller entity still syncs.
            if (controllerEntity != null && !controllerEntity.allowRedstone) return
        }
        
        // Sync redstone between the ship and this slave
        callShipToSlaveRedstone(level, pos, blockEntity)
    }
}
