/*
 * Builds a fixed 340×200 panel, centred on screen, for editing one hub slave's offset and rotation
 * and for sending hub commands to the server. All state comes in through constructor vals and is
 * never updated. method_25426 lays out six fields prefilled from those values, plus a column of
 * buttons whose set depends on whether pairedShipId is non-null. method_25394 redraws the panel,
 * status text, field labels and up to five log lines. Each button handler builds one packet keyed
 * by slavePos, sends it through AlroLioMod.vsCore.simplePacketNetworking and closes the screen,
 * and the layout numbers repeated between the two methods must be kept in step.
 */
package org.alrolio.srs.common.screen

import java.util.Locale

import net.minecraft.class_2338
import net.minecraft.class_2561
import net.minecraft.class_332
import net.minecraft.class_342
import net.minecraft.class_4185
import net.minecraft.class_437
import org.alrolio.mod.common.AlroLioMod
import org.alrolio.srs.common.config.Translations
import org.alrolio.srs.common.networking.PacketHubSlaveCallShip
import org.alrolio.srs.common.networking.PacketHubSlaveSaveCurrentPosition
import org.alrolio.srs.common.networking.PacketHubSlaveSetOffset
import org.alrolio.srs.common.networking.PacketHubSlaveUnpair

/**
 * GUI screen for Hub Slave configuration
 * Allows manual offset editing and shows connected ship info
 */
