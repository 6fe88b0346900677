// Stand-in for Minecraft's GUI Element (class_364), Drawable (class_4068) and Screen (class_437): a screen
// holds its child widgets, sends a click to the child under the pointer (which takes the focus), keys and
// typed characters to the focused child, scrolling to the hovered child; ESC closes it.
package net.minecraft

/**
 * Keeps all widgets in one plain list that serves for drawing, click, scroll and focus routing
 * alike.
 */
interface class_364 {
    fun method_25402(mouseX: Double, mouseY: Double, button: Int): Boolean = false
    fun method_25406(mouseX: Double, mouseY: Double, button: Int): Boolean = false
    fun method_25403(mouseX: Double, mouseY: Double, button: Int, deltaX: Double, deltaY: Double): Boolean = false
    fun method_25401(mouseX: Double, mouseY: Double, amount: Double): Boolean = false
    fun method_25404(keyCode: Int, scanCode: Int, modifiers: Int): Boolean = false
    fun method_25400(chr: Char, modifiers: Int): Boolean = false
    fun method_25405(mouseX: Double, mouseY: Double): Boolean = false
    fun method_25365(focused: Boolean) {}
    fun method_25370(): Boolean = false
}

interface class_4068 {
    fun method_25394(context: class_332, mouseX: Int, mouseY: Int, delta: Float)
}

abstract class class_437(protected val field_22785: class_2561) : class_364, class_4068 {
    var field_22787: class_310? = null
    var field_22789: Int = 0
    var field_22790: Int = 0
    var field_22793: class_327 = class_310.method_1551().field_1772
    private val childWidgets = mutableListOf<class_339>()
    private var focusedElement: class_364? = null
    private var draggingElement = false

    fun method_25440(): class_2561 = field_22785

    /** init(client, width, height): sets the client and size, clears the children and runs init(). */
    fun method_25423(client: class_310, width: Int, height: Int) {
        field_22787 = client
        field_22793 = client.field_1772
        field_22789 = width
        field_22790 = height
        method_37067()
        method_25395(null)
        method_25426()
    }

    protected open fun method_25426() {}

    open fun method_25432() {}

    open fun method_25421(): Boolean = true

    open fun method_25422(): Boolean = true

    open fun method_25419() {
        (field_22787 ?: class_310.method_1551()).method_1507(null)
    }

    protected fun <T : class_339> method_37063(child: T): T {
        childWidgets += child
        return child
    }

    protected fun method_37067() {
        childWidgets.clear()
    }

    fun method_25395(element: class_364?) {
        if (element === focusedElement) return
        focusedElement?.method_25365(false)
        focusedElement = element
        element?.method_25365(true)
    }

    /**
     * Always paints the dark gradient; the game draws it only while a world is loaded and
     * otherwise shows a background texture.
     */
    fun method_25420(context: class_332) {
        context.fillGradient(0, 0, field_22789, field_22790, 0xC0101010.toInt(), 0xD0101010.toInt())
    }

    override fun method_25394(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        for (child in childWidgets.toList()) child.method_25394(context, mouseX, mouseY, delta)
    }

    override fun method_25402(mouseX: Double, mouseY: Double, button: Int): Boolean {
        for (child in childWidgets.toList()) {
            if (child.method_25402(mouseX, mouseY, button)) {
                method_25395(child)
                if (button == 0) draggingElement = true
                return true
            }
        }
        return false
    }

    override fun method_25406(mouseX: Double, mouseY: Double, button: Int): Boolean {
        draggingElement = false
        return childWidgets.toList().firstOrNull { it.method_25405(mouseX, mouseY) }?.method_25406(mouseX, mouseY, button) ?: false
    }

    override fun method_25403(mouseX: Double, mouseY: Double, button: Int, deltaX: Double, deltaY: Double): Boolean {
        val focused = focusedElement ?: return false
        return draggingElement && button == 0 && focused.method_25403(mouseX, mouseY, button, deltaX, deltaY)
    }

    override fun method_25401(mouseX: Double, mouseY: Double, amount: Double): Boolean =
        childWidgets.toList().firstOrNull { it.method_25405(mouseX, mouseY) }?.method_25401(mouseX, mouseY, amount) ?: false

    override fun method_25404(keyCode: Int, scanCode: Int, modifiers: Int): Boolean {
        if (keyCode == 256 && method_25422()) {
            method_25419()
            return true
        }
        if (focusedElement?.method_25404(keyCode, scanCode, modifiers) == true) return true
        // Only TAB moves the focus here; arrow keys reach just the focused widget, whereas the
        // game's screens also move the focus with them.
        if (keyCode == 258) { // TAB: focus the next (SHIFT: previous) widget that can take it
            val focusable = childWidgets.filter { it.active && it.visible }
            if (focusable.isEmpty()) return false
            val step = if (modifiers and 1 != 0) -1 else 1
            val index = focusable.indexOf(focusedElement)
            val next = if (index < 0) (if (step > 0) 0 else focusable.size - 1) else Math.floorMod(index + step, focusable.size)
            method_25395(focusable[next])
            return true
        }
        return false
    }

    override fun method_25400(chr: Char, modifiers: Int): Boolean = focusedElement?.method_25400(chr, modifiers) ?: false

    // --- host: find widgets ---
    fun buttons(): List<class_4185> = childWidgets.filterIsInstance<class_4185>()
    fun textFields(): List<class_342> = childWidgets.filterIsInstance<class_342>()
    fun editBoxes(): List<class_7529> = childWidgets.filterIsInstance<class_7529>()
    fun checkboxes(): List<class_4286> = childWidgets.filterIsInstance<class_4286>()
    fun button(label: String): class_4185 = buttons().firstOrNull { it.message == label }
        ?: error("no button \"$label\" on ${javaClass.simpleName}; buttons: ${buttons().map { it.message }}")
}
