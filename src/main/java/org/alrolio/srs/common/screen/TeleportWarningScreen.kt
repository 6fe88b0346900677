/*
 * Shows a warning before a ship teleport that may go wrong. It draws a fixed 280×180 panel centred
 * on screen, with the distance and speed readings that the caller passes in. Setup adds two
 * buttons, and each one plays the click sound and then runs the caller's confirm or cancel
 * callback. No code here closes the screen, so closing is left to those callbacks. Rendering works
 * out the same panel geometry every frame, so the layout follows window resizes.
 */
package org.alrolio.srs.common.screen

import net.minecraft.class_2561
import net.minecraft.class_310
import net.minecraft.class_332
import net.minecraft.class_3417
import net.minecraft.class_3419
import net.minecraft.class_4185
import net.minecraft.class_437
import org.alrolio.srs.common.config.Translations
import java.text.DecimalFormat

/**
 * Warning screen shown when trying to teleport a ship that is at risk of crashing.
 * Warns if ship is moving too fast or too far away.
 */
class TeleportWarningScreen(
    private val distance: Double,
    private val velocity: Double,
    private val onConfirm: () -> Unit,
    private val onCancel: () -> Unit
) : class_437(class_2561.method_43470("Teleport Warning")) {

    /**
     * Groups thousands and prints no decimals. Values are cut to Int before formatting, so 12345.9
     * shows as "12,345" with the default locale's separator.
     */
    private val formatter = DecimalFormat("#,###")

    override fun method_25426() {
        super.method_25426()

        val centerX = this.field_22789 / 2
        val centerY = this.field_22790 / 2
        val guiWidth = 280
        val guiHeight = 180
        // Uses integer halving: on a 427-wide window, centerX is 213 and startX is 73.
        val startX = centerX - guiWidth / 2
        val startY = centerY - guiHeight / 2

        // Continue anyway button (at bottom)
        method_37063(
            class_4185.method_46430(class_2561.method_43470(Translations.get("button.continue_anyway"))) {
                // The sound plays before the callback, so it is still heard if the callback swaps
                // this screen out.
                playButtonSound()
                onConfirm()
            }
                .method_46434(startX + 10, startY + guiHeight - 35, guiWidth / 2 - 15, 25)
                .method_46431()
        )

        // Cancel button (at bottom)
        method_37063(
            class_4185.method_46430(class_2561.method_43470(Translations.get("confirm.no"))) {
                // Each button is guiWidth / 2 - 15 = 125 wide. The left one spans startX+10 to
                // startX+135 and this one spans startX+145 to startX+270, which leaves a 10px gap
                // between them and 10px margins.
                playButtonSound()
                onCancel()
            }
                .method_46434(startX + guiWidth / 2 + 5, startY + guiHeight - 35, guiWidth / 2 - 15, 25)
                .method_46431()
        )
    }

    /**
     * Play the UI button click sound
     */
    private fun playButtonSound() {
        // The client player may be null, and then the sound is skipped.
        val player = class_310.method_1551().field_1724
        if (player != null) {
            player.method_17356(class_3417.field_15015.comp_349(), class_3419.field_15250, 1.0f, 1.0f)
        }
    }

    override fun method_25394(guiGraphics: class_332, mouseX: Int, mouseY: Int, partialTick: Float) {
        val centerX = this.field_22789 / 2
        val centerY = this.field_22790 / 2
        // These must match the values in method_25426 so the drawn panel lines up with the buttons
        // placed there.
        val guiWidth = 280
        val guiHeight = 180
        val startX = centerX - guiWidth / 2
        val startY = centerY - guiHeight / 2

        // Render background (dark overlay)
        this.method_25420(guiGraphics)

        // Title bar (warning color, at top)
        guiGraphics.method_25294(startX, startY, startX + guiWidth, startY + 20, 0xFFBF360C.toInt())
        guiGraphics.method_25294(startX, startY, startX + guiWidth, startY + 2, 0xFFE64A19.toInt())

        // Main content area (dark)
        guiGraphics.method_25294(startX, startY + 20, startX + guiWidth, startY + guiHeight - 40, 0xFF37474F.toInt())

        // Button bar (at bottom)
        guiGraphics.method_25294(startX, startY + guiHeight - 40, startX + guiWidth, startY + guiHeight, 0xFF263238.toInt())
        guiGraphics.method_25294(startX, startY + guiHeight - 2, startX + guiWidth, startY + guiHeight, 0xFFE64A19.toInt())

        // Title (centered)
        val title = Translations.get("warning.tp_risky")
        val titleWidth = this.field_22793.method_1727(title)
        // Centres the title: a 100px-wide title starts at startX + 90.
        guiGraphics.method_25303(this.field_22793, title, startX + (guiWidth - titleWidth) / 2, startY + 6, 0xFFFFFF)

        // Main area coordinates
        val mainAreaY = startY + 30

        // Warning message
        var textY = mainAreaY
        guiGraphics.method_25303(this.field_22793, "This ship is very far away or", startX + 10, textY, 0xFFFFFF)
        textY += 12
        guiGraphics.method_25303(this.field_22793, "moving very fast!", startX + 10, textY, 0xFFFFFF)
        // The 20px step, instead of 12, leaves a gap between the message and the detail lines.
        textY += 20

        // Warning details
        if (distance > 0) {
            // A distance of zero or less hides this line. "%s" is swapped in by plain text
            // replacement, and toInt clamps huge values to Int.MAX_VALUE.
            val distText = Translations.get("warning.tp_far").replace("%s", formatter.format(distance.toInt()))
            guiGraphics.method_25303(this.field_22793, distText, startX + 10, textY, 0xFFFF55)
            textY += 12
        }

        if (velocity > 0) {
            val velText = Translations.get("warning.tp_fast").replace("%s", formatter.format(velocity.toInt()))
            guiGraphics.method_25303(this.field_22793, velText, startX + 10, textY, 0xFFFF55)
            textY += 12
        }

        // The crash line ends up 8px below the last detail line, or 28px below the second message
        // line when both details are hidden.
        textY += 8
        guiGraphics.method_25303(this.field_22793, Translations.get("warning.tp_crash"), startX + 10, textY, 0xFF5555)

        // Buttons are drawn after the panel fills, so they appear on top of them.
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick)
    }

    override fun method_25404(keyCode: Int, scanCode: Int, modifiers: Int): Boolean {
        if (keyCode == 256) { // ESC
            // Escape runs onCancel instead of the default close, so the callback decides what
            // happens next.
            onCancel()
            return true
        }
        return super.method_25404(keyCode, scanCode, modifiers)
    }
}
