// Stand-in for Forge's MinecraftForge: the game event bus. Forge's server hooks post RegisterCommandsEvent when a
// server is made (MinecraftServer.commandHooks) and ServerTickEvent END at the end of each tick (endTickHooks).
package net.minecraftforge.common

import net.minecraft.server.MinecraftServer
import net.minecraftforge.event.RegisterCommandsEvent
import net.minecraftforge.event.TickEvent
import net.minecraftforge.eventbus.EventBus
import net.minecraftforge.eventbus.api.IEventBus

object MinecraftForge {
    @JvmField
    val EVENT_BUS: IEventBus = EventBus()

    init {
        MinecraftServer.commandHooks += { dispatcher -> EVENT_BUS.post(RegisterCommandsEvent(dispatcher)) }
        MinecraftServer.endTickHooks += { server -> EVENT_BUS.post(TickEvent.ServerTickEvent(TickEvent.Phase.END, server)) }
    }
}
