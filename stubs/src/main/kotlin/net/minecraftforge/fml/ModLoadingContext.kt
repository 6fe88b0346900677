// Stand-in for FML's ModLoadingContext: the mod being loaded, and registerConfig for it.
package net.minecraftforge.fml

import net.minecraftforge.common.ForgeConfigSpec
import net.minecraftforge.fml.config.ModConfig

/**
 * One shared context serves all threads; Forge keeps one per thread.
 */
class ModLoadingContext private constructor() {
    val activeContainer: ModContainer
        get() = checkNotNull(active) { "No mod is being loaded" }

    fun registerConfig(type: ModConfig.Type, spec: ForgeConfigSpec, fileName: String) {
        val container = activeContainer
        container.configs += ModConfig(type, spec, container.modId, fileName)
    }

    companion object {
        private val INSTANCE = ModLoadingContext()
        internal var active: ModContainer? = null

        @JvmStatic
        fun get(): ModLoadingContext = INSTANCE
    }
}
