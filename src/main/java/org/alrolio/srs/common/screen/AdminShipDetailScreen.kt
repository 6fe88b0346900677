/*
 * Shows one ship from an admin ship list, lets the admin edit its name, owner and notes, and
 * triggers server-side ship actions. method_25426 builds the text fields and buttons, method_25394
 * draws the panel, info lines, field labels and ship preview around them, and method_25404 handles
 * Ctrl+S and ESC. Every server request goes out through sendToServer, and saveInfo and sendAction
 * each follow their packet with a ship list request. The panel geometry and label spacing are
 * computed separately in init and render, so both must change together. Leaving the screen
 * rebuilds the list screen from the constructor's list, search text and scroll row.
 */
package org.alrolio.srs.common.screen

import kotlin.math.pow
import kotlin.math.sqrt

import net.minecraft.class_2561
import net.minecraft.class_310
import net.minecraft.class_332
import net.minecraft.class_3417
import net.minecraft.class_3419
import net.minecraft.class_342
import net.minecraft.class_4185
import net.minecraft.class_437

import org.alrolio.mod.common.AlroLioMod
import org.alrolio.srs.common.config.SRSConfig
import org.alrolio.srs.common.config.Translations
import org.alrolio.srs.common.networking.AdminActionType
import org.alrolio.srs.common.networking.PacketAdminAction
import org.alrolio.srs.common.networking.PacketRequestShipBlocks
import org.alrolio.srs.common.networking.PacketRequestShipData
import org.alrolio.srs.common.networking.PacketRequestShipList
import org.alrolio.srs.common.networking.PacketUpdateShipInfo
import org.alrolio.srs.common.networking.ShipListEntry
import org.alrolio.srs.common.util.ShipRenderer
import org.alrolio.srs.common.util.ToastManager

/**
 * The constructor's allShips, searchText and scrollRow are only carried along so the list screen
 * can be reopened in the same state; entry seeds currentEntry.
 */
