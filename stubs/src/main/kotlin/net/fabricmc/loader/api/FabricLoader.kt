// Stand-in for Fabric Loader's FabricLoader: config folder and the entry points declared in each
// fabric.mod.json on the classpath; host members run the "main" and "client" entry points as the game does.
package net.fabricmc.loader.api

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.lang.reflect.Modifier
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import net.fabricmc.api.ClientModInitializer
import net.fabricmc.api.ModInitializer

class FabricLoader private constructor() {
    private val loader: ClassLoader = Thread.currentThread().contextClassLoader ?: FabricLoader::class.java.classLoader
    private val instances = HashMap<String, Any>()
    private val invoked = HashSet<String>()

    // entry point key -> class names, in classpath order (read once from every fabric.mod.json)
    private val entrypoints: Map<String, List<String>> by lazy {
        val result = LinkedHashMap<String, MutableList<String>>()
        for (url in loader.getResources("fabric.mod.json")) {
            val json = url.openStream().reader(Charsets.UTF_8).use { JsonParser.parseReader(it) }.asJsonObject
            val points = json.getAsJsonObject("entrypoints") ?: continue
            for ((key, list) in points.entrySet()) {
                for (entry in list.asJsonArray) {
                    val value = if (entry.isJsonObject) (entry as JsonObject).get("value").asString else entry.asString
                    result.getOrPut(key) { mutableListOf() } += value
                }
            }
        }
        result
    }

    /** `config/` under the working folder, created if missing. */
    val configDir: Path
        get() = Files.createDirectories(Paths.get("config").toAbsolutePath())

    fun <T> getEntrypoints(key: String, type: Class<T>): List<T> =
        entrypoints[key].orEmpty().map { type.cast(instances.getOrPut(it) { create(it) }) }

    // A Kotlin object gives its INSTANCE, a class a new instance (one per class, shared between keys).
    private fun create(className: String): Any {
        val cls = Class.forName(className, true, loader)
        val instanceField = cls.declaredFields.firstOrNull { it.name == "INSTANCE" && Modifier.isStatic(it.modifiers) && it.type == cls }
        return instanceField?.get(null) ?: cls.getDeclaredConstructor().newInstance()
    }

    /** Host: runs each entry point under [key] once, as the game's launcher does. */
    fun <T> invokeEntrypoints(key: String, type: Class<T>, action: (T) -> Unit) {
        if (invoked.add(key)) getEntrypoints(key, type).forEach(action)
    }

    /** Host: the game's start on any side: every "main" entry point's onInitialize. */
    fun runMain() = invokeEntrypoints("main", ModInitializer::class.java) { it.onInitialize() }

    /** Host: the client's start: every "client" entry point's onInitializeClient. */
    fun runClient() = invokeEntrypoints("client", ClientModInitializer::class.java) { it.onInitializeClient() }

    companion object {
        private val INSTANCE = FabricLoader()

        @JvmStatic
        fun getInstance(): FabricLoader = INSTANCE
    }
}
