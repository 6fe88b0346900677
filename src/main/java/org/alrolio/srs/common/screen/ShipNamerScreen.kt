package org.alrolio.srs.common.screen

import net.minecraft.class_2338
import net.minecraft.class_2561
import net.minecraft.class_310
import net.minecraft.class_332
import net.minecraft.class_3417
import net.minecraft.class_3419
import net.minecraft.class_342
import net.minecraft.class_4185
import net.minecraft.class_437
import net.minecraft.class_7529
import org.alrolio.mod.common.AlroLioMod
import org.alrolio.srs.common.config.Translations
import org.alrolio.srs.common.networking.PacketUpdateShipInfo
import org.alrolio.srs.common.util.ToastManager

/**
 * Screen for naming a ship.
 */
class ShipNamerScreen(
    private val blockPos: class_2338,
    private val shipId: Long,
    private val initialName: String = "",
    private val initialOwner: String = "",
    private val initialNotes: String = ""
) : class_437(class_2561.method_43470("Ship Namer")) {

    private lateinit var nameField: class_342
    private lateinit var ownerField: class_342
    private lateinit var notesField: class_7529
    private lateinit var saveButton: class_4185
    private lateinit var cancelButton: class_4185

    /**
     * Set only by the name listener and drives the warning line. The red border in method_25394
     * re-checks the text itself instead of reading this flag.
     */
    private var showInvalidNameWarning = false

    override fun method_25426() {
        super.method_25426()

        // The panel is a fixed 320x240 centred on the screen. On a 640x480 screen, startX = 320 -
        // 160 = 160 and startY = 240 - 120 = 120. method_25394 recomputes the same values, so both
        // places must change together.
        val centerX = field_22789 / 2
        val centerY = field_22790 / 2
        val guiWidth = 320
        val guiHeight = 240
        val startX = centerX - guiWidth / 2
        val startY = centerY - guiHeight / 2

        // Main content area (between title and button bar)
        val mainAreaY = startY + 20

        // Button bar (at bottom)
        val actionBarY = startY + guiHeight - 30

        // Ship name field (below "Ship Name" text label - spacing = 30px, field height = 18px)
        // Text label at mainAreaY + 10, field right below at +30
        nameField = class_342(
            field_22793,
            startX + 10,
            mainAreaY + 30,
            guiWidth - 20,
            18,
            class_2561.method_43471("gui.srs.ship_namer.name")
        )
        // 32 matches the take(32) that onSave applies to the name, so the field and the saved
        // value share one limit.
        nameField.method_1880(32)
        nameField.method_1852(initialName)
        // Empty text skips validation, so clearing the field resets the colour. A toast appears
        // only when a space is present, and again on every edit while one remains. Other bad
        // characters only turn the text red and raise the warning flag.
        nameField.method_1863 { text ->
            // Validate ship name: only letters, digits, '_' and '-'
            if (text.isNotEmpty() && !isValidShipName(text)) {
                nameField.method_1868(0xFF5555) // Red
                showInvalidNameWarning = true
                // Show toast if there are spaces
                if (text.contains(" ")) {
                    ToastManager.showError(Translations.get("error.no_spaces_allowed"))
                }
            } else {
                nameField.method_1868(0xE0E0E0) // Gray
                showInvalidNameWarning = false
            }
        }
        method_37063(nameField)

        // Owner field (below owner text label - spacing = 45px)
        // Text label at mainAreaY + 65, field right below at +75
        ownerField = class_342(
            field_22793,
            startX + 10,
            mainAreaY + 75,
            guiWidth - 20,
            18,
            class_2561.method_43471("gui.srs.ship_namer.owner")
        )
        ownerField.method_1880(32)
        ownerField.method_1852(initialOwner)
        method_37063(ownerField)

        // Notes field (below notes text label)
        // Text label at mainAreaY + 110, field right below at +120
        notesField = class_7529(
            field_22793,
            startX + 10,
            mainAreaY + 120,
            guiWidth - 20,
            40, // Larger multi-line field
            class_2561.method_43473(),
            class_2561.method_43473()
        )
        // Set initial value manually after creation
        notesField.method_44400(initialNotes.take(64))

        // Character limit for notes
        notesField.method_44401 { text ->
            if (text.length > 64) {
                // Truncate to the limit
                notesField.method_44400(text.take(64))
            }
        }
        // Notes hold at most 64 characters. The initial text is cut to 64, and the listener above
        // truncates longer input. Re-entry with 64 characters fails the length check, so the
        // truncation goes no deeper.
        method_37063(notesField)

        // Save button (in button bar at bottom, right-aligned)
        saveButton = class_4185.method_46430(class_2561.method_43470("\u2713")) {
            playButtonSound()
            onSave()
        }.method_46434(startX + guiWidth - 60, actionBarY + 5, 20, 20).method_46431()
        method_37063(saveButton)

        // Cancel button (in button bar at bottom, left-aligned)
        cancelButton = class_4185.method_46430(class_2561.method_43470(Translations.get("namer.cancel"))) {
            playButtonSound()
            method_25419()
        }.method_46434(startX + 10, actionBarY + 5, 60, 20).method_46431()
        method_37063(cancelButton)
    }

    /**
     * Play the UI button click sound
     */
    private fun playButtonSound() {
        // With no player there is no sound, but the button action still runs.
        val player = class_310.method_1551().field_1724
        if (player != null) {
            player.method_17356(class_3417.field_15015.comp_349(), class_3419.field_15250, 1.0f, 1.0f)
        }
    }

    /**
     * Validate ship name: no spaces allowed
     */
    private fun isValidShipName(name: String): Boolean {
        // Blank text passes, so a whitespace-only name counts as valid here, and onSave then sends
        // it as null. The pattern is ASCII only, so accented letters fail.
        if (name.isBlank()) return true // Empty is valid (optional field)
        // Allow only alphanumeric and common symbols
        return name.matches(Regex("^[a-zA-Z0-9_-]+\$"))
    }

    /**
     * Layout constants must stay in step with method_25426, or the panel and the widgets drift
     * apart.
     */
    override fun method_25394(guiGraphics: class_332, mouseX: Int, mouseY: Int, partialTick: Float) {
        val centerX = field_22789 / 2
        val centerY = field_22790 / 2
        val guiWidth = 320
        val guiHeight = 240
        val startX = centerX - guiWidth / 2
        val startY = centerY - guiHeight / 2

        // Render background (dark overlay)
        method_25420(guiGraphics)

        // Title bar (at top)
        guiGraphics.method_25294(startX, startY, startX + guiWidth, startY + 20, 0xFF00838F.toInt())
        guiGraphics.method_25294(startX, startY, startX + guiWidth, startY + 2, 0xFF00695C.toInt()) // Accent line

        // Main content area (dark)
        guiGraphics.method_25294(startX, startY + 20, startX + guiWidth, startY + guiHeight - 30, 0xFF37474F.toInt())

        // Button bar (at bottom)
        guiGraphics.method_25294(startX, startY + guiHeight - 30, startX + guiWidth, startY + guiHeight, 0xFF263238.toInt())
        guiGraphics.method_25294(startX, startY + guiHeight - 2, startX + guiWidth, startY + guiHeight, 0xFF00695C.toInt()) // Accent line

        // Title (left-aligned)
        val titleText = Translations.get("namer.title")
        guiGraphics.method_25303(field_22793, titleText, startX + 10, startY + 6, 0xFFFFFF)

        // Main area coordinates
        val mainAreaY = startY + 20

        // Labels (ABOVE their respective fields)
        // Ship name label at mainAreaY + 10, field at mainAreaY + 30
        guiGraphics.method_25303(field_22793, Translations.get("namer.shipName"), startX + 10, mainAreaY + 10, 0xE0E0E0)
        val allowedCharsText = "(a-z A-Z 0-9 _ -)"
        // Right-aligned: the panel's right edge, minus the text width, minus a 10px margin.
        val allowedCharsX = startX + guiWidth - field_22793.method_1727(allowedCharsText) - 10
        guiGraphics.method_25303(field_22793, allowedCharsText, allowedCharsX, mainAreaY + 10, 0xFF888888.toInt())

        // Warning for invalid characters (positioned between name and owner fields)
        if (showInvalidNameWarning) {
            val warningText = "\u26A0 ${Translations.get("error.ship_name_invalid")}"
            // y + 49 sits just below the name field (30 + 18 = 48) and above the owner label at
            // 65.
            guiGraphics.method_25303(field_22793, warningText, startX + 10, mainAreaY + 49, 0xFFFF5555.toInt())
        }

        // Owner label at mainAreaY + 65, field at mainAreaY + 75
        guiGraphics.method_25303(field_22793, Translations.get("namer.owner"), startX + 10, mainAreaY + 65, 0xE0E0E0)

        // Notes label at mainAreaY + 110, field at mainAreaY + 120
        guiGraphics.method_25303(field_22793, Translations.get("namer.notes"), startX + 10, mainAreaY + 110, 0xE0E0E0)
        val charLimitText = "(max 64)"
        val charLimitX = startX + guiWidth - field_22793.method_1727(charLimitText) - 10
        guiGraphics.method_25303(field_22793, charLimitText, charLimitX, mainAreaY + 110, 0xFF888888.toInt())

        // Visual validation of the ship name
        val currentText = nameField.method_1882()

        // Checked every frame from the current text, so the border appears even before any edit,
        // for example with an invalid initialName.
        if (!isValidShipName(currentText)) {
            // Draw red border around the name field
            val fx = startX + 10
            val fy = mainAreaY + 30
            val fw = guiWidth - 20
            val fh = 20

            val redColor = 0xFFFF0000.toInt()
            guiGraphics.method_25294(fx - 1, fy - 1, fx + fw + 1, fy, redColor) // Top
            guiGraphics.method_25294(fx - 1, fy + fh, fx + fw + 1, fy + fh + 1, redColor) // Bottom
            guiGraphics.method_25294(fx - 1, fy, fx, fy + fh, redColor) // Left
            guiGraphics.method_25294(fx + fw, fy, fx + fw + 1, fy + fh, redColor) // Right
        }
        // Widgets are drawn after the panel so they sit on top of it, and toasts go last so they
        // overlay everything.
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick)
        ToastManager.render(guiGraphics, field_22789)
    }

    private fun onSave() {
        // Blank fields are sent as null. Each value is capped again (32/32/64) whatever the
        // widgets allowed.
        val name = nameField.method_1882().takeIf { it.isNotBlank() }?.take(32)
        val owner = ownerField.method_1882().takeIf { it.isNotBlank() }?.take(32)
        val notes = notesField.method_44405().takeIf { it.isNotBlank() }?.take(64)

        // Validate ship name before sending to server
        if (name != null && !isValidShipName(name)) {
            ToastManager.showError(Translations.get("error.ship_name_invalid"))
            ToastManager.showError(Translations.get("error.no_spaces_allowed"))
            playButtonSound()
            // Returning here means the server never receives an invalid name and the screen stays
            // open.
            return // Don't send to server, keep dialog open
        }

        // Send packet to server using PacketUpdateShipInfo
        AlroLioMod.vsCore.simplePacketNetworking
            .sendToServer(PacketUpdateShipInfo(shipId, name, owner, notes))

        // Closes only after the packet has been sent.
        method_25419()
    }

    /**
     * 83 is GLFW_KEY_S. This is checked before super, so Ctrl+S saves even while a text field has
     * focus. It returns true even when onSave rejects the name.
     */
    override fun method_25404(keyCode: Int, scanCode: Int, modifiers: Int): Boolean {
        // Ctrl+S to save
        if (keyCode == 83 && (modifiers and 2) != 0) { // GLFW_MOD_CONTROL = 2
            onSave()
            return true
        }
        // Also handle standard escape
        if (keyCode == 256) { // GLFW_KEY_ESCAPE
            // Escape closes without saving anything.
            method_25419()
            return true
        }
        return super.method_25404(keyCode, scanCode, modifiers)
    }
}
