package org.alrolio.srs.common.util

import net.minecraft.class_332
import org.alrolio.srs.common.config.SRSConfig
import org.alrolio.srs.common.networking.ShipBlockData
import org.alrolio.srs.common.networking.ShipListEntry

/**
 * Client-side ship preview: keeps the blocks the server sent for each ship and draws them
 * in a GUI box, depth shifted up and right, only the visible faces (top, front, right).
 */
object ShipRenderer {

    // Insertion order: the oldest ship is dropped first when the cache is full
    private val cache = LinkedHashMap<Long, List<ShipBlockData>>()

    fun cacheShipBlocks(shipId: Long, blocks: List<ShipBlockData>, totalBlockCount: Int, isTruncated: Boolean) {
        synchronized(cache) {
            cache.remove(shipId)
            cache[shipId] = blocks
            while (cache.size > SRSConfig.shipRenderCacheSize) {
                cache.remove(cache.keys.first())
            }
        }
    }

    fun renderShipInGui(graphics: class_332, entry: ShipListEntry, x: Int, y: Int, width: Int, height: Int) {
        if (!SRSConfig.enableShipRendering) return
        graphics.method_25294(x, y, x + width, y + height, 0xFF101010.toInt())
        val blocks = synchronized(cache) { cache[entry.shipId] } ?: return
        if (blocks.isEmpty()) return

        val minX = blocks.minOf { it.x }
        val minY = blocks.minOf { it.y }
        val maxZ = blocks.maxOf { it.z }
        val sizeX = blocks.maxOf { it.x } - minX + 1
        val sizeY = blocks.maxOf { it.y } - minY + 1
        val sizeZ = maxZ - blocks.minOf { it.z } + 1
        // Each step back in z is drawn half a block up and to the right
        val scale = minOf(width / (sizeX + sizeZ / 2.0), height / (sizeY + sizeZ / 2.0))
        val size = maxOf(1, scale.toInt())
        val depth = size / 2
        val occupied = blocks.mapTo(HashSet()) { Triple(it.x, it.y, it.z) }

        // Back to front, bottom to top, left to right: nearer faces are drawn over farther ones
        blocks.sortedWith(compareBy<ShipBlockData>({ it.z }, { it.y }, { it.x })).forEach { b ->
            val back = maxZ - b.z
            val left = x + ((b.x - minX + back * 0.5) * scale).toInt()
            val top = y + height - ((b.y - minY + 1 + back * 0.5) * scale).toInt()
            val rgb = b.blockId.hashCode() and 0xFFFFFF
            if (Triple(b.x + 1, b.y, b.z) !in occupied) {
                val color = shade(rgb, 0.6)
                for (i in 0 until depth) graphics.method_25294(left + size + i, top - i - 1, left + size + i + 1, top + size - i - 1, color)
            }
            if (Triple(b.x, b.y + 1, b.z) !in occupied) {
                val color = shade(rgb, 1.2)
                for (i in 0 until depth) graphics.method_25294(left + i, top - i - 1, left + size + i, top - i, color)
            }
            if (Triple(b.x, b.y, b.z + 1) !in occupied) {
                graphics.method_25294(left, top, left + size, top + size, shade(rgb, 0.9))
            }
        }
    }

    private fun shade(rgb: Int, factor: Double): Int {
        val r = minOf(255, ((rgb shr 16 and 0xFF) * factor).toInt())
        val g = minOf(255, ((rgb shr 8 and 0xFF) * factor).toInt())
        val b = minOf(255, ((rgb and 0xFF) * factor).toInt())
        return (0xFF shl 24) or (r shl 16) or (g shl 8) or b
    }
}