class HubSlaveScreen(
    private val slavePos: class_2338,
    private val pairedShipId: Long?,
    private val pairedShipName: String?,
    private val offsetX: Double,
    private val offsetY: Double,
    private val offsetZ: Double,
    private val rotationYaw: Float,
    private val rotationPitch: Float,
    private val rotationRoll: Float,
    private val isConnected: Boolean,
    private val actionLog: List<String>
) : class_437(class_2561.method_43471("gui.srs.hub_slave")) {
    
    /**
     * Created in method_25426, and onSave reads their text back, so onSave relies on method_25426
     * having run first.
     */
    private lateinit var offsetXField: class_342
    private lateinit var offsetYField: class_342
    private lateinit var offsetZField: class_342
    private lateinit var rotationYawField: class_342
    private lateinit var rotationPitchField: class_342
    private lateinit var rotationRollField: class_342
    
    /**
     * Only saveButton and closeButton are assigned on every layout; the other three are assigned
     * only when pairedShipId is non-null, so reading them for an unpaired slave throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var saveButton: class_4185
    private lateinit var setCurrentPosButton: class_4185
    private lateinit var callShipButton: class_4185
    private lateinit var disconnectButton: class_4185
    private lateinit var closeButton: class_4185
    
    override fun method_25426() {
        // Centres the panel: with field_22789 = 854 and field_22790 = 480, startX = (854 - 340) /
        // 2 = 257 and startY = (480 - 200) / 2 = 140; method_25394 repeats the same size and
        // formula, so both must change together.
        val guiWidth = 340
        val guiHeight = 200
        val startX = (field_22789 - guiWidth) / 2
        val startY = (field_22790 - guiHeight) / 2
        
        val fieldWidth = 65
        val fieldHeight = 16
        val labelWidth = 40
        
        // ═══════════════════════════════════════════════════════
        // LEFT COLUMN - Offset & Rotation Fields
        // ═══════════════════════════════════════════════════════
        
        val leftX = startX + 20
        // Each row adds fieldHeight + 3 = 19, giving rows at +80, +99, +118, +137, +156 and +175;
        // method_25394 hard-codes these 19-pixel steps for its labels, so changing fieldHeight or
        // the gap moves the fields away from their labels.
        var leftY = startY + 80
        
        // labelWidth leaves room for the label text drawn at leftX, so fields begin at startX +
        // 60.
        val fieldX = leftX + labelWidth
        
        offsetXField = class_342(field_22793, fieldX, leftY, fieldWidth, fieldHeight, class_2561.method_43470(Translations.get("hub.offset_x")))
        offsetXField.method_1880(10)
        offsetXField.method_1852(String.format(Locale.ROOT, "%.2f", offsetX))
        offsetXField.method_1868(0xFFFFFF)
        method_37063(offsetXField)
        leftY += fieldHeight + 3
        
        offsetYField = class_342(field_22793, fieldX, leftY, fieldWidth, fieldHeight, class_2561.method_43470(Translations.get("hub.offset_y")))
        offsetYField.method_1880(10)
        offsetYField.method_1852(String.format(Locale.ROOT, "%.2f", offsetY))
        offsetYField.method_1868(0xFFFFFF)
        method_37063(offsetYField)
        leftY += fieldHeight + 3
        
        offsetZField = class_342(field_22793, fieldX, leftY, fieldWidth, fieldHeight, class_2561.method_43470(Translations.get("hub.offset_z")))
        offsetZField.method_1880(10)
        offsetZField.method_1852(String.format(Locale.ROOT, "%.2f", offsetZ))
        offsetZField.method_1868(0xFFFFFF)
        method_37063(offsetZField)
        leftY += fieldHeight + 3
        
        rotationYawField = class_342(field_22793, fieldX, leftY, fieldWidth, fieldHeight, class_2561.method_43470(Translations.get("hub.rotation_yaw")))
        rotationYawField.method_1880(10)
        // Rotations show one decimal, so an unedited yaw of 12.34 is sent back as 12.3 on save.
        rotationYawField.method_1852(String.format(Locale.ROOT, "%.1f", rotationYaw))
        rotationYawField.method_1868(0xFFFFFF)
        method_37063(rotationYawField)
        leftY += fieldHeight + 3
        
        rotationPitchField = class_342(field_22793, fieldX, leftY, fieldWidth, fieldHeight, class_2561.method_43470(Translations.get("hub.rotation_pitch")))
        rotationPitchField.method_1880(10)
        rotationPitchField.method_1852(String.format(Locale.ROOT, "%.1f", rotationPitch))
        rotationPitchField.method_1868(0xFFFFFF)
        method_37063(rotationPitchField)
        leftY += fieldHeight + 3
        
        rotationRollField = class_342(field_22793, fieldX, leftY, fieldWidth, fieldHeight, class_2561.method_43470(Translations.get("hub.rotation_roll")))
        rotationRollField.method_1880(10)
        rotationRollField.method_1852(String.format(Locale.ROOT, "%.1f", rotationRoll))
        rotationRollField.method_1868(0xFFFFFF)
        method_37063(rotationRollField)
        
        // ═══════════════════════════════════════════════════════
        // RIGHT COLUMN - Action Buttons
        // ═══════════════════════════════════════════════════════
        
        val buttonWidth = 130
        val buttonHeight = 16
        val buttonSpacing = 2
        
        // buttonX = startX + 340 - 130 - 20 = startX + 190, leaving 20 pixels on the right;
        // method_25394 draws the action log at the same x.
        val buttonX = startX + guiWidth - buttonWidth - 20
        // Paired layout: set-position at +80, save at +98, call at +119 after the extra 3-pixel
        // gap, disconnect at +137, close at +155; unpaired layout: save at +80, close at +101.
        var rightY = startY + 80
        
        // Set Current Position button (if paired)
        if (pairedShipId != null) {
            setCurrentPosButton = class_4185.method_46430(
                class_2561.method_43470(Translations.get("hub.set_current_pos"))
            ) { onSetCurrentPosition() }
                .method_46434(buttonX, rightY, buttonWidth, buttonHeight)
                .method_46431()
            method_37063(setCurrentPosButton)
            rightY += buttonHeight + buttonSpacing
        }
        
        // Save Offset button
        saveButton = class_4185.method_46430(
            class_2561.method_43470(Translations.get("hub.save_offset"))
        ) { onSave() }
            .method_46434(buttonX, rightY, buttonWidth, buttonHeight)
            .method_46431()
        method_37063(saveButton)
        // The extra 3 pixels separate the save button from whichever buttons follow it.
        rightY += buttonHeight + buttonSpacing + 3
        
        // Call Ship button (if paired)
        if (pairedShipId != null) {
            callShipButton = class_4185.method_46430(
                class_2561.method_43470(Translations.get("hub.call_ship"))
            ) { onCallShip() }
                .method_46434(buttonX, rightY, buttonWidth, buttonHeight)
                .method_46431()
            method_37063(callShipButton)
            rightY += buttonHeight + buttonSpacing
        }
        
        // Disconnect button (if paired)
        if (pairedShipId != null) {
            disconnectButton = class_4185.method_46430(
                class_2561.method_43470(Translations.get("hub.disconnect"))
            ) { onDisconnect() }
                .method_46434(buttonX, rightY, buttonWidth, buttonHeight)
                .method_46431()
            method_37063(disconnectButton)
            rightY += buttonHeight + buttonSpacing
        }
        
        // Close button
        closeButton = class_4185.method_46430(
            class_2561.method_43470(Translations.get("button.close"))
        ) { method_25419() }
            .method_46434(buttonX, rightY, buttonWidth, buttonHeight)
            .method_46431()
        method_37063(closeButton)
    }
    
    override fun method_25394(graphics: class_332, mouseX: Int, mouseY: Int, partialTick: Float) {
        // method_25420 runs before any panel drawing, so the rectangles below paint over whatever
        // it draws.
        method_25420(graphics)
        
        val guiWidth = 340
        val guiHeight = 200
        val startX = (field_22789 - guiWidth) / 2
        val startY = (field_22790 - guiHeight) / 2
        
        // Title bar
        graphics.method_25294(startX, startY, startX + guiWidth, startY + 20, 0xFF00838F.toInt())
        
        // Main background
        graphics.method_25294(startX, startY + 20, startX + guiWidth, startY + guiHeight, 0xFF37474F.toInt())
        
        // Border
        graphics.method_25294(startX, startY, startX + guiWidth, startY + 2, 0xFF00695C.toInt())
        // The top strip is drawn after the title bar, so it covers that bar's first two rows;
        // order matters here.
        graphics.method_25294(startX, startY + guiHeight - 2, startX + guiWidth, startY + guiHeight, 0xFF00695C.toInt())
        
        // Title
        val title = Translations.get("gui.hub_slave.title")
        val titleWidth = field_22793.method_1727(title)
        // Centres the title: a 100-wide title starts at startX + (340 - 100) / 2 = startX + 120.
        graphics.method_25303(field_22793, title, startX + (guiWidth - titleWidth) / 2, startY + 6, 0xFFFFFF)
        
        // ═══════════════════════════════════════════════════════
        // LEFT COLUMN - Connection Status & Info
        // ═══════════════════════════════════════════════════════
        
        val infoX = startX + 20
        // infoY grows only by lines actually drawn, so the warning pushes the heading down 12; at
        // most the heading sits at startY + 62, above the fields fixed at startY + 80.
        var infoY = startY + 28
        
        // Connection status
        if (!isConnected) {
            // The § codes recolour segments of the string over the 0xFFFFFF passed to the draw
            // call.
            val warningText = "§c⚠ " + Translations.get("hub.not_connected")
            graphics.method_25303(field_22793, warningText, infoX, infoY, 0xFFFFFF)
            infoY += 12
        }
        
        // Paired ship info
        if (pairedShipId != null) {
            val pairedLabel = Translations.get("hub.paired_ship")
            // Without a name the id is used instead, e.g. "Ship #42"; the id line below is drawn
            // in both cases.
            val shipName = pairedShipName ?: "Ship #$pairedShipId"
            val pairedText = "§a✓ $pairedLabel: §f$shipName"
            graphics.method_25303(field_22793, pairedText, infoX, infoY, 0xFFFFFF)
            infoY += 10
            
            val idText = "  §7(ID: $pairedShipId)"
            graphics.method_25303(field_22793, idText, infoX, infoY, 0xFFFFFF)
            infoY += 12
        } else {
            val noShipText = "§7○ " + Translations.get("hub.no_ship")
            graphics.method_25303(field_22793, noShipText, infoX, infoY, 0xFFFFFF)
            infoY += 12
        }
        
        // Offset & Rotation section
        val offsetLabel = "§6" + Translations.get("hub.offset_rotation")
        graphics.method_25303(field_22793, offsetLabel, infoX, infoY, 0xFFFFFF)
        infoY += 12
        
        // Field labels (left side)
        val labelX = startX + 20
        val fieldsStartY = startY + 80
        // The y values repeat the 19-pixel row step from method_25426 (0, 19, 38, 57, 76, 95),
        // plus 4 to sit inside the 16-high fields.
        graphics.method_25303(field_22793, "X:", labelX, fieldsStartY + 4, 0xFFFFFF)
        graphics.method_25303(field_22793, "Y:", labelX, fieldsStartY + 19 + 4, 0xFFFFFF)
        graphics.method_25303(field_22793, "Z:", labelX, fieldsStartY + 38 + 4, 0xFFFFFF)
        graphics.method_25303(field_22793, "Yaw:", labelX, fieldsStartY + 57 + 4, 0xFFFFFF)
        graphics.method_25303(field_22793, "Pitch:", labelX, fieldsStartY + 76 + 4, 0xFFFFFF)
        graphics.method_25303(field_22793, "Roll:", labelX, fieldsStartY + 95 + 4, 0xFFFFFF)
        
        // Action log (right column above the buttons), newest first
        val logX = startX + guiWidth - 150
        // Draws the first five entries in list order at 10-pixel steps, from startY + 28 to startY
        // + 68, above the buttons at startY + 80; later entries are skipped and an empty list
        // draws nothing.
        actionLog.take(5).forEachIndexed { i, entry ->
            graphics.method_25303(field_22793, "§7$entry", logX, startY + 28 + i * 10, 0xFFFFFF)
        }
        
        // Called last so whatever the superclass draws lands on top of the panel.
        super.method_25394(graphics, mouseX, mouseY, partialTick)
    }
    
    /**
     * Like onCallShip and onDisconnect, this names the slave only by the three values read from
     * slavePos and closes without waiting for any reply.
     */
    private fun onSetCurrentPosition() {
        // Send packet to save current ship position
        AlroLioMod.vsCore.simplePacketNetworking.sendToServer(
            PacketHubSlaveSaveCurrentPosition(slavePos.method_10263(), slavePos.method_10264(), slavePos.method_10260())
        )
        
        // Close screen
        method_25419()
    }
    
    private fun onSave() {
        try {
            // Each value falls back to its constructor value when its text does not parse, so ""
            // or "abc" leaves that component unchanged while "3.25" sends 3.25; the six fields are
            // parsed independently.
            val newOffsetX = offsetXField.method_1882().toDoubleOrNull() ?: offsetX
            val newOffsetY = offsetYField.method_1882().toDoubleOrNull() ?: offsetY
            val newOffsetZ = offsetZField.method_1882().toDoubleOrNull() ?: offsetZ
            val newYaw = rotationYawField.method_1882().toFloatOrNull() ?: rotationYaw
            val newPitch = rotationPitchField.method_1882().toFloatOrNull() ?: rotationPitch
            val newRoll = rotationRollField.method_1882().toFloatOrNull() ?: rotationRoll
            
            // Send packet to server
            AlroLioMod.vsCore.simplePacketNetworking.sendToServer(
                PacketHubSlaveSetOffset(
                    slavePos.method_10263(), slavePos.method_10264(), slavePos.method_10260(),
                    newOffsetX, newOffsetY, newOffsetZ,
                    newYaw, newPitch, newRoll
                )
            )
            
            // Close screen
            method_25419()
        } catch (e: Exception) {
            // The exception is only printed and the screen stays open, because method_25419 is
            // reached only after the send returns.
            e.printStackTrace()
        }
    }
    
    private fun onCallShip() {
        // Send packet to call ship
        AlroLioMod.vsCore.simplePacketNetworking.sendToServer(
            PacketHubSlaveCallShip(slavePos.method_10263(), slavePos.method_10264(), slavePos.method_10260())
        )
        
        // Close screen
        method_25419()
    }
    
    private fun onDisconnect() {
        // Send packet to unpair ship
        AlroLioMod.vsCore.simplePacketNetworking.sendToServer(
            PacketHubSlaveUnpair(slavePos.method_10263(), slavePos.method_10264(), slavePos.method_10260())
        )
        
        // Close screen
        method_25419()
    }
    
    /**
     * Returns a constant false; nothing in this class varies it.
     */
    override fun method_25421(): Boolean = false
}
