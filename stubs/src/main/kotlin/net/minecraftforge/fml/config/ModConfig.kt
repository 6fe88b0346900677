// Stand-in for FML's ModConfig: a config spec registered by a mod, kept in config/<fileName>.
package net.minecraftforge.fml.config

import java.nio.file.Path
import java.nio.file.Paths
import net.minecraftforge.common.ForgeConfigSpec

class ModConfig(val type: Type, val spec: ForgeConfigSpec, val modId: String, val fileName: String) {
    enum class Type { COMMON }

    val fullPath: Path
        get() = Paths.get("config").toAbsolutePath().resolve(fileName)
}
