/*
 * Checks Fabric's config path for srs.json. The Mod Menu entry point builds the Cloth Config
 * screen, and its Save & Quit updates SRSConfig and rewrites config/srs.json. /srs reload re-reads
 * the file and prints a summary. SRSConfig is static state, so each test starts from START, passed
 * to TestGame as srs.json, and writes START back and reloads before it ends.
 */
package org.alrolio.srs.fabric

import com.google.gson.JsonParser
import com.terraformersmc.modmenu.api.ModMenuApi
import java.nio.file.Files
import java.nio.file.Paths
import net.fabricmc.loader.api.FabricLoader
import org.alrolio.srs.TestGame
import org.alrolio.srs.common.config.SRSConfig
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class FabricConfigTest {
    companion object {
        private val file = Paths.get("config/srs.json")
        /**
         * START sets only two keys; commandPermissionLevel 3 is the value both tests expect on
         * entry.
         */
        private const val START = """{"commandPermissionLevel": 3, "hubMaxSlaves": 6}"""
    }

    private val game = TestGame("fabric", mapOf("srs.json" to START))

    @Test
    fun `mod menu opens the cloth config screen and saving applies and writes srs json`() {
        val factory = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi::class.java).single().getModConfigScreenFactory()
        game.client.method_1507(factory.create(null))
        assertEquals("Ship Retrieval Service Config", game.screen!!.method_25440().string)
        // Fields are keyed by their label text, so a missing label fails at getValue.
        val fields = game.screen!!.textFields().associateBy { it.message }
        assertEquals("3", fields.getValue("Command permission level").method_1882())
        val slaves = fields.getValue("Max slaves per hub")
        // The click focuses the slaves field so that the key press and typed text edit it; after
        // saving, the value must read 9.
        game.client.click(slaves)
        game.client.pressKey(259)
        game.client.typeText("9")
        game.click("Save & Quit")

        // The factory was given a null parent, so Save & Quit leaves no screen open.
        assertNull(game.screen)
        assertEquals(9, SRSConfig.hubMaxSlaves)
        val json = JsonParser.parseString(Files.readString(file)).asJsonObject
        assertEquals(9, json["hubMaxSlaves"].asInt)
        // Only the slaves field was edited, yet commandPermissionLevel 3 is still in the file, so
        // saving writes every entry, not only changed ones.
        assertEquals(3, json["commandPermissionLevel"].asInt)

        // Opened again after a reload, the screen shows and keeps the reloaded values
        Files.writeString(file, """{"commandPermissionLevel": 1}""")
        game.command("/srs reload")
        game.client.method_1507(factory.create(null))
        // The new screen shows the reloaded 1, not the 3 from before.
        assertEquals("1", game.screen!!.textFields().single { it.message == "Command permission level" }.method_1882())
        game.click("Save & Quit")
        // Saving without edits writes the reloaded 1 back, not the value the first screen held.
        assertEquals(1, JsonParser.parseString(Files.readString(file)).asJsonObject["commandPermissionLevel"].asInt)
        Files.writeString(file, START)
        game.command("/srs reload")
    }

    @Test
    fun `srs reload re-reads srs json and prints the summary`() {
        assertEquals(3, SRSConfig.commandPermissionLevel)
        Files.writeString(file, """{"commandPermissionLevel": 1, "shipNamerEnabled": false}""")
        assertEquals(1, game.command("/srs reload"))
        val summary = game.chat().last().replace(Regex("§."), "")
        // Each summary line ends with a newline, so "Command Permission: 1" cannot match a longer
        // number such as 10.
        assertTrue("Command Permission: 1\n" in summary && "Ship Namer: Disabled\n" in summary, summary)
        assertEquals(1, SRSConfig.commandPermissionLevel)
        Files.writeString(file, """{"commandPermissionLevel": 2,""") // a typo: the values stay
        // Reloading the broken file still reports success, and the previous values stay in place.
        assertEquals(1, game.command("/srs reload"))
        assertEquals(1, SRSConfig.commandPermissionLevel)
        Files.writeString(file, START)
        game.command("/srs reload")
    }
}
