/*
 * Declares the mod's settings as a Forge config spec and copies their loaded values into the
 * shared SRSConfig object. The init block defines every value on one builder, pushing and popping
 * named sections so each key gets a dotted path under the root section "srs", and builds SPEC only
 * after all sections are closed. The public fields are handles rather than values: bakeConfig
 * reads each one with get() and writes it into SRSConfig. SRSConfig therefore holds a snapshot,
 * and changes to the file reach the rest of the mod only when bakeConfig runs again.
 */
package org.alrolio.srs.forge

import net.minecraftforge.common.ForgeConfigSpec
import org.alrolio.srs.common.config.Language
import org.alrolio.srs.common.config.SRSConfig

/**
 * Forge configuration for SRS
 * 
 * This class handles the Forge-specific configuration file generation and loading.
 * It synchronizes values to the common SRSConfig object for use throughout the mod.
 */
object SRSForgeConfig {
    
    /**
     * The one builder that every definition goes through. Each push/pop changes the current
     * section, so the order of calls in init decides the path of every key.
     */
    private val BUILDER = ForgeConfigSpec.Builder()
    
    /**
     * Each handle stays bound to its key in SPEC. Calling get() reads the currently loaded value
     * instead of a value fixed here.
     */
    val LANGUAGE: ForgeConfigSpec.EnumValue<Language>
    /**
     * defineInRange rejects file values outside 0..4 during validation, so get() returns a value
     * inside that range.
     */
    val COMMAND_PERMISSION_LEVEL: ForgeConfigSpec.IntValue
    val ADMIN_ACTIONS_PERMISSION_LEVEL: ForgeConfigSpec.IntValue
    val SHIP_NAMER_ENABLED: ForgeConfigSpec.BooleanValue
    
    // Teleport warning settings
    val TP_WARNING_DISTANCE: ForgeConfigSpec.DoubleValue
    val TP_WARNING_VELOCITY: ForgeConfigSpec.DoubleValue
    
    // Ship Rendering
    val ENABLE_SHIP_RENDERING: ForgeConfigSpec.BooleanValue
    val SHIP_RENDER_MAX_BLOCKS: ForgeConfigSpec.IntValue
    val SHIP_RENDER_CACHE_SIZE: ForgeConfigSpec.IntValue
    
    // Hub System Settings
    val HUB_MAX_SLAVES: ForgeConfigSpec.IntValue
    val HUB_CALL_COOLDOWN_SECONDS: ForgeConfigSpec.IntValue
    val HUB_MAX_CONNECTION_DISTANCE: ForgeConfigSpec.IntValue
    val HUB_REDSTONE_ENABLED: ForgeConfigSpec.BooleanValue
    val HUB_BEAM_DURATION: ForgeConfigSpec.IntValue
    
    // Teleport Animation Settings
    val TELEPORT_ANIMATION_PHASE0_DURATION: ForgeConfigSpec.LongValue
    val TELEPORT_ANIMATION_PHASE1_DURATION: ForgeConfigSpec.LongValue
    val TELEPORT_ANIMATION_PHASE3_DURATION: ForgeConfigSpec.LongValue
    val TELEPORT_ANIMATION_INTENSITY: ForgeConfigSpec.DoubleValue
    
    // Auto-delete System Settings
    val AUTO_DELETE_ENABLED: ForgeConfigSpec.BooleanValue
    val AUTO_DELETE_INTERVAL_MINUTES: ForgeConfigSpec.IntValue
    
    /**
     * Assigned last in init, after every handle has been defined, so the built spec contains all
     * keys declared above.
     */
    val SPEC: ForgeConfigSpec
    
