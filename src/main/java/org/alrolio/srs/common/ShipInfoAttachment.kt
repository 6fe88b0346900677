package org.alrolio.srs.common

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ShipInfoAttachment(
    var customName: String? = null,
    var owner: String? = null,
    var notes: String? = null,
    var lastModified: Long = 0L,
    var anchorInfo: AnchorInfo? = null
)
