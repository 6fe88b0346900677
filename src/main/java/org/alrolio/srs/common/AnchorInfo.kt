package org.alrolio.srs.common

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import net.minecraft.class_2338
import net.minecraft.class_2350

/**
 * Anchor data stored for a ship, optionally paired with a hub slave.
 *
 * @property anchorX X coordinate of the anchor block on the ship.
 * @property anchorY Y coordinate of the anchor block on the ship.
 * @property anchorZ Z coordinate of the anchor block on the ship.
 * @property anchorDirection The facing direction of the anchor block.
 *                           Stored as the enum name string (e.g. "NORTH", "SOUTH", "EAST", "WEST", "UP", "DOWN").
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class AnchorInfo(
    val anchorX: Int,
    val anchorY: Int,
    val anchorZ: Int,
    val anchorDirection: String,
    /**
     * Position of the paired hub slave (if this anchor has one).
     */
    var pairedSlaveX: Int? = null,
    var pairedSlaveY: Int? = null,
    var pairedSlaveZ: Int? = null,
    /**
     * Dimension identifier of the paired hub slave, in "namespace:path" format
     * (e.g. "minecraft:overworld"), or `null` if not set.
     */
    var pairedSlaveDimension: String? = null,
) {
    fun getAnchorPos(): class_2338 = class_2338(anchorX, anchorY, anchorZ)
    /**
     * valueOf is case-sensitive and throws IllegalArgumentException unless anchorDirection exactly
     * matches a constant name, which is why create stores name.
     */
    fun getAnchorDir(): class_2350 = class_2350.valueOf(anchorDirection)
    /**
     * Returns null unless all three coordinates are set, so a partly filled position counts as no
     * pairing; pairedSlaveDimension is not checked.
     */
    fun getPairedSlavePos(): class_2338? = if (pairedSlaveX != null && pairedSlaveY != null && pairedSlaveZ != null) {
        // The !! operators are needed because Kotlin does not smart-cast mutable var properties
        // after the null checks.
        class_2338(pairedSlaveX!!, pairedSlaveY!!, pairedSlaveZ!!)
    } else null
    companion object {
        fun create(
            anchorPos: class_2338,
            anchorDirection: class_2350,
            pairedSlavePos: class_2338? = null,
            pairedSlaveDimension: String? = null,
        ) = AnchorInfo(
            anchorPos.method_10263(),
            anchorPos.method_10264(),
            anchorPos.method_10260(),
            anchorDirection.name,
            pairedSlavePos?.method_10263(),
            pairedSlavePos?.method_10264(),
            pairedSlavePos?.method_10260(),
            pairedSlaveDimension,
        )
    }
}
