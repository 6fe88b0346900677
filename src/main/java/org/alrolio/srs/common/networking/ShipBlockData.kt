package org.alrolio.srs.common.networking

/**
 * Represents a single block in a ship's structure.
 */
data class ShipBlockData(
    val x: Int,
    val y: Int,
    val z: Int,
    val blockId: String,
    val blockStateProperties: Map<String, String> = emptyMap()
)
