/*
 * Builds seven ships with known names, static flags, an owner and notes, then opens the admin
 * list. It checks the rows after each scroll, sort, filter, search and reload. rows() keeps only
 * screen lines equal to a ship name, so its order is the order on screen.
 */
package org.alrolio.srs.common.screen

import org.alrolio.mod.common.createShip
import org.alrolio.srs.TestGame
import org.alrolio.srs.common.config.Translations
import org.alrolio.srs.common.screen.AdminScreenSteps.openDetail
import org.alrolio.srs.common.shipInfo
import org.joml.Vector3d
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class AdminShipListScreenTest {
    @Test
    fun `the admin list searches, sorts, filters, scrolls, reloads and opens a ship`() {
        val game = TestGame("fabric")
        val names = listOf("delta", "alpha", "charlie", "bravo", "echo", "foxtrot", "golf", "hotel")
        // Ship i is placed at x = i * 20. The sort by id below yields the creation order: delta,
        // alpha, charlie, bravo, echo.
        val ships = names.take(7).mapIndexed { i, name -> game.world.createShip(name, Vector3d(i * 20.0, 70.0, 0.0), i, 10) }
        // delta and echo are static; every other ship is dynamic.
        ships[0].isStatic = true
        ships[4].isStatic = true
        ships[3].shipInfo.owner = "Notch"
        ships[5].shipInfo.notes = "Sunken wreck"
        game.command("/srs ships")
        fun rows() = game.client.screenText().filter { it in names }

        assertEquals(listOf("alpha", "bravo", "charlie", "delta", "echo"), rows()) // by name, five rows fit
        repeat(3) { game.client.scroll(320.0, 150.0, -1.0) }
        // With seven ships and five rows, index 2 is the last possible first row, and three steps
        // down reach it.
        assertEquals(listOf("charlie", "delta", "echo", "foxtrot", "golf"), rows())
        game.client.renderFrame()
        game.client.click(320.0, 120.0) // charlie's details, and back to the same row
        game.click(Translations.get("detail.back"))
        // Returning from the details keeps the scroll position.
        assertEquals(listOf("charlie", "delta", "echo", "foxtrot", "golf"), rows())
        game.click(Translations.get("sort.id"))
        assertEquals(listOf("delta", "alpha", "charlie", "bravo", "echo"), rows())
        game.click("Status")
        // Static ships come first, then dynamic ones, each group in id order.
        assertEquals(listOf("delta", "echo", "alpha", "charlie", "bravo"), rows())
        game.click("Static")
        assertEquals(listOf("delta", "echo"), rows())
        game.click("Dynamic")
        assertEquals(listOf("alpha", "charlie", "bravo", "foxtrot", "golf"), rows())
        game.click("All")
        game.click("Name")
        // The search matches owner, notes and name regardless of case.
        for ((text, found) in listOf("notch" to "bravo", "WRECK" to "foxtrot", "lph" to "alpha")) {
            game.retype(game.screen!!.textFields().single(), text)
            assertEquals(listOf(found), rows(), text)
        }

        game.world.createShip("hotel", Vector3d(), 7, 10)
        game.click("⟳")
        // Reload picks up the new ship, and eight ships at five rows per page make two pages.
        assertTrue("Page 1/2 (8 ships)" in game.client.screenText())
        assertEquals("golf", game.openDetail("golf").textFields()[0].method_1882())
    }
}
