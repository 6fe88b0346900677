/*
 * Persists the shared SRSConfig settings to a pretty-printed JSON file in the Fabric config
 * directory and reads them back. ConfigData is the on-disk shape. load parses the file into it and
 * pushes every field into SRSConfig through applyToSRSConfig. save goes the other way,
 * snapshotting SRSConfig with createFromSRSConfig and writing the JSON. A new setting must be
 * added to ConfigData and to both mapping methods, or it will not round-trip.
 */
package org.alrolio.srs.fabric

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import java.io.IOException
import java.nio.file.Files
import java.nio.file.Path
import net.fabricmc.loader.api.FabricLoader
import org.alrolio.srs.common.config.SRSConfig

/**
 * Config loading/saving for Fabric, delegates to SRSConfig.
 */
object SRSFabricConfig {
    private val gson: Gson = GsonBuilder().setPrettyPrinting().create()
    /**
     * Resolved once, on first access to the object; load and save both use this same file.
     */
    val configPath: Path = FabricLoader.getInstance().configDir.resolve("srs.json")

    /**
     * Every parameter has a default, so Kotlin also emits a no-argument constructor that Gson can
     * use; keys missing from the file then keep these defaults.
     */
    data class ConfigData(
        var language: String = "en",
        var commandPermissionLevel: Int = 2,
        var adminActionsPermissionLevel: Int = 2,
        var shipNamerEnabled: Boolean = true,
        var tpWarningDistance: Double = 100000.0,
        var tpWarningVelocity: Double = 500.0,
        var enableShipRendering: Boolean = true,
        var shipRenderMaxBlocks: Int = 1000,
        var shipRenderCacheSize: Int = 50,
        var hubMaxSlaves: Int = 5,
        var hubCallCooldownSeconds: Int = 300,
        var hubMaxConnectionDistance: Int = -1,
        var hubRedstoneEnabled: Boolean = true,
        var hubBeamDuration: Int = 2000,
        var teleportAnimationPhase0Duration: Long = 1000L,
        var teleportAnimationPhase1Duration: Long = 2000L,
        var teleportAnimationPhase3Duration: Long = 2000L,
        var teleportAnimationIntensity: Float = 1.0f,
        var autoDeleteEnabled: Boolean = false,
        var autoDeleteIntervalMinutes: Int = 30
    )

    fun load() {
        try {
            // A missing file is not an error: nothing is applied, SRSConfig keeps its current
            // values, and load never creates the file.
            if (Files.exists(configPath)) {
                val json = Files.readString(configPath)
                // Gson returns null for an empty file, which falls back to ConfigData(), so an
                // empty file resets every setting to its default.
                val data = gson.fromJson(json, ConfigData::class.java) ?: ConfigData()
                applyToSRSConfig(data)
            }
        } catch (e: IOException) {
            // The whole file is read and parsed before any field is applied, so a read or syntax
            // error leaves SRSConfig untouched; the error is printed, not rethrown.
            println("[SRS] Could not load config: ${e.message}")
        } catch (e: JsonParseException) {
            println("[SRS] Could not load config: ${e.message}")
        }
    }

    fun save() {
        try {
            val data = createFromSRSConfig()
            val json = gson.toJson(data)
            // Creates the config directory if absent so the write below has a parent; writeString
            // then replaces any existing file.
            Files.createDirectories(configPath.parent)
            Files.writeString(configPath, json)
        } catch (e: IOException) {
            // Only I/O failures are caught here; the write happens after serialization, so a
            // failed save leaves the previous file or no file.
            println("[SRS] Could not save config: ${e.message}")
        }
    }

    fun applyToSRSConfig(data: ConfigData) {
        // Language goes through a setter; save reads it back via getLanguageCode, so the stored
        // value is whatever that returns.
        SRSConfig.setLanguage(data.language)
        SRSConfig.commandPermissionLevel = data.commandPermissionLevel
        SRSConfig.adminActionsPermissionLevel = data.adminActionsPermissionLevel
        SRSConfig.shipNamerEnabled = data.shipNamerEnabled
        SRSConfig.tpWarningDistance = data.tpWarningDistance
        SRSConfig.tpWarningVelocity = data.tpWarningVelocity
        SRSConfig.enableShipRendering = data.enableShipRendering
        SRSConfig.shipRenderMaxBlocks = data.shipRenderMaxBlocks
        SRSConfig.shipRenderCacheSize = data.shipRenderCacheSize
        SRSConfig.hubMaxSlaves = data.hubMaxSlaves
        SRSConfig.hubCallCooldownSeconds = data.hubCallCooldownSeconds
        SRSConfig.hubMaxConnectionDistance = data.hubMaxConnectionDistance
        SRSConfig.hubRedstoneEnabled = data.hubRedstoneEnabled
        SRSConfig.hubBeamDuration = data.hubBeamDuration
        SRSConfig.teleportAnimationPhase0Duration = data.teleportAnimationPhase0Duration
        SRSConfig.teleportAnimationPhase1Duration = data.teleportAnimationPhase1Duration
        SRSConfig.teleportAnimationPhase3Duration = data.teleportAnimationPhase3Duration
        SRSConfig.teleportAnimationIntensity = data.teleportAnimationIntensity
        SRSConfig.autoDeleteEnabled = data.autoDeleteEnabled
        SRSConfig.autoDeleteIntervalMinutes = data.autoDeleteIntervalMinutes
    }

    fun createFromSRSConfig(): ConfigData {
        // Inverse of applyToSRSConfig, one argument per field, so applying the result of this call
        // reproduces the current SRSConfig values for these twenty settings.
        return ConfigData(
            language = SRSConfig.getLanguageCode(),
            commandPermissionLevel = SRSConfig.commandPermissionLevel,
            adminActionsPermissionLevel = SRSConfig.adminActionsPermissionLevel,
            shipNamerEnabled = SRSConfig.shipNamerEnabled,
            tpWarningDistance = SRSConfig.tpWarningDistance,
            tpWarningVelocity = SRSConfig.tpWarningVelocity,
            enableShipRendering = SRSConfig.enableShipRendering,
            shipRenderMaxBlocks = SRSConfig.shipRenderMaxBlocks,
            shipRenderCacheSize = SRSConfig.shipRenderCacheSize,
            hubMaxSlaves = SRSConfig.hubMaxSlaves,
            hubCallCooldownSeconds = SRSConfig.hubCallCooldownSeconds,
            hubMaxConnectionDistance = SRSConfig.hubMaxConnectionDistance,
            hubRedstoneEnabled = SRSConfig.hubRedstoneEnabled,
            hubBeamDuration = SRSConfig.hubBeamDuration,
            teleportAnimationPhase0Duration = SRSConfig.teleportAnimationPhase0Duration,
            teleportAnimationPhase1Duration = SRSConfig.teleportAnimationPhase1Duration,
            teleportAnimationPhase3Duration = SRSConfig.teleportAnimationPhase3Duration,
            teleportAnimationIntensity = SRSConfig.teleportAnimationIntensity,
            autoDeleteEnabled = SRSConfig.autoDeleteEnabled,
            autoDeleteIntervalMinutes = SRSConfig.autoDeleteIntervalMinutes
        )
    }
}
