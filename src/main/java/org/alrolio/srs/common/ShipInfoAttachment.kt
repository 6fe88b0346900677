@file:JvmName("ShipInfoAttachmentKt")

package org.alrolio.srs.common

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import org.alrolio.core.api.ships.LoadedServerShip

/**
 * Unknown fields in stored data are ignored, so saved attachments with extra properties still
 * deserialize.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ShipInfoAttachment(
    var customName: String? = null,
    var owner: String? = null,
    var notes: String? = null,
    var lastModified: Long = 0L,
    var anchorInfo: AnchorInfo? = null
)

// Returns the ship's info attachment, creating and attaching an empty one if missing.
val LoadedServerShip.shipInfo: ShipInfoAttachment
    get() = getAttachment(ShipInfoAttachment::class.java) ?: ShipInfoAttachment().also {
        setAttachment(it)
    }
