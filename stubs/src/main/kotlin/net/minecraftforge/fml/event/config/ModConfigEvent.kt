// Stand-in for FML's ModConfigEvent: Loading when a mod config is first read, Reloading when it is read again.
package net.minecraftforge.fml.event.config

import net.minecraftforge.eventbus.api.Event
import net.minecraftforge.fml.config.ModConfig

abstract class ModConfigEvent(val config: ModConfig) : Event() {
    class Loading(config: ModConfig) : ModConfigEvent(config)

    class Reloading(config: ModConfig) : ModConfigEvent(config)
}
