package org.alrolio.srs.common.screen

import org.alrolio.srs.TestGame
import org.junit.jupiter.api.Assertions.assertInstanceOf

/** The player's steps on the admin screens, shared by the Admin* and ShipPreview* tests. */
object AdminScreenSteps {
    /** `/srs ships`, the ship's name typed into the search, then a click on the first row opens its detail screen. */
    fun TestGame.openDetail(name: String): AdminShipDetailScreen {
        command("/srs ships")
        // The search narrows the list so the named ship is the first row.
        retype(screen!!.textFields().single(), name)
        client.renderFrame() // the rows become clickable once drawn
        client.click(320.0, 120.0) // first row of the list
        // Fails the calling test if the click opened anything else.
        return assertInstanceOf(AdminShipDetailScreen::class.java, screen)
    }
}
