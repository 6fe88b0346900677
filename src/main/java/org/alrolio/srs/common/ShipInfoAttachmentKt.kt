@file:JvmName("ShipInfoAttachmentKt")

package org.alrolio.srs.common

import org.alrolio.core.api.ships.LoadedServerShip

// Returns the ship's info attachment, creating and attaching an empty one if missing.
val LoadedServerShip.shipInfo: ShipInfoAttachment
    get() = getAttachment(ShipInfoAttachment::class.java) ?: ShipInfoAttachment().also {
        setAttachment(it)
    }
