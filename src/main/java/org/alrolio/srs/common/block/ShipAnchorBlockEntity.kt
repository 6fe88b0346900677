/*
 * Keeps an anchor's facing and an optional paired slave position and dimension name, and moves
 * them to and from a compound tag. method_11007 writes the direction by enum name and writes the
 * pairing only when it is set. method_11014 reads them back and resets either pairing field to
 * null when its key is absent, so old values don't outlive a load. unpairSlave clears both fields,
 * calls method_5431 and turns ACTIVE off in the current block state.
 */
package org.alrolio.srs.common.block

import net.minecraft.class_2338
import net.minecraft.class_2350
import net.minecraft.class_2487
import net.minecraft.class_2586
import net.minecraft.class_2596
import net.minecraft.class_2602
import net.minecraft.class_2622
import net.minecraft.class_2680

/**
 * Block Entity für den Ship Anchor
 */
class ShipAnchorBlockEntity(pos: class_2338, state: class_2680) :
    class_2586(SRSBlockEntities.SHIP_ANCHOR, pos, state) {

    /**
     * This default stays in place when a tag has no AnchorDirection key.
     */
    var anchorDirection: class_2350 = class_2350.field_11043
    var pairedSlavePos: class_2338? = null
    var pairedSlaveDimension: String? = null

    override fun method_11007(tag: class_2487) {
        super.method_11007(tag)
        tag.method_10582("AnchorDirection", anchorDirection.name)

        // The position is stored as a nested tag of three ints, and is left out entirely when
        // null, which method_11014 then reads back as unpaired.
        pairedSlavePos?.let {
            val posTag = class_2487()
            posTag.method_10569("X", it.method_10263())
            posTag.method_10569("Y", it.method_10264())
            posTag.method_10569("Z", it.method_10260())
            tag.method_10566("PairedSlavePos", posTag)
        }

        pairedSlaveDimension?.let {
            tag.method_10582("PairedSlaveDimension", it)
        }
    }

    override fun method_11014(tag: class_2487) {
        super.method_11014(tag)
        if (tag.method_10545("AnchorDirection")) {
            // valueOf needs the exact constant name written by method_11007; any other string
            // throws IllegalArgumentException.
            anchorDirection = class_2350.valueOf(tag.method_10558("AnchorDirection"))
        }

        if (tag.method_10545("PairedSlavePos")) {
            val posTag = tag.method_10562("PairedSlavePos")
            pairedSlavePos = class_2338(
                posTag.method_10550("X"),
                posTag.method_10550("Y"),
                posTag.method_10550("Z")
            )
        } else pairedSlavePos = null

        if (tag.method_10545("PairedSlaveDimension")) {
            pairedSlaveDimension = tag.method_10558("PairedSlaveDimension")
        } else pairedSlaveDimension = null
    }

    override fun method_16887(): class_2487 = method_38244()

    override fun method_38235(): class_2596<class_2602>? = class_2622.method_38585(this)

    fun unpairSlave() {
        pairedSlavePos = null
        pairedSlaveDimension = null
        method_5431()
        
        // Update block state to ensure ACTIVE = false
        field_11863?.let { lvl ->
            val currentState = lvl.method_8320(method_11016())
            // The property check keeps method_11657 from being called on a state that has no
            // ACTIVE property.
            if (currentState.method_28498(ShipAnchorBlock.ACTIVE)) {
                lvl.method_8652(method_11016(), currentState.method_11657(ShipAnchorBlock.ACTIVE, false), 3)
            }
        }
    }

    /**
     * Only the position counts here, so a pairing with a null dimension still reports active.
     */
    fun shouldBeActive(): Boolean = pairedSlavePos != null
}