    /**
     * Kotlin lets these vals be assigned once here. Every val must be set before init ends, and
     * moving a define between push and pop calls changes its path in the file.
     */
    init {
        BUILDER.comment("VS Ship Retrieval Service Configuration")
            .push("srs")
        
        // The enum is stored in the file by constant name. bakeConfig passes its code to SRSConfig
        // rather than the constant itself.
        LANGUAGE = BUILDER
            .comment(
                "Language setting / Spracheinstellung",
                "Available languages:",
                "  de - Deutsch (German)",
                "  en - English",
                "  es - Español (Spanish)",
                "  fr - Français (French)",
                "  it - Italiano (Italian)",
                "  pt - Português (Portuguese)",
                "  ru - Русский (Russian)",
                "  zh - 中文 (Chinese)",
                "  ja - 日本語 (Japanese)",
                "  ko - 한국어 (Korean)"
            )
            .defineEnum("language", Language.ENGLISH)
        
        COMMAND_PERMISSION_LEVEL = BUILDER
            .comment(
                "Permission level required to use the /ships command",
                "0 = All players can use the command",
                "2 = Only OPs can use the command (default)",
                "Valid range: 0-4"
            )
            .defineInRange("commandPermissionLevel", 2, 0, 4)
        
        ADMIN_ACTIONS_PERMISSION_LEVEL = BUILDER
            .comment(
                "Permission level required to use admin actions (teleport, freeze, delete)",
                "0 = All players can use admin actions",
                "2 = Only OPs can use admin actions (default)",
                "Valid range: 0-4"
            )
            .defineInRange("adminActionsPermissionLevel", 2, 0, 4)
        
        SHIP_NAMER_ENABLED = BUILDER
            .comment(
                "Enable or disable the Ship Namer item",
                "true = Ship Namer item is enabled and functional (default)",
                "false = Ship Namer item is disabled"
            )
            .define("shipNamerEnabled", true)
        
        // Teleport Warning Settings
        BUILDER.comment("Teleport Warning System")
            .push("tp_warning")
        
        // Stored as a Double with the full path srs.tp_warning.warningDistance. The file accepts
        // any value from 0 to 1,000,000.
        TP_WARNING_DISTANCE = BUILDER
            .comment(
                "Distance threshold for teleport warning (in blocks)",
                "Teleporting to ships beyond this distance will show a warning",
                "Default: 100000 (100k blocks)"
            )
            .defineInRange("warningDistance", 100000.0, 0.0, 1000000.0)
        
        TP_WARNING_VELOCITY = BUILDER
            .comment(
                "Velocity threshold for teleport warning (in m/s)",
                "Teleporting to ships moving faster than this will show a warning",
                "Default: 500 m/s"
            )
            .defineInRange("warningVelocity", 500.0, 0.0, 10000.0)
        
        // Returns to the srs section. Without this pop, the next push would nest ship_rendering
        // inside tp_warning.
        BUILDER.pop()
        
        // Ship Rendering Settings
        BUILDER.comment("Ship Rendering System")
            .push("ship_rendering")
        
        ENABLE_SHIP_RENDERING = BUILDER
            .comment(
                "Enable or disable ship preview rendering in detail screen",
                "true = Show ship preview (default)",
                "false = Disable rendering (better performance)"
            )
            .define("enabled", true)
        
        // The lower bound of 100 keeps the preview limit from being set to zero or a negative
        // count. The upper bound is 50,000.
        SHIP_RENDER_MAX_BLOCKS = BUILDER
            .comment(
                "Maximum number of blocks to render in ship preview",
                "Only visible faces (top, front, right) are rendered for optimization",
                "⚠️ WARNING: Values above 10000 can cause significant lag!",
                "Lower values = better performance, less detail",
                "Default: 1000, Max: 50000"
            )
            .defineInRange("maxBlocksToRender", 1000, 100, 50000)
        
        // Accepts a cache size from 10 to 500 entries.
        SHIP_RENDER_CACHE_SIZE = BUILDER
            .comment(
                "Maximum number of cached ship previews",
                "Default: 50"
            )
            .defineInRange("cacheSize", 50, 10, 500)
        
        BUILDER.pop()
        
        // Hub System Settings
        BUILDER.push("hub_system")
        
        // The range starts at -1 so the file can hold the "unlimited" value. This code does not
        // interpret -1; it is copied to SRSConfig unchanged.
        HUB_MAX_SLAVES = BUILDER
            .comment(
                "Maximum number of Hub Slave blocks per Controller",
                "Each Slave = 1 Docking Slot",
                "-1 = unlimited",
                "Default: 5"
            )
            .defineInRange("maxSlaves", 5, -1, 100)
        
        // Kept in seconds from 0 to 3600. A value of 0 is allowed, which means no cooldown wait.
        HUB_CALL_COOLDOWN_SECONDS = BUILDER
            .comment(
                "Cooldown in seconds between ship calls (per slot)",
                "Anti-spam protection",
                "Default: 300 (5 minutes)"
            )
            .defineInRange("callCooldownSeconds", 300, 0, 3600)
        
        // The default equals the lower bound of -1. A value of 0 is also inside the range, so the
        // file can set 0 as well as -1.
        HUB_MAX_CONNECTION_DISTANCE = BUILDER
            .comment(
                "Maximum distance (blocks) between Controller and Slaves",
                "-1 = unlimited",
                "Default: -1"
            )
            .defineInRange("maxConnectionDistance", -1, -1, 256)
        
        HUB_REDSTONE_ENABLED = BUILDER
            .comment(
                "Allow redstone signal to trigger ship calls",
                "Default: true"
            )
            .define("redstoneEnabled", true)
        
        // Stored as an Int in milliseconds, unlike the animation durations below, which use Long.
        HUB_BEAM_DURATION = BUILDER
            .comment(
                "Duration of teleport beam effect in milliseconds",
                "Default: 2000 (2 seconds)"
            )
            .defineInRange("beamDuration", 2000, 0, 10000)
        
        BUILDER.pop()
        
        // Teleport Animation Settings
        BUILDER.comment("Teleport Animation Settings")
            .push("teleport_animation")
        
        // Defined with Long literals, so defineInRange returns a LongValue. Each phase accepts 0
        // to 10,000 ms.
        TELEPORT_ANIMATION_PHASE0_DURATION = BUILDER
            .comment(
                "Duration of Phase 0: Start effects (particles + sound) in milliseconds",
                "Default: 1000 (1 second)"
            )
            .defineInRange("phase0Duration", 1000L, 0L, 10000L)
        
        TELEPORT_ANIMATION_PHASE1_DURATION = BUILDER
            .comment(
                "Duration of Phase 1: Fade-Out in milliseconds",
                "Default: 2000 (2 seconds)"
            )
            .defineInRange("phase1Duration", 2000L, 0L, 10000L)
        
        TELEPORT_ANIMATION_PHASE3_DURATION = BUILDER
            .comment(
                "Duration of Phase 3: Fade-In in milliseconds",
                "Default: 2000 (2 seconds)"
            )
            .defineInRange("phase3Duration", 2000L, 0L, 10000L)
        
        // The lower bound of 0.1 means particles cannot be scaled to zero. For example, 0.5 halves
        // the amount and 5.0 is the maximum.
        TELEPORT_ANIMATION_INTENSITY = BUILDER
            .comment(
                "Particle intensity multiplier",
                "1.0 = normal amount of particles (default)",
                "0.5 = 50% less particles (better performance)",
                "2.0 = 2x more particles (more spectacular)"
            )
            .defineInRange("intensity", 1.0, 0.1, 5.0)
        
        BUILDER.pop()
        
        // Auto-Delete System Settings
        BUILDER.comment("Auto-delete unnamed/unowned orphan ships")
            .push("auto_delete")
        
        // The key "enabled" also appears under ship_rendering. The two stay separate because they
        // sit in different sections: srs.auto_delete.enabled and srs.ship_rendering.enabled.
        AUTO_DELETE_ENABLED = BUILDER
            .comment(
                "Enable automatic deletion of orphan ships (no name, no owner)"
            )
            .define("enabled", false)
        
        // The range of 5 to 1440 minutes covers intervals from five minutes up to one day.
        AUTO_DELETE_INTERVAL_MINUTES = BUILDER
            .comment(
                "How often to run cleanup (in minutes). Default: 30"
            )
            .defineInRange("intervalMinutes", 30, 5, 1440)
        
        // This pop closes auto_delete, and the next pop closes the root srs section. Together they
        // leave the builder at the top level before build.
        BUILDER.pop()
        BUILDER.pop()
        
        SPEC = BUILDER.build()
    }
    
