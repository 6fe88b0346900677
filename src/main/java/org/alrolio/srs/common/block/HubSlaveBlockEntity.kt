/*
 * Keeps the saved state of one hub slave block: a random ID, the active controller link, the
 * paired ship with its offset and rotation, a call timestamp for cooldowns, and a short action
 * log. method_11007 writes every field into a tag and method_11014 reads the same keys back, so a
 * key renamed in one must be renamed in the other. addLogEntry and unpairShip change fields and
 * then call method_5431. unpairShip also switches the block's ACTIVE property off, while
 * shouldBeActive only reports the rule: linked controller plus paired ship.
 */
package org.alrolio.srs.common.block

import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

import net.minecraft.class_1937
import net.minecraft.class_2338
import net.minecraft.class_2487
import net.minecraft.class_2586
import net.minecraft.class_2596
import net.minecraft.class_2602
import net.minecraft.class_2622
import net.minecraft.class_2680

/**
 * Block entity for Hub Slave
 */
class HubSlaveBlockEntity(pos: class_2338, state: class_2680) : class_2586(
    SRSBlockEntities.HUB_SLAVE,
    pos,
    state
) {
    // ========== UNIQUE ID ==========
    var slaveUUID: UUID = UUID.randomUUID()

    // ========== ACTIVE CONTROLLER ==========
    /** Whether this Slave is currently linked to ACTIVE Controller */
    var isConnectedToController: Boolean = false

    /** Position of ACTIVE Controller */
    var controllerPos: class_2338? = null

    /** Dimension of ACTIVE Controller */
    var controllerDimension: String? = null

    // ========== PAIRED SHIP ==========
    /** Paired Ship ID */
    var pairedShipId: Long? = null

    /** Ship name */
    var pairedShipName: String? = null

    // ========== SAVED RELATIONSHIP (Slave -> Ship) ==========
    /** Offset of the called ship's position from this Slave */
    var offsetX: Double = 0.0
    var offsetY: Double = 0.0
    var offsetZ: Double = 0.0

    /** Rotation the called ship is turned to */
    var rotationYaw: Float = 0f
    var rotationPitch: Float = 0f
    var rotationRoll: Float = 0f

    // ========== ANTI-SPAM COOLDOWN ==========
    /** Time of last call (ms) */
    var lastCallTimestamp: Long = 0L

    // ========== HISTORY (max 10 entries, newest first) ==========
    val actionLog = mutableListOf<String>()

    /**
     * Inserts the newest entry at index 0 and drops the last one once the list passes 10, so it
     * holds at most 10 entries, newest first; an 11th entry grows the list to 11 and the oldest,
     * now at index 10, is removed.
     */
    fun addLogEntry(action: String) {
        // The stamp uses the JVM default time zone and only hours and minutes, so two actions in
        // the same minute share a stamp.
        val timestamp = SimpleDateFormat("HH:mm").format(Date())
        val entry = "$timestamp | $action"
        actionLog.add(0, entry)
        if (actionLog.size > 10) {
            actionLog.removeAt(actionLog.size - 1)
        }
        method_5431()
    }

    override fun method_11007(tag: class_2487) {
        super.method_11007(tag)

        // Slave UUID
        tag.method_25927("SlaveUUID", slaveUUID)

        // Active Controller
        tag.method_10556("IsConnected", isConnectedToController)
        // The position is stored as a nested tag with integer X, Y and Z keys; nothing is written
        // while it is null.
        controllerPos?.let { pos ->
            val ctrlTag = class_2487()
            ctrlTag.method_10569("X", pos.method_10263())
            ctrlTag.method_10569("Y", pos.method_10264())
            ctrlTag.method_10569("Z", pos.method_10260())
            tag.method_10566("ControllerPos", ctrlTag)
        }
        controllerDimension?.let { tag.method_10582("ControllerDimension", it) }

        // Paired Ship
        pairedShipId?.let { tag.method_10544("PairedShipId", it) }
        // Both ship fields are omitted when null, and on reading a missing key resets them to
        // null.
        pairedShipName?.let { tag.method_10582("ShipName", it) }

        // Relationship (Slave -> Ship)
        tag.method_10549("OffsetX", offsetX)
        tag.method_10549("OffsetY", offsetY)
        tag.method_10549("OffsetZ", offsetZ)

        // Ship rotation
        tag.method_10548("RotationYaw", rotationYaw)
        tag.method_10548("RotationPitch", rotationPitch)
        tag.method_10548("RotationRoll", rotationRoll)

        // Cooldown
        tag.method_10544("LastCallTimestamp", lastCallTimestamp)

        // History
        if (actionLog.isNotEmpty()) {
            // Stored as a nested tag with keys Entry0, Entry1 and so on plus a Size count, because
            // the reader loops by Size; an empty log writes no ActionLog key at all.
            val logArray = class_2487()
            actionLog.forEachIndexed { index, entry ->
                logArray.method_10582("Entry$index", entry)
            }
            logArray.method_10569("Size", actionLog.size)
            tag.method_10566("ActionLog", logArray)
        }
    }

    /**
     * SlaveUUID, ControllerPos, ControllerDimension and ActionLog overwrite current values only
     * when their key is present, so the UUID from construction and earlier values otherwise stay;
     * PairedShipId and ShipName fall back to null instead.
     */
    override fun method_11014(tag: class_2487) {
        super.method_11014(tag)

        // Slave UUID
        if (tag.method_25928("SlaveUUID")) slaveUUID = tag.method_25926("SlaveUUID")

        // Active Controller
        isConnectedToController = tag.method_10577("IsConnected")
        if (tag.method_10545("ControllerPos")) {
            val ctrlTag = tag.method_10562("ControllerPos")
            controllerPos = class_2338(
                ctrlTag.method_10550("X"),
                ctrlTag.method_10550("Y"),
                ctrlTag.method_10550("Z")
            )
        }
        if (tag.method_10545("ControllerDimension")) {
            controllerDimension = tag.method_10558("ControllerDimension")
        }

        // Paired Ship
        if (tag.method_10545("PairedShipId")) {
            pairedShipId = tag.method_10537("PairedShipId")
        } else pairedShipId = null
        if (tag.method_10545("ShipName")) {
            pairedShipName = tag.method_10558("ShipName")
        } else pairedShipName = null

        // Relationship (Slave -> Ship)
        offsetX = tag.method_10574("OffsetX")
        offsetY = tag.method_10574("OffsetY")
        offsetZ = tag.method_10574("OffsetZ")

        // Ship rotation
        rotationYaw = tag.method_10583("RotationYaw")
        rotationPitch = tag.method_10583("RotationPitch")
        rotationRoll = tag.method_10583("RotationRoll")

        // Cooldown
        lastCallTimestamp = tag.method_10537("LastCallTimestamp")

        // History
        if (tag.method_10545("ActionLog")) {
            // Clearing first keeps entries from doubling when the same entity reads a tag again.
            actionLog.clear()
            val logArray = tag.method_10562("ActionLog")
            val size = logArray.method_10550("Size")
            // Loops up to the stored Size and skips empty entries, so the list can come back
            // shorter than Size.
            for (i in 0 until size) {
                val entry = logArray.method_10558("Entry$i")
                if (entry.isNotEmpty()) actionLog.add(entry)
            }
        }
    }

    override fun method_16887(): class_2487 {
        return method_38244()
    }

    override fun method_38235(): class_2596<class_2602>? {
        return class_2622.method_38585(this)
    }

    // ========== HELPERS ==========

    /** Check cooldown */
    fun isOnCooldown(currentTime: Long, cooldownSeconds: Int): Boolean {
        // Multiplying by 1000L makes the product a Long, so a large cooldownSeconds cannot
        // overflow Int. Example: lastCallTimestamp 10000, currentTime 12500 and cooldownSeconds 3
        // give 2500 < 3000, so still on cooldown; currentTime must be in milliseconds like
        // lastCallTimestamp.
        val cooldownMillis = cooldownSeconds * 1000L
        return (currentTime - lastCallTimestamp) < cooldownMillis
    }

    /**
     * Disconnect ship from Slave (manual unpair)
     */
    fun unpairShip() {
        // Only the ship pairing is cleared; the controller fields stay, so shouldBeActive turns
        // false while isConnectedToController may remain true.
        pairedShipId = null
        pairedShipName = null
        method_5431()

        // Update ACTIVE state
        field_11863?.let { level: class_1937 ->
            val currentState = level.method_8320(method_11016())
            // The ACTIVE property is written only when the entity has a level and its current
            // state passes this check.
            if (currentState.method_28498(HubSlaveBlock.ACTIVE)) {
                level.method_8652(method_11016(), currentState.method_11657(HubSlaveBlock.ACTIVE, false), 3)
            }
        }
    }

    /**
     * Check if should be active:
     * - Controller linked
     * - Ship paired
     */
    fun shouldBeActive(): Boolean {
        return isConnectedToController && pairedShipId != null
    }
}
