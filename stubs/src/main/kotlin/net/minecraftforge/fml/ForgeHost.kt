// Host side of FML (what Forge's loader does at game start): builds a @Mod class with its mod bus current, then
// fires the lifecycle in order: RegisterEvent per registry (DeferredRegisters), configs read from config/ with
// ModConfigEvent.Loading, FMLCommonSetupEvent, FMLClientSetupEvent. reloadConfig() re-reads them (Reloading).
package net.minecraftforge.fml

import com.electronwill.nightconfig.core.CommentedConfig
import com.electronwill.nightconfig.core.Config
import com.electronwill.nightconfig.toml.TomlFormat
import com.electronwill.nightconfig.toml.TomlParser
import com.electronwill.nightconfig.toml.TomlWriter
import java.lang.reflect.InvocationTargetException
import java.nio.file.Files
import net.minecraft.class_2378
import net.minecraft.core.registries.Registries
import net.minecraftforge.eventbus.EventBus
import net.minecraftforge.fml.common.Mod
import net.minecraftforge.fml.config.ModConfig
import net.minecraftforge.fml.event.config.ModConfigEvent
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent
import net.minecraftforge.registries.ForgeRegistries
import net.minecraftforge.registries.RegisterEvent

object ForgeHost {
    val mods = mutableListOf<ModContainer>()

    // The order the game's registries are filled in: blocks before the items and block entity types that name them.
    private val registries: List<class_2378<*>>
        get() = listOf(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.BLOCK_ENTITY_TYPES, Registries.f_279569_)

    /** Loads the @Mod class [modClass] through the whole FML lifecycle (client setup too when [client]); returns the mod. */
    fun load(modClass: Class<*>, client: Boolean = true): Any {
        val modId = requireNotNull(modClass.getAnnotation(Mod::class.java)) { "$modClass has no @Mod" }.value
        val container = ModContainer(modId, EventBus())
        mods += container
        ModLoadingContext.active = container
        try {
            container.mod = modClass.getDeclaredConstructor().newInstance()
        } catch (e: InvocationTargetException) {
            throw e.targetException
        } finally {
            ModLoadingContext.active = null
        }
        val bus = container.eventBus
        registries.forEach { bus.post(RegisterEvent(it)) }
        for (config in container.configs) {
            read(config)
            bus.post(ModConfigEvent.Loading(config))
        }
        bus.post(FMLCommonSetupEvent())
        if (client) bus.post(FMLClientSetupEvent())
        return container.mod!!
    }

    /** Re-reads every loaded mod's config files and posts ModConfigEvent.Reloading for each. */
    fun reloadConfig() {
        for (container in mods) for (config in container.configs) {
            read(config)
            container.eventBus.post(ModConfigEvent.Reloading(config))
        }
    }

    // Parses config/<file> (new when missing), corrects it against the spec, writes it back when it changed.
    private fun read(modConfig: ModConfig) {
        Config.setInsertionOrderPreserved(true)
        val file = modConfig.fullPath
        Files.createDirectories(file.parent)
        val exists = Files.exists(file)
        val config: CommentedConfig =
            if (exists) Files.newBufferedReader(file).use { TomlParser().parse(it) } else TomlFormat.newConfig()
        if (modConfig.spec.correct(config) > 0 || !exists) {
            Files.newBufferedWriter(file).use { TomlWriter().write(config, it) }
        }
        modConfig.spec.setConfig(config)
    }
}