class AdminShipDetailScreen(
    private val entry: ShipListEntry,
    private val allShips: List<ShipListEntry>,
    private val searchText: String,
    private val scrollRow: Int
) : class_437(class_2561.method_43470("Ship Details")) {

    private lateinit var nameField: class_342
    private lateinit var ownerField: class_342
    private lateinit var notesField: class_342
    private val maxNameLen = 64
    private val maxOwnerLen = 64
    private val maxNotesLen = 256
    /**
     * Starts at 0, so the first reload click always passes the one-second cooldown check.
     */
    private var lastReloadTime: Long = 0

    /**
     * Public and mutable: render, the buttons and saveInfo all read currentEntry, but the text
     * fields are only filled from it when method_25426 runs.
     */
    var currentEntry = entry

    override fun method_25426() {
        super.method_25426()

        // Ship-Blöcke anfordern für 3D-Rendering
        if (SRSConfig.enableShipRendering) {
            // This request uses the constructor's entry rather than currentEntry, unlike the
            // reload button.
            AlroLioMod.vsCore.simplePacketNetworking.sendToServer(
                PacketRequestShipBlocks(entry.shipId)
            )
        }

        val centerX = field_22789 / 2
        val guiWidth = 360  // Configurable GUI width - increase to make window wider
        val guiHeight = 240
        val startX = centerX - guiWidth / 2
        // With a 240-high panel centred vertically, startY is half the screen height minus 120;
        // method_25394 repeats these five values and must agree with them.
        val startY = field_22790 / 2 - guiHeight / 2

        // Back Button - Top Left
        method_37063(
            class_4185.method_46430(class_2561.method_43470(Translations.get("detail.back"))) {
                playSound()
                class_310.method_1551().method_1507(AdminShipManagementScreen(allShips, searchText, scrollRow))
            }.method_46434(startX + 5, startY + 3, 55, 14).method_46431()
        )

        val contentX = startX + 10

        // Layout Configuration - Easily adjustable
        var currentY = startY + 84
        // 360 - 145 gives 215 pixels; the fields span contentX to startX + 225, leaving a 5-pixel
        // gap before the preview column at startX + 230.
        val fieldWidth = guiWidth - 145  // Leaves room for the preview
        val fieldHeight = 14
        val labelToFieldGap = 2   // Adjustable spacing from label to input field
        val fieldToLabelGap = 8   // Adjustable spacing from input field to next label

        // Name field with label placement
        currentY += labelToFieldGap
        // The name field sits 11 pixels below startY + 84, at startY + 95, leaving room for the
        // label drawn at startY + 84 in method_25394.
        currentY += 9 // Label height

        nameField = class_342(field_22793, contentX, currentY, fieldWidth, fieldHeight, class_2561.method_43473()).apply {
            method_1852(currentEntry.name)
            method_1880(maxNameLen)
            method_1858(true)
        }
        method_37063(nameField)

        // Move to next field group
        currentY += fieldHeight + fieldToLabelGap
        // Trace: 95 + 14 + 8 = 117 for the owner label, then 117 + 2 + 9 = 128 for the owner
        // field; method_25394 reaches 117 by adding 9 + 2 + 14 + 8 to 84.
        currentY += labelToFieldGap + 9 // Next label

        // Owner field with label placement
        ownerField = class_342(field_22793, contentX, currentY, fieldWidth, fieldHeight, class_2561.method_43473()).apply {
            method_1852(currentEntry.owner ?: "")
            method_1880(maxOwnerLen)
            method_1858(true)
        }
        method_37063(ownerField)

        // Move to next field group
        currentY += fieldHeight + fieldToLabelGap
        // Same step again: the notes label lands at startY + 150 and the notes field at startY +
        // 161.
        currentY += labelToFieldGap + 9 // Next label

        // Notes field with label placement
        notesField = class_342(field_22793, contentX, currentY, fieldWidth, fieldHeight, class_2561.method_43473()).apply {
            method_1852(currentEntry.notes ?: "")
            method_1880(maxNotesLen)
            method_1858(true)
        }
        method_37063(notesField)

        // Move to buttons
        currentY += fieldHeight + 3 // Direct spacing from last field to buttons

        // Buttons anordnen
        val buttonHeight = 18
        val buttonSpacing = 4
        // Integer division: (215 - 4) / 2 = 105, so two half-width buttons plus the 4-pixel gap
        // fill 214 of the 215 pixels.
        val halfWidth = (fieldWidth - buttonSpacing) / 2

        // Preview area info (reusing rendering variables)
        val previewSize = 120
        // 360 - 120 - 10 puts the right column at startX + 230, the same x that method_25394 uses
        // for the preview; Save and Reload reuse it so they line up under the preview.
        val previewX = startX + guiWidth - previewSize - 10

        // Button Row 1
        method_37063(
            class_4185.method_46430(class_2561.method_43470(Translations.get("detail.teleportToShip"))) {
                playSound()
                checkAndTeleportToShip()
            }.method_46434(contentX, currentY, halfWidth, buttonHeight).method_46431()
        )
        // The button row starts at startY + 161 + 14 + 3 = startY + 178; the next two rows follow
        // at 198 and 218, ending at 236 inside the 240-high panel.
        method_37063(
            class_4185.method_46430(class_2561.method_43470(Translations.get("detail.teleportShip"))) {
                playSound()
                sendAction(AdminActionType.TELEPORT_SHIP)
            }.method_46434(contentX + halfWidth + buttonSpacing, currentY, halfWidth, buttonHeight).method_46431()
        )

        // Save-Button rechts auf Höhe der ersten Reihe, Reload, Copy Coordinates und Freeze darunter
        method_37063(
            class_4185.method_46430(class_2561.method_43470(Translations.get("detail.save"))) {
                playSound()
                // A success toast appears only when saveInfo returns true; the rejected-name case
                // already shows its own error toasts.
                if (saveInfo()) ToastManager.showSuccess(Translations.get("toast.saved"))
            }.method_46434(previewX, currentY, previewSize, buttonHeight).method_46431()
        )

        currentY += buttonHeight + 2
        method_37063(
            class_4185.method_46430(class_2561.method_43470(Translations.get("button.copy_coords"))) {
                playSound()
                val pos = currentEntry.position
                // Coordinates are truncated with toInt, not rounded, so 12.9 becomes 12 and -3.7
                // becomes -3.
                val coordText = "${pos.x().toInt()}, ${pos.y().toInt()}, ${pos.z().toInt()}"
                class_310.method_1551().field_1774.method_1455(coordText)
                ToastManager.showSuccess(Translations.get("toast.copied"))
            }.method_46434(contentX, currentY, halfWidth, buttonHeight).method_46431()
        )

        // The label is chosen from currentEntry.isStatic when the widgets are built; the click
        // handler reads isStatic again and sends its inverse as the requested state.
        val freezeLabel = if (currentEntry.isStatic) Translations.get("detail.activate") else Translations.get("detail.freeze")
        method_37063(
            class_4185.method_46430(class_2561.method_43470(freezeLabel)) {
                playSound()
                sendAction(AdminActionType.FREEZE, !currentEntry.isStatic)
            }.method_46434(contentX + halfWidth + buttonSpacing, currentY, halfWidth, buttonHeight).method_46431()
        )

        // Reload-Button unter Save (rechte Seite)
        method_37063(
            class_4185.method_46430(class_2561.method_43470(Translations.get("button.reload"))) {
                val now = System.currentTimeMillis()
                // Clicks within one second of the last accepted reload are ignored without sound
                // or toast; only accepted clicks update lastReloadTime.
                if (now - lastReloadTime > 1000) { // 1-Sekunde-Cooldown
                    playSound()
                    lastReloadTime = now
                    AlroLioMod.vsCore.simplePacketNetworking.sendToServer(
                        PacketRequestShipData(currentEntry.shipId)
                    )
                    if (SRSConfig.enableShipRendering) {
                        AlroLioMod.vsCore.simplePacketNetworking.sendToServer(
                            PacketRequestShipBlocks(currentEntry.shipId)
                        )
                    }
                    ToastManager.showSuccess(Translations.get("toast.reloading"))
                }
            }.method_46434(previewX, currentY, previewSize, buttonHeight).method_46431()
        )

        currentY += buttonHeight + 2
        method_37063(
            class_4185.method_46430(class_2561.method_43470(Translations.get("detail.delete"))) {
                playSound()
                class_310.method_1551().method_1507(
                    ConfirmationScreen(
                        Translations.get("confirm.delete.title"),
                        Translations.get("confirm.delete.question"),
                        {
                            // Confirming sends DELETE and then leaves for the list screen, so this
                            // detail screen is not shown again for the deleted ship.
                            sendAction(AdminActionType.DELETE)
                            // Zurück zur Liste
                            class_310.method_1551().method_1507(AdminShipManagementScreen(allShips, searchText, scrollRow))
                        },
                        {
                            // Cancel - zurück zum Detail-Screen
                            class_310.method_1551().method_1507(this)
                        }
                    )
                )
            }.method_46434(contentX, currentY, fieldWidth, buttonHeight).method_46431()
        )
    }

    private fun isValidShipName(name: String): Boolean {
        // A blank name counts as valid, so an empty or all-whitespace name field can still be
        // saved.
        if (name.isBlank()) return true
        // Leerzeichen sind nicht erlaubt
        val shipNameRegex = "^[a-zA-Z0-9_-]+$".toRegex()
        return shipNameRegex.matches(name)
    }

    private fun checkAndTeleportToShip() {
        val mc = class_310.method_1551()
        // Without a client player there is no position to measure from, so nothing is sent.
        val player = mc.field_1724 ?: return
        val playerPos = player.method_19538()
        // Straight-line distance in three dimensions: a ship at (0, 64, 0) and a player at (30,
        // 64, 40) are 50 blocks apart.
        val shipPos = currentEntry.position

        // Calculate distance between player and ship
        val distance = sqrt(
            (shipPos.x() - playerPos.field_1352).pow(2) +
            (shipPos.y() - playerPos.field_1351).pow(2) +
            (shipPos.z() - playerPos.field_1350).pow(2)
        )

        // Check if warning should be shown
        val speed = currentEntry.velocityMagnitude
        // Use > instead of >= so warning shows if ship is faster than threshold
        // (e.g., tpWarningVelocity = 1, ship at 1 m/s = no warning, ship at 1.5 m/s = show warning)
        val shouldWarn = distance > SRSConfig.tpWarningDistance || speed > SRSConfig.tpWarningVelocity

        // Either limit alone triggers the warning; with tpWarningDistance 100, a ship 50 blocks
        // away moving at 0.5 still warns if tpWarningVelocity is 0.
        if (shouldWarn) {
            // Show warning screen
            mc.method_1507(
                TeleportWarningScreen(
                    distance,
                    speed,
                    {
                        // The warning screen's confirm path teleports and then reopens this
                        // screen; its cancel path only reopens it.
                        sendAction(AdminActionType.TELEPORT_TO_SHIP)
                        class_310.method_1551().method_1507(this)
                    },
                    {
                        class_310.method_1551().method_1507(this)
                    }
                )
            )
        } else {
            // No warning needed - proceed immediately
            sendAction(AdminActionType.TELEPORT_TO_SHIP)
        }
    }

    /** Sends the fields to the server; false when the name is refused and nothing was sent. */
    private fun saveInfo(): Boolean {
        // The name is validated here, but the packet below reads every field again, so what is
        // sent is the current text of all three fields.
        val newName = nameField.method_1882()
        if (!isValidShipName(newName)) {
            ToastManager.showError(Translations.get("error.ship_name_invalid"))
            ToastManager.showError(Translations.get("error.no_spaces_allowed"))
            playSound()
            return false
        }
        // In debug mode the save is echoed as a chat message to the local player; a missing player
        // just skips it.
        if (SRSConfig.debugMode) {
            val mc = class_310.method_1551()
            val player = mc.field_1724
            player?.method_43496(class_2561.method_43470("[srsDebug] Client: speichere ShipInfo für ${currentEntry.shipId}"))
        }
        AlroLioMod.vsCore.simplePacketNetworking.sendToServer(
            PacketUpdateShipInfo(currentEntry.shipId, nameField.method_1882(), ownerField.method_1882(), notesField.method_1882())
        )
        // Liste aktualisieren
        AlroLioMod.vsCore.simplePacketNetworking.sendToServer(PacketRequestShipList())
        return true
    }

    /**
     * freezeState stays null for every action except FREEZE, whose button passes the new static
     * state.
     */
    private fun sendAction(action: AdminActionType, freezeState: Boolean? = null) {
        if (SRSConfig.debugMode) {
            val mc = class_310.method_1551()
            val player = mc.field_1724
            player?.method_43496(
                class_2561.method_43470("[srsDebug] Client: sende AdminAction $action für Ship ${currentEntry.shipId}")
            )
        }
        // A list request always follows the action request, so the list screen gets fresh data
        // after every action, including delete.
        AlroLioMod.vsCore.simplePacketNetworking.sendToServer(
            PacketAdminAction(currentEntry.shipId, action, freezeState)
        )
        // Liste aktualisieren nach Aktion
        AlroLioMod.vsCore.simplePacketNetworking.sendToServer(PacketRequestShipList())
    }

    private fun playSound() {
        val mc = class_310.method_1551()
        // The sound is played through the client player, so clicks make no sound when no player
        // exists.
        mc.field_1724?.method_17356(class_3417.field_15015.comp_349(), class_3419.field_15250, 1.0f, 1.0f)
    }

    override fun method_25394(guiGraphics: class_332, mouseX: Int, mouseY: Int, partialTick: Float) {
        // Use same dimensions as init()
        val centerX = field_22789 / 2
        val guiWidth = 360  // Configurable GUI width - increase to make window wider
        val guiHeight = 240
        val startX = centerX - guiWidth / 2
        val startY = field_22790 / 2 - guiHeight / 2

        // Drawing order matters: background first, then panel, text and preview, then widgets via
        // super, then toasts last so they stay on top.
        this.method_25420(guiGraphics)

        // Header bar, border lines and body
        guiGraphics.method_25294(startX, startY, startX + guiWidth, startY + 20, 0xFF00838F.toInt())
        guiGraphics.method_25294(startX, startY, startX + guiWidth, startY + 2, 0xFF00695C.toInt())
        guiGraphics.method_25294(startX, startY + 20, startX + guiWidth, startY + guiHeight, 0xFF37474F.toInt())
        // The thin 2-pixel strips overlap the top of the header and the bottom of the body,
        // forming the panel's edge lines.
        guiGraphics.method_25294(startX, startY + guiHeight - 2, startX + guiWidth, startY + guiHeight, 0xFF00695C.toInt())

        // Title (compact)
        val titleText = Translations.get("detail.title")
        val titleWidth = field_22793.method_1727(titleText)
        // The title is centred by subtracting its pixel width from the panel width and halving it.
        guiGraphics.method_25303(field_22793, titleText, startX + (guiWidth - titleWidth) / 2, startY + 6, 0xFFFFFF)

        // Ship Info (compact spacing)
        val contentX = startX + 10
        var infoY = startY + 24
        guiGraphics.method_25303(field_22793, "${Translations.get("detail.id")} ${currentEntry.shipId}", contentX, infoY, 0xFFFFFF)
        infoY += 10

        val pos = currentEntry.position
        guiGraphics.method_25303(field_22793, "${Translations.get("detail.position")} X: ${pos.x().toInt()}, Y: ${pos.y().toInt()}, Z: ${pos.z().toInt()}", contentX, infoY, 0xFFFFFF)
        infoY += 10

        // String.format uses the default locale, so the decimal separator can differ between
        // clients.
        val speedText = String.format("Velocity: %.2f blocks/s", currentEntry.velocityMagnitude)
        guiGraphics.method_25303(field_22793, speedText, contentX, infoY, 0xCCCCCC)
        infoY += 10

        // Takes the part after the first colon, swaps underscores for spaces and capitalises only
        // the first character: "minecraft:the_nether" becomes "The nether"; with no colon the
        // whole id is used.
        val dimensionName = currentEntry.dimension
            .substringAfter(":")
            .replace("_", " ")
            .replaceFirstChar { it.uppercase() }
        guiGraphics.method_25303(field_22793, "${Translations.get("detail.dimension")} $dimensionName", contentX, infoY, 0xFFFFFF)
        infoY += 10

        val statusColor = if (currentEntry.isStatic) 0xFF5555 else 0x55FF55
        guiGraphics.method_25303(field_22793, "${Translations.get("detail.status")} ", contentX, infoY, 0xFFFFFF)
        val statusText = if (currentEntry.isStatic) Translations.get("detail.static") else Translations.get("detail.dynamic")
        // The coloured status word is offset by the pixel width of the label plus its trailing
        // space, so it continues directly after the white label.
        guiGraphics.method_25303(field_22793, statusText, contentX + field_22793.method_1727("${Translations.get("detail.status")} "), infoY, statusColor)
        infoY += 14

        // Input Fields - Labels positioned above each field with easily adjustable spacing
        // Config values for field layout
        var labelY = startY + 84
        val labelToFieldGap = 2   // Adjustable spacing from label to input field
        val fieldHeight = 14
        val fieldToLabelGap = 8   // Adjustable spacing from input field to next label

        // Name label
        guiGraphics.method_25303(field_22793, Translations.get("detail.name"), contentX, labelY, 0xE0E0E0)
        // 9 + 2 + 14 + 8 = 33, which moves the label to where method_25426 placed the top of the
        // next field group (startY + 117).
        labelY += 9 + labelToFieldGap + fieldHeight + fieldToLabelGap // Label + gap + field + gap for next label

        // Owner label
        guiGraphics.method_25303(field_22793, Translations.get("detail.owner"), contentX, labelY, 0xE0E0E0)
        labelY += 9 + labelToFieldGap + fieldHeight + fieldToLabelGap // Label + gap + field + gap for next label

        // Notes label
        guiGraphics.method_25303(field_22793, Translations.get("detail.notes"), contentX, labelY, 0xE0E0E0)

        // Render ship preview
        val previewSize = 120
        val previewX = startX + guiWidth - previewSize - 10
        // The preview box spans startY + 45 to startY + 165 vertically; its caption sits 2 pixels
        // below the box.
        val previewY = startY + 45

        // currentEntry is passed as a whole, so the preview follows whatever entry the screen
        // currently holds.
        ShipRenderer.renderShipInGui(
            guiGraphics,
            currentEntry,
            previewX,
            previewY,
            previewSize,
            previewSize
        )

        // Label for preview
        val previewText = "Preview"
        val previewTextWidth = field_22793.method_1727(previewText)
        guiGraphics.method_25303(field_22793, previewText, previewX + (previewSize - previewTextWidth) / 2, previewY + previewSize + 2, 0xFF888888.toInt())

        super.method_25394(guiGraphics, mouseX, mouseY, partialTick)

        // Render toasts on top of everything
        ToastManager.render(guiGraphics, field_22789)
    }

    override fun method_25404(keyCode: Int, scanCode: Int, modifiers: Int): Boolean {
        // Ctrl+S zum Speichern
        if (keyCode == 83 && (modifiers and 2) != 0) {
            // The shortcut consumes the key even when saving is refused, so the key press is not
            // passed to super.
            if (saveInfo()) ToastManager.showSuccess(Translations.get("toast.saved"))
            return true
        }
        // ESC für Zurück
        if (keyCode == 256) {
            // Returning to the list is handled here and true is returned, so super never gets this
            // key press.
            class_310.method_1551().method_1507(AdminShipManagementScreen(allShips, searchText, scrollRow))
            return true
        }
        return super.method_25404(keyCode, scanCode, modifiers)
    }
}
