// Stand-in for Fabric API's ServerTickEvents: END_SERVER_TICK runs at the end of every server tick
// (hooked into MinecraftServer.endTickHooks).
package net.fabricmc.fabric.api.event.lifecycle.v1

import net.fabricmc.fabric.api.event.Event
import net.minecraft.server.MinecraftServer

object ServerTickEvents {
    @JvmField
    val END_SERVER_TICK: Event<EndTick> = Event { listeners -> EndTick { server -> listeners.forEach { it.onEndTick(server) } } }

    init {
        MinecraftServer.endTickHooks += { server -> END_SERVER_TICK.invoker().onEndTick(server) }
    }

    fun interface EndTick {
        fun onEndTick(server: MinecraftServer)
    }
}
