// Stand-in for FML's ModContainer: one loaded mod, its event bus, its configs and its @Mod instance.
package net.minecraftforge.fml

import net.minecraftforge.eventbus.api.IEventBus
import net.minecraftforge.fml.config.ModConfig

class ModContainer(val modId: String, val eventBus: IEventBus) {
    val configs = mutableListOf<ModConfig>()
    var mod: Any? = null
        internal set
}
