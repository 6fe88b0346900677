// Stand-in for Forge's TickEvent: ServerTickEvent with its phase and the server, posted on MinecraftForge.EVENT_BUS.
package net.minecraftforge.event

import net.minecraft.server.MinecraftServer
import net.minecraftforge.eventbus.api.Event

abstract class TickEvent(@JvmField val phase: Phase) : Event() {
    enum class Phase { END }

    class ServerTickEvent(phase: Phase, val server: MinecraftServer) : TickEvent(phase)
}
