// Stand-in for Minecraft's client side: MinecraftClient (class_310) with its open screen, options (class_315),
// keyboard/clipboard (class_309), sound manager (class_1144) and UI sound instances (class_1113, class_1109).
// A frame renders the open screen at the 640x360 GUI size into a java.awt image.
package net.minecraft

import java.awt.image.BufferedImage

class class_310 private constructor() {
    val field_1772: class_327 = class_327()
    val field_1690: class_315 = class_315()
    val field_1774: class_309 = class_309()
    private val soundManager = class_1144()
    var field_1724: class_746? = null
    var field_1755: class_437? = null
        private set

    /** Host: where the pointer last was (used as the mouse position when rendering). */
    var mouseX = -1.0
        private set
    var mouseY = -1.0
        private set
    /** Host: the strings drawn in the last rendered frame, in drawing order. */
    var lastFrameText: List<String> = emptyList()
        private set

    fun method_1483(): class_1144 = soundManager

    /** setScreen: the old screen is removed; the new one is initialised at the GUI size; null closes. */
    fun method_1507(screen: class_437?) {
        field_1755?.method_25432()
        field_1755 = screen
        screen?.method_25423(this, GUI_WIDTH, GUI_HEIGHT)
    }

    fun execute(task: Runnable) = task.run()

    // --- host: play the player's part ---
    fun click(x: Double, y: Double, button: Int = 0): Boolean {
        mouseX = x; mouseY = y
        val handled = field_1755?.method_25402(x, y, button) ?: false
        field_1755?.method_25406(x, y, button)
        return handled
    }

    fun click(widget: class_339): Boolean = click(widget.x + widget.width / 2.0, widget.y + widget.height / 2.0)

    fun scroll(x: Double, y: Double, amount: Double): Boolean {
        mouseX = x; mouseY = y
        return field_1755?.method_25401(x, y, amount) ?: false
    }

    fun typeText(text: String) = text.forEach { field_1755?.method_25400(it, 0) }

    fun pressKey(keyCode: Int, modifiers: Int = 0): Boolean = field_1755?.method_25404(keyCode, 0, modifiers) ?: false

    fun renderFrame(): BufferedImage {
        val image = BufferedImage(GUI_WIDTH, GUI_HEIGHT, BufferedImage.TYPE_INT_ARGB)
        val context = class_332(image)
        context.method_25294(0, 0, GUI_WIDTH, GUI_HEIGHT, 0xFF000000.toInt())
        field_1755?.method_25394(context, mouseX.toInt(), mouseY.toInt(), 0f)
        context.dispose()
        lastFrameText = context.drawnText.toList()
        return image
    }

    /** Host: renders a frame and returns the text it shows. */
    fun screenText(): List<String> {
        renderFrame()
        return lastFrameText
    }

    companion object {
        const val GUI_WIDTH = 640
        const val GUI_HEIGHT = 360
        private val INSTANCE: class_310 by lazy {
            if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true")
            class_310()
        }

        @JvmStatic
        fun method_1551(): class_310 = INSTANCE
    }
}

// GameOptions: only the language code is read.
class class_315 {
    var field_1883: String = "en_us"
}

// Keyboard: holds the clipboard.
class class_309 {
    var clipboard: String = ""
        private set

    fun method_1455(text: String) {
        clipboard = text
    }
}

// SoundManager: records what was played.
class class_1144 {
    val played: MutableList<class_1113> = mutableListOf()

    fun method_4873(sound: class_1113) {
        played += sound
    }
}

// SoundInstance.
interface class_1113

// PositionedSoundInstance.
class class_1109(val sound: class_3414, val category: class_3419, val volume: Float, val pitch: Float) : class_1113 {
    companion object {
        /** master(sound, pitch): a UI sound in the master category at volume 0.25. */
        @JvmStatic
        fun method_47978(sound: class_6880<class_3414>, pitch: Float): class_1109 =
            class_1109(sound.comp_349(), class_3419.field_15250, 0.25f, pitch)
    }
}