    /**
     * Synchronizes the loaded Forge config values to the common SRSConfig.
     */
    fun bakeConfig() {
        // Copy values from Forge config to common config
        SRSConfig.setLanguage(LANGUAGE.get().code)
        // The value is already validated into 0..4 by the spec, so no clamping is done here.
        SRSConfig.commandPermissionLevel = COMMAND_PERMISSION_LEVEL.get()
        SRSConfig.adminActionsPermissionLevel = ADMIN_ACTIONS_PERMISSION_LEVEL.get()
        SRSConfig.shipNamerEnabled = SHIP_NAMER_ENABLED.get()
        
        // Teleport warning
        SRSConfig.tpWarningDistance = TP_WARNING_DISTANCE.get()
        SRSConfig.tpWarningVelocity = TP_WARNING_VELOCITY.get()
        
        // Ship Rendering
        SRSConfig.enableShipRendering = ENABLE_SHIP_RENDERING.get()
        SRSConfig.shipRenderMaxBlocks = SHIP_RENDER_MAX_BLOCKS.get()
        SRSConfig.shipRenderCacheSize = SHIP_RENDER_CACHE_SIZE.get()
        
        // Hub System Settings
        SRSConfig.hubMaxSlaves = HUB_MAX_SLAVES.get()
        // Copied as seconds. No conversion to ticks or milliseconds happens at this point.
        SRSConfig.hubCallCooldownSeconds = HUB_CALL_COOLDOWN_SECONDS.get()
        SRSConfig.hubMaxConnectionDistance = HUB_MAX_CONNECTION_DISTANCE.get()
        SRSConfig.hubRedstoneEnabled = HUB_REDSTONE_ENABLED.get()
        // Copied as an Int millisecond count, just as it is stored in the file.
        SRSConfig.hubBeamDuration = HUB_BEAM_DURATION.get()
        
        // Teleport Animation Settings
        SRSConfig.teleportAnimationPhase0Duration = TELEPORT_ANIMATION_PHASE0_DURATION.get()
        SRSConfig.teleportAnimationPhase1Duration = TELEPORT_ANIMATION_PHASE1_DURATION.get()
        SRSConfig.teleportAnimationPhase3Duration = TELEPORT_ANIMATION_PHASE3_DURATION.get()
        // The only conversion in this method. The spec stores a Double, and toFloat narrows it so
        // that, for example, 1.5 becomes 1.5f for the common config.
        SRSConfig.teleportAnimationIntensity = TELEPORT_ANIMATION_INTENSITY.get().toFloat()
        
        // Auto-Delete System Settings
        SRSConfig.autoDeleteEnabled = AUTO_DELETE_ENABLED.get()
        // Copied as minutes. Because the spec enforces 5..1440, SRSConfig never receives an
        // interval below five minutes from this path.
        SRSConfig.autoDeleteIntervalMinutes = AUTO_DELETE_INTERVAL_MINUTES.get()
    }
}
