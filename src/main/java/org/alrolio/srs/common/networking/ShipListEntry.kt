package org.alrolio.srs.common.networking

import org.joml.Vector3d

/**
 * Data structure for a ship list entry.
 */
data class ShipListEntry(
    val shipId: Long,
    val name: String,
    val owner: String?,
    val notes: String?,
    val posX: Double,
    val posY: Double,
    val posZ: Double,
    val isStatic: Boolean,
    val dimension: String = "minecraft:overworld",
    val lastModified: Long = 0,
    val velocityX: Double = 0.0,
    val velocityY: Double = 0.0,
    val velocityZ: Double = 0.0
) {
    /**
     * Get the position as a Vector3d.
     */
    val position: Vector3d
        get() = Vector3d(posX, posY, posZ)
    
    /**
     * Get velocity magnitude (speed).
     */
    val velocityMagnitude: Double
        get() = kotlin.math.sqrt(velocityX * velocityX + velocityY * velocityY + velocityZ * velocityZ)
}
