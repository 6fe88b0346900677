// Stand-in for Minecraft's TextRenderer (class_327) and OrderedText (class_5481): a fixed-width font,
// 6 px a character, 9 px lines; `§x` formatting codes take no width; wrapping is by words to a width.
package net.minecraft

class class_327 {
    val field_2000: Int = 9

    fun method_1727(text: String): Int = strip(text).length * CHAR_WIDTH

    fun method_1728(text: class_5348, width: Int): List<class_5481> = wrap(text.string, width).map { class_5481(it) }

    internal fun wrap(text: String, width: Int): List<String> {
        val lines = mutableListOf<String>()
        for (paragraph in text.split('\n')) {
            var line = ""
            for (word in paragraph.split(' ')) {
                val candidate = if (line.isEmpty()) word else "$line $word"
                if (method_1727(candidate) <= width) {
                    line = candidate
                    continue
                }
                if (line.isNotEmpty()) lines += line
                line = word
                while (method_1727(line) > width) {
                    val cut = fitChars(line, width)
                    lines += line.substring(0, cut)
                    line = line.substring(cut)
                }
            }
            lines += line
        }
        return lines
    }

    /** How many characters of [text] (codes included) fit in [width], at least one. */
    internal fun fitChars(text: String, width: Int): Int {
        var used = 0
        var i = 0
        while (i < text.length) {
            if (text[i] == '§') { i += 2; continue }
            if (used + CHAR_WIDTH > width) break
            used += CHAR_WIDTH
            i++
        }
        return i.coerceIn(1, text.length.coerceAtLeast(1))
    }

    companion object {
        const val CHAR_WIDTH = 6
        private val CODES = Regex("§.?", RegexOption.DOT_MATCHES_ALL)

        fun strip(text: String): String = text.replace(CODES, "")
    }
}

class class_5481(val text: String)
