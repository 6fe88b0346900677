/*
 * Finds the hub slave blocks joined to a controller and records that link on both sides.
 * scanMultiblock spreads outward face by face from the controller. It passes only through
 * HUB_SLAVE blocks and stops at the configured slave-count and distance limits. updateMultiblock
 * runs that scan and replaces the controller entity's slave set. It sets POWERED to whether any
 * slave was found and points each found slave at the controller and its dimension. It then unlinks
 * every other slave entity within 64 blocks per axis that still names this controller.
 */
package org.alrolio.srs.common.util

import net.minecraft.class_1937
import net.minecraft.class_2338
import org.alrolio.srs.common.block.HubControllerBlock
import org.alrolio.srs.common.block.HubControllerBlockEntity
import org.alrolio.srs.common.block.HubSlaveBlock
import org.alrolio.srs.common.block.HubSlaveBlockEntity
import org.alrolio.srs.common.block.SRSBlocks
import org.alrolio.srs.common.config.SRSConfig

object HubMultiblockScanner {

    /**
     * The six face-adjacent offsets, used both to seed the search around the controller and to
     * grow it from each slave.
     */
    private enum class Direction6(val x: Int, val y: Int, val z: Int) {
        NORTH(0, 0, -1),
        SOUTH(0, 0, 1),
        WEST(-1, 0, 0),
        EAST(1, 0, 0),
        UP(0, 1, 0),
        DOWN(0, -1, 0);

        companion object {
            val ALL = values()
        }
    }

    /**
     * Breadth-first search: toCheck is a FIFO queue and checked holds every position already taken
     * off it, so a position queued twice is examined only once.
     */
    fun scanMultiblock(level: class_1937, controllerPos: class_2338): Set<class_2338> {
        val foundSlaves = mutableSetOf<class_2338>()
        val toCheck = mutableListOf<class_2338>()
        val checked = mutableSetOf<class_2338>()

        val maxSlaves = SRSConfig.hubMaxSlaves
        val maxDistance = SRSConfig.hubMaxConnectionDistance

        for (dir in Direction6.ALL) {
            toCheck.add(controllerPos.method_10069(dir.x, dir.y, dir.z))
        }

        while (toCheck.isNotEmpty()) {
            // A maxSlaves of -1 means no cap; otherwise the loop stops as soon as the set reaches
            // that size, even with positions still queued, so queue order decides which slaves are
            // kept.
            if (maxSlaves != -1 && foundSlaves.size >= maxSlaves) break

            val current = toCheck.removeAt(0)
            if (current in checked) continue
            checked.add(current)

            // A maxDistance of zero or less disables the limit; with a limit of 3, a block at
            // offset (2, 1, 1) has distance 4 and is skipped, which also cuts off anything
            // reachable only through it.
            if (maxDistance > 0) {
                // Manhattan distance from the controller
                val distance = current.method_19455(controllerPos)
                if (distance > maxDistance) continue
            }

            val blockState = level.method_8320(current)
            // Only slaves extend the search, so any other block ends that path.
            if (blockState.method_26204() == SRSBlocks.HUB_SLAVE) {
                foundSlaves.add(current)
                for (dir in Direction6.ALL) {
                    val neighbor = current.method_10069(dir.x, dir.y, dir.z)
                    if (neighbor !in checked) {
                        toCheck.add(neighbor)
                    }
                }
            }
        }

        return foundSlaves
    }

    fun updateMultiblock(level: class_1937, controllerPos: class_2338) {
        val controllerEntity = level.method_8321(controllerPos) as? HubControllerBlockEntity
            ?: return

        val connectedSlaves = scanMultiblock(level, controllerPos)

        controllerEntity.connectedSlaves.clear()
        controllerEntity.connectedSlaves.addAll(connectedSlaves)
        controllerEntity.method_5431()

        val currentState = level.method_8320(controllerPos)
        val shouldBePowered = connectedSlaves.isNotEmpty()
        // The block state is written only when POWERED actually changes.
        if (currentState.method_11654(HubControllerBlock.POWERED) != shouldBePowered) {
            level.method_8652(controllerPos, currentState.method_11657(HubControllerBlock.POWERED, shouldBePowered), 3)
        }

        val controllerDimension = level.method_27983().method_29177().toString()
        for (slavePos in connectedSlaves) {
            val slaveEntity = level.method_8321(slavePos) as? HubSlaveBlockEntity
            if (slaveEntity != null) {
                slaveEntity.isConnectedToController = true
                slaveEntity.controllerPos = controllerPos
                slaveEntity.controllerDimension = controllerDimension
                slaveEntity.method_5431()
                HubSlaveBlock.updateActiveState(level, slavePos, slaveEntity)
            }
        }

        // The sweep covers 129 positions per axis, 2,146,689 in all, centred on the controller,
        // whatever maxDistance is.
        val areaSize = 64

        // Release nearby slaves that still point at this controller but are no longer part of it
        for (x in -areaSize..areaSize) {
            for (y in -areaSize..areaSize) {
                for (z in -areaSize..areaSize) {
                    val checkPos = controllerPos.method_10069(x, y, z)
                    // Slaves linked just above are skipped, and only links to this exact
                    // controllerPos are cleared, so slaves of other controllers are left alone.
                    if (checkPos !in connectedSlaves) {
                        val slaveEntity = level.method_8321(checkPos) as? HubSlaveBlockEntity
                        if (slaveEntity != null && slaveEntity.controllerPos == controllerPos) {
                            slaveEntity.isConnectedToController = false
                            slaveEntity.controllerPos = null
                            slaveEntity.controllerDimension = null
                            slaveEntity.method_5431()
                            // A slave being broken is released too, but has no ACTIVE state any more
                            if (level.method_8320(checkPos).method_27852(SRSBlocks.HUB_SLAVE)) {
                                HubSlaveBlock.updateActiveState(level, checkPos, slaveEntity)
                            }
                        }
                    }
                }
            }
        }
    }
}
