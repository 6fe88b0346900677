// Stand-in for Minecraft's GUI widgets: ClickableWidget (class_339), PressableWidget (class_4264), ButtonWidget
// (class_4185 with its builder class_7840 and PressAction class_4241), CheckboxWidget (class_4286),
// TextFieldWidget (class_342) and EditBoxWidget (class_7529). Drawn as plain boxes and text into class_332.
package net.minecraft

import java.util.function.Consumer

/**
 * Widgets follow the game's click, key and focus rules but draw as flat rectangles and text
 * instead of textured sprites, and text editing has no selection or clipboard shortcuts.
 */
abstract class class_339(var x: Int, var y: Int, var width: Int, var height: Int, private var text: class_2561) :
    class_364, class_4068 {
    var active = true
    var visible = true
    private var focused = false
    protected var hovered = false
        private set

    fun method_25369(): class_2561 = text

    /** Host: the widget's label as shown (codes stripped). */
    val message: String get() = class_327.strip(text.string)

    override fun method_25365(focused: Boolean) {
        this.focused = focused
    }

    override fun method_25370(): Boolean = focused

    /**
     * The game's hover test also requires the widget to be active; here an inactive but visible
     * widget still counts as under the pointer, so the screen can route release and scroll events
     * to it.
     */
    override fun method_25405(mouseX: Double, mouseY: Double): Boolean =
        visible && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height

    override fun method_25402(mouseX: Double, mouseY: Double, button: Int): Boolean {
        if (!active || !visible || button != 0 || !method_25405(mouseX, mouseY)) return false
        onClick(mouseX, mouseY)
        return true
    }

    final override fun method_25394(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        if (!visible) return
        hovered = method_25405(mouseX.toDouble(), mouseY.toDouble())
        renderWidget(context)
    }

    protected open fun onClick(mouseX: Double, mouseY: Double) {}

    protected abstract fun renderWidget(context: class_332)

    protected val font: class_327 get() = class_310.method_1551().field_1772

    protected fun drawBox(context: class_332) {
        context.method_25294(x - 1, y - 1, x + width + 1, y + height + 1, if (focused) 0xFFFFFFFF.toInt() else 0xFFA0A0A0.toInt())
        context.method_25294(x, y, x + width, y + height, 0xFF000000.toInt())
    }
}

// PressableWidget: a click or ENTER/SPACE while focused plays the UI click and presses it.
abstract class class_4264(x: Int, y: Int, width: Int, height: Int, text: class_2561) : class_339(x, y, width, height, text) {
    abstract fun method_25306()

    override fun onClick(mouseX: Double, mouseY: Double) = press()

    override fun method_25404(keyCode: Int, scanCode: Int, modifiers: Int): Boolean {
        if (!active || !visible || keyCode !in intArrayOf(257, 32, 335)) return false
        press()
        return true
    }

    private fun press() {
        class_310.method_1551().method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0f))
        method_25306()
    }
}

class class_4185 private constructor(x: Int, y: Int, width: Int, height: Int, text: class_2561, private val action: class_4241) :
    class_4264(x, y, width, height, text) {
    override fun method_25306() = action.onPress(this)

    override fun renderWidget(context: class_332) {
        val face = when {
            !active -> 0xFF3A3A3A.toInt()
            hovered || method_25370() -> 0xFF8A8A8A.toInt()
            else -> 0xFF6C6C6C.toInt()
        }
        context.method_25294(x, y, x + width, y + height, 0xFF000000.toInt())
        context.method_25294(x + 1, y + 1, x + width - 1, y + height - 1, face)
        context.method_44379(x + 2, y, x + width - 2, y + height)
        context.drawCenteredText(font, method_25369().string, x + width / 2, y + (height - 8) / 2, if (active) 0xFFFFFF else 0xA0A0A0)
        context.method_44380()
    }

    fun interface class_4241 {
        fun onPress(button: class_4185)
    }

    class class_7840(private val text: class_2561, private val action: class_4241) {
        private var x = 0
        private var y = 0
        private var width = 150
        private var height = 20

        fun method_46434(x: Int, y: Int, width: Int, height: Int): class_7840 = apply {
            this.x = x; this.y = y; this.width = width; this.height = height
        }

        fun method_46431(): class_4185 = class_4185(x, y, width, height, text, action)
    }

    companion object {
        @JvmStatic
        fun method_46430(text: class_2561, onPress: class_4241): class_7840 = class_7840(text, onPress)
    }
}

