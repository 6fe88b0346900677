/*
 * Checks language lookup and the translation table. Codes map to languages by their language part,
 * and unknown keys come back unchanged. Every key quoted in the main sources must have text in
 * every language. The config must use the configured language when the client classes cannot be
 * loaded.
 */
package org.alrolio.srs.common.config

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.io.File
import java.net.URLClassLoader

class LanguageTest {
    @Test
    fun `fromCode reads the language part of a code in any case and falls back to English`() {
        assertEquals(
            listOf(Language.GERMAN, Language.PORTUGUESE, Language.JAPANESE, Language.KOREAN, Language.ENGLISH, Language.ENGLISH),
            listOf("de_de", "pt_br", "JA_JP", "ko", "xx_yy", "").map { Language.fromCode(it) }
        )
    }

    @Test
    fun `Translations get gives the language's entry and the key itself for an unknown key`() {
        assertEquals(listOf("Schiff-Verwaltung", "Ship Management"), listOf(Language.GERMAN, Language.ENGLISH).map { Translations.get("gui.title", it) })
        assertEquals(Language.values().map { "no.such.key" }, Language.values().map { Translations.get("no.such.key", it) })
    }

    @Test
    fun `every key the code reads has a text in all ten languages`() {
        // The srs.mainSrc property must point to the main sources. Quoted strings of word
        // characters and dots are candidates, but only those translated in at least one language
        // count as keys, so ordinary strings drop out.
        val keys = File(System.getProperty("srs.mainSrc")).walk().filter { it.extension == "kt" && it.name != "Translations.kt" }
            .flatMap { Regex("\"([\\w.]+)\"").findAll(it.readText()).map { m -> m.groupValues[1] } }
            .filter { key -> Language.values().any { Translations.get(key, it) != key } }.toSortedSet()
        // Guards against a wrong path or a regex that finds nothing, which would leave the missing
        // list empty and let the test pass.
        assertTrue("sort.id" in keys, "no translation keys found in the sources")
        // Lists "key/LANGUAGE" for each language whose text is empty or equal to the key.
        val missing = keys.flatMap { key -> Language.values().filter { Translations.get(key, it).let { t -> t.isEmpty() || t == key } }.map { "$key/$it" } }
        assertEquals(emptyList<String>(), missing, "keys the code reads without a text")
    }

    @Test
    fun `without the client classes, as on a dedicated server, the configured language is used`() {
        val classPath = System.getProperty("java.class.path").split(File.pathSeparator).map { File(it).toURI().toURL() }
        // With the platform loader as parent, every class-path class, SRSConfig included, is
        // loaded again here through findClass. That is where the client class gets refused.
        val server = object : URLClassLoader(classPath.toTypedArray(), ClassLoader.getPlatformClassLoader()) {
            override fun findClass(name: String): Class<*> =
                if (name == "net.minecraft.class_310") throw ClassNotFoundException(name) else super.findClass(name)
        }
        // This SRSConfig is a separate class from the one the test compiled against, so it is
        // reached by reflection and compared by name.
        val config = server.loadClass(SRSConfig::class.java.name)
        val instance = config.getField("INSTANCE").get(null)
        config.getMethod("setLanguage", String::class.java).invoke(instance, "de")
        assertEquals(Language.GERMAN.name, config.getMethod("getCurrentLanguage").invoke(instance).toString())
    }
}
