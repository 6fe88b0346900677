package org.alrolio.srs.common.config

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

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
}
