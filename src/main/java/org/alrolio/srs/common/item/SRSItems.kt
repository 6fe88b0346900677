/*
 * Holds a lateinit item reference, which throws if read before it is assigned; init has an empty
 * body.
 */
package org.alrolio.srs.common.item

import net.minecraft.class_1792

/**
 * Holds custom items
 */
object SRSItems {

    lateinit var SHIP_NAMER: class_1792

    fun init() {
    }
}
