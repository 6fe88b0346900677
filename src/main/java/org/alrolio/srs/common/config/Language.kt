/*
 * Lists the supported languages with an ISO-style code and a native display name, and maps a
 * locale string to one of them, falling back to English when nothing matches.
 */
package org.alrolio.srs.common.config

enum class Language(val code: String, val displayName: String) {
    GERMAN("de", "Deutsch"),
    ENGLISH("en", "English"),
    SPANISH("es", "Español"),
    FRENCH("fr", "Français"),
    ITALIAN("it", "Italiano"),
    PORTUGUESE("pt", "Português"),
    RUSSIAN("ru", "Русский"),
    CHINESE("zh", "中文"),
    JAPANESE("ja", "日本語"),
    KOREAN("ko", "한국어");

    companion object {
        fun fromCode(code: String): Language {
            // Keeps only the part before the first underscore, lowercased: "de_de" becomes "de"
            // and matches GERMAN, while "xx" matches no entry and yields ENGLISH.
            val normalized = code.substringBefore("_").lowercase()
            return values().find { it.code == normalized || it.code == code } ?: ENGLISH
        }
    }
}
