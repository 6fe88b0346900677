/*
 * Checks Forge's config path for config/srs-common.toml. Values in the file must reach SRSConfig
 * when the game loads, when ForgeHost.reloadConfig re-reads the file, and when /srs reload
 * re-bakes them. edit() rewrites matching key lines in place. SRSConfig is static state, so each
 * test writes START back and reloads before it ends.
 */
package org.alrolio.srs.forge

import java.nio.file.Files
import java.nio.file.Paths
import net.minecraftforge.fml.ForgeHost
import org.alrolio.srs.TestGame
import org.alrolio.srs.common.config.SRSConfig
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.MethodOrderer
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.TestMethodOrder

@TestMethodOrder(MethodOrderer.MethodName::class) // the load is checked first
class ForgeConfigTest {
    companion object {
        private val file = Paths.get("config/srs-common.toml")
        private const val START = "[srs]\nlanguage = \"GERMAN\"\ncommandPermissionLevel = 3\n[srs.hub_system]\nmaxSlaves = 8\n[srs.teleport_animation]\nintensity = 2.5\n"

        /** Edits `key = value` lines of the toml as a server admin would. */
        fun edit(vararg values: Pair<String, Any>) = Files.writeString(file, values.fold(Files.readString(file)) { text, (key, value) ->
            text.replace(Regex("(?m)^(\\s*$key = ).*$"), "$1$value")
        })
    }

    private val game = TestGame("forge", mapOf("srs-common.toml" to START))

    @Test
    fun `config values in srs-common toml reach SRSConfig on load and on reload`() {
        // The language GERMAN comes out as code "de", and intensity 2.5 is compared as a Float.
        assertEquals(listOf("de", 3, 8, 2.5f), listOf(SRSConfig.getLanguageCode(), SRSConfig.commandPermissionLevel, SRSConfig.hubMaxSlaves, SRSConfig.teleportAnimationIntensity))
        // The language value keeps its quotes because it is a TOML string.
        edit("commandPermissionLevel" to 1, "maxSlaves" to 12, "language" to "\"FRENCH\"")
        ForgeHost.reloadConfig()
        // Intensity is left out because it was not edited.
        assertEquals(listOf("fr", 1, 12), listOf(SRSConfig.getLanguageCode(), SRSConfig.commandPermissionLevel, SRSConfig.hubMaxSlaves))
        Files.writeString(file, START)
        ForgeHost.reloadConfig()
    }

    @Test
    fun `srs reload re-bakes the config and prints the summary`() {
        edit("commandPermissionLevel" to 4, "shipNamerEnabled" to false)
        ForgeHost.reloadConfig() // the game re-reads the edited file
        // Zeroing the field shows that /srs reload, not the earlier reloadConfig, sets the value
        // that is checked.
        SRSConfig.commandPermissionLevel = 0
        assertEquals(1, game.command("/srs reload"))
        val summary = game.chat().last().replace(Regex("§."), "")
        assertTrue("Command Permission: 4\n" in summary && "Ship Namer: Disabled\n" in summary, summary)
        assertEquals(4, SRSConfig.commandPermissionLevel)
        Files.writeString(file, START)
        ForgeHost.reloadConfig()
    }
}
