// Stand-in for Fabric API's CommandRegistrationCallback (v2): called with the server's command dispatcher
// when a server is made (hooked into MinecraftServer.commandHooks).
package net.fabricmc.fabric.api.command.v2

import com.mojang.brigadier.CommandDispatcher
import net.fabricmc.fabric.api.event.Event
import net.minecraft.class_2168
import net.minecraft.class_2170
import net.minecraft.class_7157
import net.minecraft.server.MinecraftServer

fun interface CommandRegistrationCallback {
    fun register(dispatcher: CommandDispatcher<class_2168>, registryAccess: class_7157, environment: class_2170.class_5364)

    companion object {
        val EVENT: Event<CommandRegistrationCallback> = Event { listeners ->
            CommandRegistrationCallback { dispatcher, access, env -> listeners.forEach { it.register(dispatcher, access, env) } }
        }

        init {
            MinecraftServer.commandHooks += { dispatcher ->
                EVENT.invoker().register(dispatcher, class_7157(), class_2170.class_5364.field_25419)
            }
        }
    }
}
