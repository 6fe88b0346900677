// Stand-in for Minecraft's DrawContext (class_332): fills, text with shadow (`§x` colour codes applied and
// stripped) and a scissor stack, drawn with java.awt into a BufferedImage. Drawn strings are recorded.
package net.minecraft

import java.awt.AlphaComposite
import java.awt.Color
import java.awt.Font
import java.awt.GradientPaint
import java.awt.Graphics2D
import java.awt.Rectangle
import java.awt.RenderingHints
import java.awt.image.BufferedImage

/**
 * Paints with java.awt onto the given image instead of the game's renderer, so glyphs come from a
 * monospaced AWT font spaced 6 px apart rather than the game's own font.
 */
class class_332(val image: BufferedImage) {
    private val g: Graphics2D = image.createGraphics().apply {
        composite = AlphaComposite.SrcOver
        font = FONT
        setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF)
    }
    private val scissors = ArrayDeque<Rectangle>()

    /** Host: the visible strings drawn so far, codes stripped. */
    val drawnText: MutableList<String> = mutableListOf()

    fun method_25294(x1: Int, y1: Int, x2: Int, y2: Int, color: Int) {
        g.color = Color(color, true)
        g.fillRect(minOf(x1, x2), minOf(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1))
    }

    internal fun fillGradient(x1: Int, y1: Int, x2: Int, y2: Int, top: Int, bottom: Int) {
        val old = g.paint
        g.paint = GradientPaint(0f, y1.toFloat(), Color(top, true), 0f, y2.toFloat(), Color(bottom, true))
        g.fillRect(x1, y1, x2 - x1, y2 - y1)
        g.paint = old
    }

    fun method_25303(textRenderer: class_327, text: String?, x: Int, y: Int, color: Int): Int =
        drawText(textRenderer, text ?: "", x, y, color)

    fun method_35720(textRenderer: class_327, text: class_5481, x: Int, y: Int, color: Int): Int =
        drawText(textRenderer, text.text, x, y, color)

    internal fun drawCenteredText(textRenderer: class_327, text: String, centerX: Int, y: Int, color: Int) =
        drawText(textRenderer, text, centerX - textRenderer.method_1727(text) / 2, y, color)

    fun method_44379(x1: Int, y1: Int, x2: Int, y2: Int) {
        val rect = Rectangle(x1, y1, x2 - x1, y2 - y1)
        val clip = scissors.lastOrNull()?.intersection(rect) ?: rect
        scissors.addLast(clip)
        g.clip = clip
    }

    /**
     * Popping an empty stack does nothing here, whereas the game throws an IllegalStateException
     * for scissor stack underflow.
     */
    fun method_44380() {
        scissors.removeLastOrNull()
        g.clip = scissors.lastOrNull()
    }

    internal fun dispose() = g.dispose()

    /** Draws the shadow (1 px down-right, a quarter as bright) then the text; returns the end x. */
    private fun drawText(textRenderer: class_327, text: String, x: Int, y: Int, color: Int): Int {
        val argb = if (color and 0xFC000000.toInt() == 0) color or 0xFF000000.toInt() else color
        val width = textRenderer.method_1727(text)
        val plain = class_327.strip(text)
        val clip = scissors.lastOrNull()
        if (plain.isNotBlank() && (clip == null || clip.intersects(Rectangle(x, y, width, textRenderer.field_2000)))) drawnText += plain
        drawRun(text, x + 1, y + 1, argb, shadow = true)
        drawRun(text, x, y, argb, shadow = false)
        return x + width + 1
    }

    private fun drawRun(text: String, x: Int, y: Int, base: Int, shadow: Boolean) {
        var color = base
        var cx = x
        var i = 0
        while (i < text.length) {
            val c = text[i]
            if (c == '§' && i + 1 < text.length) {
                val code = text[i + 1].lowercaseChar()
                val index = "0123456789abcdef".indexOf(code)
                // Only colour codes and §r take effect; style codes such as §l or §o are skipped
                // without the bold, italic or other effects the game gives them.
                if (index >= 0) color = (base and 0xFF000000.toInt()) or FORMAT_COLORS[index]
                else if (code == 'r') color = base
                i += 2
                continue
            }
            val shown = if (shadow) (color and 0xFCFCFC shr 2) or (color and 0xFF000000.toInt()) else color
            g.color = Color(shown, true)
            if (c != ' ') g.drawString(c.toString(), cx, y + 7)
            cx += class_327.CHAR_WIDTH
            i++
        }
    }

    private companion object {
        val FONT = Font(Font.MONOSPACED, Font.PLAIN, 9)
        val FORMAT_COLORS = intArrayOf(
            0x000000, 0x0000AA, 0x00AA00, 0x00AAAA, 0xAA0000, 0xAA00AA, 0xFFAA00, 0xAAAAAA,
            0x555555, 0x5555FF, 0x55FF55, 0x55FFFF, 0xFF5555, 0xFF55FF, 0xFFFF55, 0xFFFFFF,
        )
    }
}
