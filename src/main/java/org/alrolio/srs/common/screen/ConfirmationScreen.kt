/*
 * Shows a yes/no prompt on a fixed 260×120 panel centred on the screen. init places the two
 * buttons, and render draws the panel, title and word-wrapped message, then lets the superclass
 * draw the buttons on top. Each button plays a UI click and then runs its callback. Nothing here
 * closes the screen, so the callbacks decide what happens next.
 */
package org.alrolio.srs.common.screen

import net.minecraft.class_1109
import net.minecraft.class_2561
import net.minecraft.class_332
import net.minecraft.class_3417
import net.minecraft.class_4185
import net.minecraft.class_437

import org.alrolio.srs.common.config.Translations

class ConfirmationScreen(
    private val title: String,
    private val message: String,
    private val onConfirm: () -> Unit,
    private val onCancel: () -> Unit
) : class_437(class_2561.method_43470(title)) {

    private val guiWidth = 260
    private val guiHeight = 120

    override fun method_25426() {
        super.method_25426()
        // Centring example: in a 480 px wide window, guiX = (480 - 260) / 2 = 110. render repeats
        // this arithmetic, so both must change together.
        val guiX: Int = (field_22789 - guiWidth) / 2
        val guiY: Int = (field_22790 - guiHeight) / 2

        // Confirm starts 20 px in from the left edge. Cancel starts at guiWidth - 110 = 150, so
        // its 90 px width ends 20 px from the right edge. Both buttons sit 30 px above the bottom,
        // which leaves 10 px below their 20 px height.
        method_37063(
            class_4185.method_46430(class_2561.method_43470(Translations.get("confirm.yes"))) { _ ->
                playSound()
                onConfirm()
            }.method_46434(guiX + 20, guiY + guiHeight - 30, 90, 20).method_46431()
        )

        method_37063(
            class_4185.method_46430(class_2561.method_43470(Translations.get("confirm.no"))) { _ ->
                playSound()
                onCancel()
            }.method_46434(guiX + guiWidth - 110, guiY + guiHeight - 30, 90, 20).method_46431()
        )
    }

    override fun method_25394(guiGraphics: class_332, mouseX: Int, mouseY: Int, partialTick: Float) {
        // The background is drawn first and super.render last, so the buttons end up above the
        // panel.
        method_25420(guiGraphics)

        val guiX: Int = (field_22789 - guiWidth) / 2
        val guiY: Int = (field_22790 - guiHeight) / 2

        // Draw header, body and border
        guiGraphics.method_25294(guiX, guiY, guiX + guiWidth, guiY + 20, 0xFF00838F.toInt())
        guiGraphics.method_25294(guiX, guiY + 20, guiX + guiWidth, guiY + guiHeight, 0xFF37474F.toInt())
        // These four 1 px strips lie just outside the panel rectangle and form its border.
        guiGraphics.method_25294(guiX - 1, guiY - 1, guiX + guiWidth + 1, guiY, 0xFF00695C.toInt())
        guiGraphics.method_25294(guiX - 1, guiY + guiHeight, guiX + guiWidth + 1, guiY + guiHeight + 1, 0xFF00695C.toInt())
        guiGraphics.method_25294(guiX - 1, guiY, guiX, guiY + guiHeight, 0xFF00695C.toInt())
        guiGraphics.method_25294(guiX + guiWidth, guiY, guiX + guiWidth + 1, guiY + guiHeight, 0xFF00695C.toInt())

        // Draw title
        guiGraphics.method_25303(field_22793, title, guiX + 10, guiY + 6, 0xFFFFFF)

        // Render message and wrap lines
        var yy = guiY + 35
        // Lines wrap at 220 px to keep the 20 px side margins. Each line advances by the font's
        // line height plus 2 px.
        val lines = field_22793.method_1728(class_2561.method_43470(message), guiWidth - 40)
        for (line in lines) {
            guiGraphics.method_35720(field_22793, line, guiX + 20, yy, 0xFFFFFF)
            yy += field_22793.field_2000 + 2
        }

        super.method_25394(guiGraphics, mouseX, mouseY, partialTick)
    }

    override fun method_25421() = false

    private fun playSound() {
        // The safe call means no sound plays when there is no client instance.
        field_22787?.method_1483()?.method_4873(
            class_1109.method_47978(class_3417.field_15015, 1f)
        )
    }
}
