/*
 * Holds mutable, process-wide settings in one singleton. The language is read from the running
 * client's options when that works, and otherwise from a stored code. All other settings are plain
 * variables that other code reads and writes directly.
 */
package org.alrolio.srs.common.config

import net.minecraft.class_310

object SRSConfig {
    private var languageCode = "en"

    fun getCurrentLanguage(): Language {
        return try {
            // Reads the client's language option. Any Exception here, or a LinkageError when
            // client classes are absent, falls back to the stored code.
            Language.fromCode(class_310.method_1551().field_1690.field_1883)
        } catch (e: Exception) {
            Language.fromCode(languageCode)
        } catch (e: LinkageError) { // a dedicated server has no client classes
            Language.fromCode(languageCode)
        }
    }

    fun setLanguage(code: String) {
        // Only changes the fallback code, so it has no visible effect while the client option can
        // be read.
        languageCode = code
    }

    fun getLanguageCode(): String = languageCode

    var commandPermissionLevel = 2
    var adminActionsPermissionLevel = 2
    var shipNamerEnabled = true
    var debugMode = false
    var tpWarningDistance = 100000.0
    var tpWarningVelocity = 500.0
    var enableShipRendering = true
    var shipRenderMaxBlocks = 1000
    var shipRenderCacheSize = 50
    var hubMaxSlaves = 5
    var hubCallCooldownSeconds = 300
    var hubMaxConnectionDistance = -1
    var hubRedstoneEnabled = true
    var hubBeamDuration = 2000
    var teleportAnimationPhase0Duration = 1000L
    var teleportAnimationPhase1Duration = 2000L
    var teleportAnimationPhase3Duration = 2000L
    var teleportAnimationIntensity = 1.0f
    var autoDeleteEnabled = false
    var autoDeleteIntervalMinutes = 30
}
