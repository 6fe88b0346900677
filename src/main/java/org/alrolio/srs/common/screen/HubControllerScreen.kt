/*
 * Lets a player inspect and edit a hub controller from a snapshot passed to the constructor: name,
 * owner, four permission flags, and slave positions with ship ids and names. render draws a fixed
 * 300×260 panel with the labels and a scrollable slave list. init places the editable name field,
 * checkboxes and buttons next to those labels. Save sends the edited name and flags to the server
 * in one update packet and closes the screen, while Close only closes it. init and render each
 * compute the vertical layout on their own, so an offset changed in one must be mirrored in the
 * other.
 */
package org.alrolio.srs.common.screen

import net.minecraft.class_2338
import net.minecraft.class_2561
import net.minecraft.class_332
import net.minecraft.class_342
import net.minecraft.class_4185
import net.minecraft.class_4286
import net.minecraft.class_437

import org.alrolio.mod.common.AlroLioMod
import org.alrolio.srs.common.config.Translations
import org.alrolio.srs.common.networking.PacketHubControllerUpdate

class HubControllerScreen(
    private val controllerPos: class_2338,
    private val controllerName: String,
    private val ownerName: String,
    private val allowPublicOpen: Boolean,
    private val allowPublicEdit: Boolean,
    private val allowPublicUse: Boolean,
    private val allowRedstone: Boolean,
    private val connectedSlaves: List<class_2338>,
    private val slaveShipIds: List<Long>,
    private val slaveShipNames: List<String>
) : class_437(class_2561.method_43471("gui.srs.hub_controller")) {

    private lateinit var nameField: class_342
    private lateinit var checkboxPublicOpen: class_4286
    private lateinit var checkboxPublicEdit: class_4286
    private lateinit var checkboxPublicUse: class_4286
    private lateinit var checkboxRedstone: class_4286
    private lateinit var saveButton: class_4185
    private lateinit var closeButton: class_4185

    /**
     * Index of the first visible slave row, counted in rows rather than pixels. It changes only
     * when the mouse scrolls.
     */
    private var scrollOffset = 0

    override fun method_25426() {
        val guiWidth = 300
        val guiHeight = 260
        val guiX = (field_22789 - guiWidth) / 2
        val guiY = (field_22790 - guiHeight) / 2

        var currentY = guiY + 35

        // Steps past the owner and slave-count lines that render draws, and past the slave list
        // when one exists.
        currentY += 16 + 16 // Skip to name field position

        if (connectedSlaves.isNotEmpty()) {
            currentY += 65 // Skip slave list
        }

        val nameFieldWidth = guiWidth - 40

        // Name field
        nameField = class_342(
            field_22793,
            guiX + 20,
            currentY,
            nameFieldWidth,
            16,
            class_2561.method_43470(Translations.get("hub.controller_name"))
        )
        // The 32-character limit matches the take(32) in onSave.
        nameField.method_1880(32)
        nameField.method_1852(controllerName)
        nameField.method_1868(0xFFFFFF)
        method_37063(nameField)

        currentY += 24

        currentY += 16 // Skip permissions header

        // Checkboxes
        val checkboxX = guiX + 20
        val buttonX = guiX + guiWidth - 100
        val buttonWidth = 80
        val buttonHeight = 16
        // The checkboxes stack at 20 px steps. With slaves, the first sits at guiY + 172 and the
        // last at guiY + 232, ending at guiY + 250, inside the 260 px panel.
        var checkboxY = currentY

        checkboxPublicOpen = class_4286(checkboxX, checkboxY, 140, 18, class_2561.method_43470(Translations.get("hub.allow_public_open")), allowPublicOpen)
        method_37063(checkboxPublicOpen)

        checkboxY += 20

        checkboxPublicEdit = class_4286(checkboxX, checkboxY, 140, 18, class_2561.method_43470(Translations.get("hub.allow_public_edit")), allowPublicEdit)
        method_37063(checkboxPublicEdit)

        checkboxY += 20

        checkboxPublicUse = class_4286(checkboxX, checkboxY, 140, 18, class_2561.method_43470(Translations.get("hub.allow_public_use")), allowPublicUse)
        method_37063(checkboxPublicUse)

        checkboxY += 20

        checkboxRedstone = class_4286(checkboxX, checkboxY, 140, 18, class_2561.method_43470(Translations.get("hub.allow_redstone")), allowRedstone)
        method_37063(checkboxRedstone)

        // Buttons
        var buttonY = currentY

        saveButton = class_4185.method_46430(class_2561.method_43470(Translations.get("button.save"))) {
            onSave()
        }.method_46434(buttonX, buttonY, buttonWidth, buttonHeight).method_46431()
        method_37063(saveButton)

        buttonY += buttonHeight + 4
        closeButton = class_4185.method_46430(class_2561.method_43470(Translations.get("button.close"))) {
            method_25419()
        }.method_46434(buttonX, buttonY, buttonWidth, buttonHeight).method_46431()
        method_37063(closeButton)
    }

    override fun method_25394(graphics: class_332, mouseX: Int, mouseY: Int, partialTick: Float) {
        method_25420(graphics)

        val guiWidth = 300
        val guiHeight = 260
        val guiX = (field_22789 - guiWidth) / 2
        val guiY = (field_22790 - guiHeight) / 2

        // Draw header, body and top/bottom border
        graphics.method_25294(guiX, guiY, guiX + guiWidth, guiY + 20, 0xFF00838F.toInt())
        graphics.method_25294(guiX, guiY + 20, guiX + guiWidth, guiY + guiHeight, 0xFF37474F.toInt())
        graphics.method_25294(guiX, guiY, guiX + guiWidth, guiY + 2, 0xFF00695C.toInt())
        graphics.method_25294(guiX, guiY + guiHeight - 2, guiX + guiWidth, guiY + guiHeight, 0xFF00695C.toInt())

        // Draw title
        val titleText = Translations.get("gui.hub_controller.title")
        val titleX = guiX + (guiWidth - field_22793.method_1727(titleText)) / 2
        graphics.method_25303(field_22793, titleText, titleX, guiY + 6, 0xFFFFFF)

        var currentY = guiY + 35

        // Owner info
        val ownerText = "§6" + Translations.get("detail.owner") + " §f$ownerName"
        // The § pairs are legacy formatting codes that colour the parts of the string after them.
        graphics.method_25303(field_22793, ownerText, guiX + 20, currentY, 0xFFFFFF)
        currentY += 16

        // Slaves connected
        val slavesText = "§a" + Translations.get("hub.slaves_connected") + ": §f${connectedSlaves.size}"
        graphics.method_25303(field_22793, slavesText, guiX + 20, currentY, 0xFFFFFF)
        currentY += 12

        if (connectedSlaves.isNotEmpty()) {
            // Slave list with scrolling
            val listY = currentY
            val listHeight = 60

            // Enable scissor test for clipping
            graphics.method_44379(guiX + 20, listY, guiX + guiWidth - 20, listY + listHeight)

            // Rows are 12 px tall and the clip region is 60 px, so five rows fit. Example: with
            // scrollOffset 2, row 0 lands at listY - 24 and is skipped, while row 2 lands at
            // listY. Rows that are partly outside are still drawn and get cut by the clip.
            connectedSlaves.forEachIndexed { index, pos ->
                val slotY = listY + index * 12 - scrollOffset * 12

                // Only draw if visible
                if (slotY >= listY - 12 && slotY <= listY + listHeight) {
                    // The id and name lists are read by the same index as the positions. A missing
                    // entry falls back to 0 or an empty string, which shows as Empty.
                    val shipId = slaveShipIds.getOrElse(index) { 0L }
                    val shipName = slaveShipNames.getOrElse(index) { "" }

                    // A slot shows a ship name only when both its id is non-zero and its name is
                    // non-empty.
                    val slotText = if (shipId != 0L && shipName.isNotEmpty()) {
                        "§7Slot ${index + 1} §8@(${pos.method_10263()},${pos.method_10264()},${pos.method_10260()})§7: §f$shipName"
                    } else {
                        "§7Slot ${index + 1} §8@(${pos.method_10263()},${pos.method_10264()},${pos.method_10260()})§7: §8Empty"
                    }
                    graphics.method_25303(field_22793, slotText, guiX + 25, slotY, 0xFFFFFF)
                }
            }

            // Disable scissor test
            graphics.method_44380()

            // Moves down past the 60 px list plus 8 px of spacing. init's 65 px skip for the list
            // has to track this.
            currentY += listHeight + 8
        } else {
            currentY += 8
        }

        // Name label
        val nameLabel = "${Translations.get("hub.controller_name")}:"
        // The label is drawn 9 px above currentY, about one font line above where init puts the
        // name field.
        graphics.method_25303(field_22793, nameLabel, guiX + 20, currentY - 9, 0xFFFFFF)
        currentY += 24

        // Permissions label
        val permissionsText = "§b" + Translations.get("hub.permissions") + ":"
        graphics.method_25303(field_22793, permissionsText, guiX + 20, currentY, 0xFFFFFF)

        // Widgets are drawn last, over the panel and labels.
        super.method_25394(graphics, mouseX, mouseY, partialTick)
    }

    /**
     * Returning false keeps the game running behind the screen.
     */
    override fun method_25421() = false

    override fun method_25401(mouseX: Double, mouseY: Double, delta: Double): Boolean {
        // Handle scrolling for slave list
        if (connectedSlaves.size > 5) {
            // A positive delta lowers the offset and shows earlier rows. toInt() truncates, so a
            // delta of 0.5 moves nothing. With 8 slaves the offset stays in 0..3, so the furthest
            // view shows the last five rows. With five or fewer slaves the offset never moves from
            // 0.
            scrollOffset = (scrollOffset - delta.toInt()).coerceIn(0, connectedSlaves.size - 5)
        }
        return super.method_25401(mouseX, mouseY, delta)
    }

    private fun onSave() {
        // Send the new settings to the server
        val name = nameField.method_1882().take(32) // Limit length

        // Arguments go in the order x, y, z, then public-open, public-edit, public-use and
        // redstone states, then the name. This positional order has to match the packet
        // constructor.
        AlroLioMod.vsCore.simplePacketNetworking.sendToServer(PacketHubControllerUpdate(
            controllerPos.method_10263(), controllerPos.method_10264(), controllerPos.method_10260(),
            checkboxPublicOpen.method_20372(), checkboxPublicEdit.method_20372(),
            checkboxPublicUse.method_20372(), checkboxRedstone.method_20372(), name
        ))
        // The screen closes right after the packet is sent, without waiting for any reply.
        method_25419()
    }

}
