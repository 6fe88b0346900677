// Stand-in for Minecraft's StringVisitable (class_5348), Text (class_2561) and MutableText (class_5250):
// literal, translatable (keys resolved from every assets/*/lang/en_us.json on the classpath) and empty
// contents, with appended siblings.
package net.minecraft

import com.google.gson.JsonParser
import java.io.File
import java.net.JarURLConnection
import java.net.URL

interface class_5348 {
    val string: String
}

open class class_2561 internal constructor(
    private val literal: String,
    private val key: String?,
    private val args: Array<out Any?>
) : class_5348 {
    val siblings: MutableList<class_2561> = mutableListOf()

    /** This text's own content (without siblings). */
    fun contentString(): String = if (key == null) literal else EnUs.format(key, args)

    override val string: String get() = buildString { append(contentString()); siblings.forEach { append(it.string) } }

    /**
     * Gives only the plain text with its siblings appended. The game's MutableText.toString
     * instead prints the text's structure: its content, siblings and style.
     */
    override fun toString() = string

    companion object {
        @JvmStatic fun method_43470(text: String): class_5250 = class_5250(text, null, emptyArray())
        @JvmStatic fun method_43471(key: String): class_5250 = class_5250("", key, emptyArray())
        @JvmStatic fun method_43469(key: String, vararg args: Any?): class_5250 = class_5250("", key, args)
        @JvmStatic fun method_43473(): class_5250 = class_5250("", null, emptyArray())
        @JvmStatic fun m_237115_(key: String): class_5250 = method_43471(key)
    }
}

class class_5250 internal constructor(literal: String, key: String?, args: Array<out Any?>) : class_2561(literal, key, args) {
    /**
     * Texts in this stub carry no style, so appending only adds a sibling and there is no color or
     * formatting to set, unlike the game's MutableText.
     */
    fun method_10852(text: class_2561): class_5250 = apply { siblings += text }
    fun method_27693(text: String): class_5250 = method_10852(method_43470(text))
}

/** The en_us language table: every assets/<namespace>/lang/en_us.json on the classpath. */
internal object EnUs {
    val table: Map<String, String> by lazy { load() }

    fun format(key: String, args: Array<out Any?>): String {
        val pattern = table[key] ?: return key
        return try {
            substitute(pattern, args)
        } catch (e: IllegalArgumentException) {
            pattern
        }
    }

    /** `%s` takes the next argument, `%1$s` a given one, `%%` is a percent sign. */
    private fun substitute(pattern: String, args: Array<out Any?>): String {
        val out = StringBuilder()
        val spec = Regex("%(?:(\\d+)\\$)?([A-Za-z%])")
        var next = 0
        var last = 0
        for (m in spec.findAll(pattern)) {
            out.append(pattern, last, m.range.first)
            last = m.range.last + 1
            val conv = m.groupValues[2]
            if (conv == "%") { out.append('%'); continue }
            require(conv == "s") { "Unsupported format: '${m.value}'" }
            val index = m.groupValues[1].takeIf { it.isNotEmpty() }?.let { it.toInt() - 1 } ?: next++
            require(index in args.indices) { "Not enough arguments for '$pattern'" }
            out.append(when (val a = args[index]) { is class_2561 -> a.string; null -> "null"; else -> a.toString() })
        }
        out.append(pattern, last, pattern.length)
        return out.toString()
    }

    private fun load(): Map<String, String> {
        val loader = Thread.currentThread().contextClassLoader ?: EnUs::class.java.classLoader
        val files = LinkedHashSet<URL>()
        for (root in loader.getResources("assets")) {
            when (root.protocol) {
                "file" -> File(root.toURI()).listFiles()?.sortedBy { it.name }?.forEach { ns ->
                    File(ns, "lang/en_us.json").takeIf { it.isFile }?.let { files += it.toURI().toURL() }
                }
                "jar" -> (root.openConnection() as JarURLConnection).jarFile.entries().toList()
                    .map { it.name }.filter { Regex("assets/[^/]+/lang/en_us\\.json").matches(it) }.sorted()
                    .forEach { files += URL(root, "/" + it) }
            }
        }
        val table = HashMap<String, String>()
        for (url in files) {
            url.openStream().reader(Charsets.UTF_8).use { r ->
                JsonParser.parseReader(r).asJsonObject.entrySet().forEach { (k, v) -> if (v.isJsonPrimitive) table[k] = v.asString }
            }
        }
        return table
    }
}