class class_4286(x: Int, y: Int, width: Int, height: Int, text: class_2561, private var checked: Boolean) :
    class_4264(x, y, width, height, text) {
    fun method_20372(): Boolean = checked

    override fun method_25306() {
        checked = !checked
    }

    override fun renderWidget(context: class_332) {
        val size = minOf(height, 20)
        context.method_25294(x, y, x + size, y + size, if (hovered || method_25370()) 0xFFFFFFFF.toInt() else 0xFFA0A0A0.toInt())
        context.method_25294(x + 1, y + 1, x + size - 1, y + size - 1, 0xFF000000.toInt())
        if (checked) context.method_25294(x + 5, y + 5, x + size - 5, y + size - 5, 0xFFE0E0E0.toInt())
        context.method_25303(font, method_25369().string, x + size + 4, y + (height - 8) / 2, 0xE0E0E0)
    }
}

/** The editable text both text widgets share: a cursor, a maximum length and a change callback. */
internal class EditableText(var maxLength: Int, private val multiline: Boolean, private val changed: (String) -> Unit) {
    var text = ""
        private set
    var cursor = 0
        private set

    fun set(value: String) {
        text = value.take(maxLength)
        cursor = text.length
        changed(text)
    }

    fun insert(value: String) {
        val clean = value.filter { (it >= ' ' && it != '§' && it != '\u007f') || (multiline && it == '\n') }
        val add = clean.take(maxLength - text.length)
        if (add.isEmpty()) return
        text = text.substring(0, cursor) + add + text.substring(cursor)
        cursor += add.length
        changed(text)
    }

    fun moveTo(position: Int) {
        cursor = position.coerceIn(0, text.length)
    }

    /** BACKSPACE, DELETE, arrows, HOME, END (and ENTER when multi-line); true when handled. */
    fun key(keyCode: Int): Boolean {
        // Modifiers are not seen, so CTRL with BACKSPACE or the arrows still acts on one
        // character, and the multi-line box gets no up/down line movement (264/265) as it does in
        // the game.
        when (keyCode) {
            259 -> if (cursor > 0) { text = text.removeRange(cursor - 1, cursor); cursor--; changed(text) }
            261 -> if (cursor < text.length) { text = text.removeRange(cursor, cursor + 1); changed(text) }
            262 -> moveTo(cursor + 1)
            263 -> moveTo(cursor - 1)
            268 -> moveTo(0)
            269 -> moveTo(text.length)
            257, 335 -> if (multiline) insert("\n") else return false
            else -> return false
        }
        return true
    }
}

