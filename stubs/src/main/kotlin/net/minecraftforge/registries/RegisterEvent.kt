// Stand-in for Forge's RegisterEvent: posted on each mod bus once per registry, when entries may be registered.
package net.minecraftforge.registries

import net.minecraft.class_2378
import net.minecraftforge.eventbus.api.Event

class RegisterEvent(val registry: class_2378<*>) : Event()
