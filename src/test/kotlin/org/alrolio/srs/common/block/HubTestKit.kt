package org.alrolio.srs.common.block

import net.minecraft.class_1268
import net.minecraft.class_1799
import net.minecraft.class_2338
import net.minecraft.class_2350
import net.minecraft.class_3222
import net.minecraft.useOnBlock
import org.alrolio.core.api.ships.LoadedServerShip
import org.alrolio.mod.common.AlroLioMod
import org.alrolio.srs.TestGame
import org.alrolio.srs.common.ShipInfoAttachment

// Small helpers shared by the hub tests.

fun TestGame.at(x: Int, y: Int = 64, z: Int = 0) = class_2338(x, y, z)

@Suppress("UNCHECKED_CAST")
fun <T> TestGame.be(pos: class_2338): T = world.method_8321(pos) as T

/** A ship (named [name]) with an anchor on its hull; [by] links it to [slave] with a hub linker. */
fun TestGame.pairShip(slave: class_2338, name: String? = null, chunkX: Int = 100, by: class_3222 = player): LoadedServerShip {
    val ship = ship(null, chunkX)
    name?.let { ship.setAttachment(ShipInfoAttachment(customName = it)) }
    val anchor = class_2338(chunkX * 16 + 1, 67, 1601)
    place("ship_anchor", anchor, by)
    by.setStackInHand(class_1268.field_5808, class_1799(item("hub_linker")))
    by.useOnBlock(anchor, class_2350.field_11036)
    by.useOnBlock(slave, class_2350.field_11036)
    return ship
}

/** Plays the client as [who] (its screens open on this client; its clicks are sent as its packets). */
fun TestGame.asClient(who: class_3222, block: () -> Unit) {
    val net = AlroLioMod.vsCore.simplePacketNetworking
    net.clientPlayer = who
    try { block() } finally { net.clientPlayer = player; client.method_1507(null) }
}

/** Clicks into text field [index] of the open screen and replaces its text. */
fun TestGame.retype(index: Int, text: String) {
    val field = screen!!.textFields()[index]
    client.click(field)
    client.pressKey(269)
    repeat(field.method_1882().length) { client.pressKey(259) }
    client.typeText(text)
}
