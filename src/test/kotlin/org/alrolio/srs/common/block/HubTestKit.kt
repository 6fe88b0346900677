package org.alrolio.srs.common.block

import net.minecraft.class_2338
import net.minecraft.class_3222
import org.alrolio.mod.common.AlroLioMod
import org.alrolio.srs.TestGame

// Small helpers shared by the hub tests.

fun TestGame.at(x: Int, y: Int = 64, z: Int = 0) = class_2338(x, y, z)

/**
 * Unchecked: a wrong T fails only where the result is used as that type.
 */
@Suppress("UNCHECKED_CAST")
fun <T> TestGame.be(pos: class_2338): T = world.method_8321(pos) as T

/** Plays the client as [who] (its screens open on this client; its clicks are sent as its packets). */
fun TestGame.asClient(who: class_3222, block: () -> Unit) {
    val net = AlroLioMod.vsCore.simplePacketNetworking
    net.clientPlayer = who
    // Always goes back to the default player and closes the screen, even when the block throws, so
    // later steps act as the owner.
    try { block() } finally { net.clientPlayer = player; client.method_1507(null) }
}

/** Clicks into text field [index] of the open screen and replaces its text. */
fun TestGame.retype(index: Int, text: String) = retype(screen!!.textFields()[index], text)