class class_342(private val textRenderer: class_327, x: Int, y: Int, width: Int, height: Int, text: class_2561) :
    class_339(x, y, width, height, text) {
    private var listener: Consumer<String>? = null
    private val edit = EditableText(32, false) { listener?.accept(it) }
    private var color = 0xE0E0E0
    private var drawsBackground = true
    private var firstShown = 0

    fun method_1852(text: String) = edit.set(text)
    fun method_1882(): String = edit.text
    fun method_1880(maxLength: Int) {
        edit.maxLength = maxLength
        if (edit.text.length > maxLength) edit.set(edit.text)
    }

    fun method_1863(listener: Consumer<String>) {
        this.listener = listener
    }

    fun method_1868(color: Int) {
        this.color = color
    }

    fun method_1858(drawsBackground: Boolean) {
        this.drawsBackground = drawsBackground
    }

    private val innerWidth get() = if (drawsBackground) width - 8 else width
    private val textX get() = if (drawsBackground) x + 4 else x

    override fun onClick(mouseX: Double, mouseY: Double) =
        edit.moveTo(firstShown + ((mouseX - textX) / class_327.CHAR_WIDTH + 0.5).toInt())

    override fun method_25404(keyCode: Int, scanCode: Int, modifiers: Int): Boolean = active && method_25370() && edit.key(keyCode)

    override fun method_25400(chr: Char, modifiers: Int): Boolean {
        if (!active || !method_25370()) return false
        edit.insert(chr.toString())
        return true
    }

    override fun renderWidget(context: class_332) {
        if (drawsBackground) drawBox(context)
        val fits = (innerWidth / class_327.CHAR_WIDTH).coerceAtLeast(1)
        firstShown = firstShown.coerceIn((edit.cursor - fits).coerceAtLeast(0), edit.cursor.coerceAtMost(edit.text.length))
        val shown = edit.text.substring(firstShown).take(fits)
        val ty = if (drawsBackground) y + (height - 8) / 2 else y
        context.method_25303(textRenderer, shown, textX, ty, color)
        // The cursor is always a solid bar while focused; the game's field blinks it and shows an
        // underscore at the end of the text.
        if (method_25370()) {
            val cx = textX + (edit.cursor - firstShown) * class_327.CHAR_WIDTH
            context.method_25294(cx, ty - 1, cx + 1, ty + 9, 0xFFD0D0D0.toInt())
        }
    }
}

class class_7529(
    private val textRenderer: class_327, x: Int, y: Int, width: Int, height: Int,
    private val placeholder: class_2561, message: class_2561,
) : class_339(x, y, width, height, message) {
    private var listener: Consumer<String>? = null
    private val edit = EditableText(Int.MAX_VALUE, true) { listener?.accept(it) }
    private var scrolledLines = 0

    fun method_44400(text: String) = edit.set(text)
    fun method_44405(): String = edit.text
    fun method_44401(listener: Consumer<String>) {
        this.listener = listener
    }

    /**
     * Always moves the cursor to the end of the text, where the game's edit box places it at the
     * clicked line and column.
     */
    override fun onClick(mouseX: Double, mouseY: Double) = edit.moveTo(edit.text.length)

    override fun method_25404(keyCode: Int, scanCode: Int, modifiers: Int): Boolean = active && method_25370() && edit.key(keyCode)

    override fun method_25400(chr: Char, modifiers: Int): Boolean {
        if (!active || !method_25370()) return false
        edit.insert(chr.toString())
        return true
    }

    override fun method_25401(mouseX: Double, mouseY: Double, amount: Double): Boolean {
        scrolledLines = (scrolledLines - amount.toInt()).coerceIn(0, (lines().size - visibleLines()).coerceAtLeast(0))
        return true
    }

    private fun lines() = textRenderer.wrap(edit.text, width - 8)
    private fun visibleLines() = ((height - 8) / textRenderer.field_2000).coerceAtLeast(1)

    override fun renderWidget(context: class_332) {
        drawBox(context)
        if (edit.text.isEmpty() && !method_25370()) {
            context.method_25303(textRenderer, placeholder.string, x + 4, y + 4, 0xCCE0E0E0.toInt())
            return
        }
        val lines = lines()
        val before = textRenderer.wrap(edit.text.substring(0, edit.cursor), width - 8)
        val cursorLine = before.size - 1
        if (cursorLine < scrolledLines) scrolledLines = cursorLine
        if (cursorLine >= scrolledLines + visibleLines()) scrolledLines = cursorLine - visibleLines() + 1
        context.method_44379(x, y, x + width, y + height)
        for ((i, line) in lines.withIndex().drop(scrolledLines).take(visibleLines())) {
            context.method_25303(textRenderer, line, x + 4, y + 4 + (i - scrolledLines) * textRenderer.field_2000, 0xE0E0E0)
        }
        if (method_25370()) {
            val cx = x + 4 + textRenderer.method_1727(before.last())
            val cy = y + 4 + (cursorLine - scrolledLines) * textRenderer.field_2000
            context.method_25294(cx, cy - 1, cx + 1, cy + 9, 0xFFD0D0D0.toInt())
        }
        context.method_44380()
    }
}
