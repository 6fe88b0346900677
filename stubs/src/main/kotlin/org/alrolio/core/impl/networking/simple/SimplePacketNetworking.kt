// Stand-in for the ship host's SimplePacketNetworking: packets are delivered in-process to the other side's
// handlers (client handlers run as the client; server handlers get the client's player). Unregistered classes are refused.
package org.alrolio.core.impl.networking.simple

import net.minecraft.class_3222
import org.alrolio.core.api.event.RegisteredListener
import org.alrolio.core.apigame.world.IPlayer
import org.alrolio.mod.common.playerWrapper
import org.alrolio.mod.common.util.MinecraftPlayer
import kotlin.reflect.KClass

class SimplePacketNetworking {
    private val registered = mutableSetOf<KClass<*>>()
    private val serverHandlers = mutableMapOf<KClass<*>, MutableList<(SimplePacket, IPlayer) -> Unit>>()
    private val clientHandlers = mutableMapOf<KClass<*>, MutableList<(SimplePacket) -> Unit>>()

    /** Host: the server player the in-process client plays as (sender for sendToServer, receiver of sendToClient). */
    var clientPlayer: class_3222? = null

    fun register1(clazz: KClass<out SimplePacket>) {
        registered += clazz
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : SimplePacket> registerServerHandler1(clazz: KClass<T>, handler: (T, IPlayer) -> Unit): RegisteredListener {
        val h = handler as (SimplePacket, IPlayer) -> Unit
        val list = serverHandlers.getOrPut(checked(clazz)) { mutableListOf() }
        list += h
        return object : RegisteredListener {}
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : SimplePacket> registerClientHandler1(clazz: KClass<T>, handler: (T) -> Unit): RegisteredListener {
        val h = handler as (SimplePacket) -> Unit
        val list = clientHandlers.getOrPut(checked(clazz)) { mutableListOf() }
        list += h
        return object : RegisteredListener {}
    }

    fun sendToServer(packet: SimplePacket) {
        val sender = clientPlayer ?: throw IllegalStateException("no client connected (set clientPlayer)")
        val handlers = serverHandlers[checked(packet::class)].orEmpty().toList()
        handlers.forEach { it(packet, sender.playerWrapper) }
    }

    fun sendToClient(packet: SimplePacket, player: IPlayer) {
        checked(packet::class)
        // Only the in-process client exists; packets for other players' clients go nowhere.
        if ((player as? MinecraftPlayer)?.player !== clientPlayer || clientPlayer == null) return
        clientHandlers[packet::class].orEmpty().toList().forEach { it(packet) }
    }

    private fun <K : KClass<*>> checked(clazz: K): K {
        require(clazz in registered) { "packet class ${clazz.qualifiedName} is not registered" }
        return clazz
    }
}
