// Stand-in for FML's FMLJavaModLoadingContext: the mod event bus of the mod being loaded.
package net.minecraftforge.fml.javafmlmod

import net.minecraftforge.eventbus.api.IEventBus
import net.minecraftforge.fml.ModLoadingContext

class FMLJavaModLoadingContext private constructor() {
    val modEventBus: IEventBus
        get() = ModLoadingContext.get().activeContainer.eventBus

    companion object {
        private val INSTANCE = FMLJavaModLoadingContext()

        @JvmStatic
        fun get(): FMLJavaModLoadingContext = INSTANCE
    }
}
