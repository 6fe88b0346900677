package org.alrolio.srs.common.screen

import net.minecraft.class_342
import org.alrolio.srs.TestGame
import org.junit.jupiter.api.Assertions.assertInstanceOf

/** The player's steps on the admin screens, shared by the Admin* and ShipPreview* tests. */
object AdminScreenSteps {
    /** Clicks into [field], deletes its text and types [text]. */
    fun TestGame.retype(field: class_342, text: String) {
        client.click(field)
        client.pressKey(269) // END
        repeat(field.method_1882().length) { client.pressKey(259) } // BACKSPACE
        client.typeText(text)
    }

    /** `/srs ships`, the ship's name typed into the search, then a click on the first row opens its detail screen. */
    fun TestGame.openDetail(name: String): AdminShipDetailScreen {
        command("/srs ships")
        retype(screen!!.textFields().single(), name)
        client.renderFrame() // the rows become clickable once drawn
        client.click(320.0, 120.0) // first row of the list
        return assertInstanceOf(AdminShipDetailScreen::class.java, screen)
    }
}
