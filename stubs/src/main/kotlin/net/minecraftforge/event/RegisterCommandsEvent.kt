// Stand-in for Forge's RegisterCommandsEvent: posted on MinecraftForge.EVENT_BUS with the server's command dispatcher.
package net.minecraftforge.event

import com.mojang.brigadier.CommandDispatcher
import net.minecraft.class_2168
import net.minecraftforge.eventbus.api.Event

class RegisterCommandsEvent(val dispatcher: CommandDispatcher<class_2168>) : Event()
