/*
 * Builds a Cloth Config screen that edits the mod's settings in five categories. Each call to
 * create() copies the current SRSConfig values into a shared ConfigData holder, and every entry
 * starts from that copy. When the user saves, Cloth Config runs each entry's save consumer, which
 * writes the value to both the holder and SRSConfig. The saving runnable then applies the whole
 * holder to SRSConfig and persists it. Each new screen replaces the holder's data, so every screen
 * built here shares one tracking object.
 */
package org.alrolio.srs.fabric.client

import me.shedaniel.clothconfig2.api.ConfigBuilder
import me.shedaniel.clothconfig2.api.ConfigCategory
import net.minecraft.class_2561
import net.minecraft.class_437
import org.alrolio.srs.common.config.SRSConfig
import org.alrolio.srs.fabric.SRSFabricConfig

/**
 * Constructs the SRS Cloth Config GUI.
 */
object SRSConfigScreen {
    
    /**
     * A null parent is accepted and passed to Cloth Config unchanged.
     */
    fun create(parent: class_437?): class_437 {
        // Start from the values in force now (a reload may have changed them)
        ConfigDataHolder.data = SRSFabricConfig.createFromSRSConfig()
        // The saving runnable reads ConfigDataHolder.data when the user saves, not when the screen
        // is built, so it sees the values the entry consumers have just written.
        val builder = ConfigBuilder.create()
            .setParentScreen(parent)
            .setTitle(class_2561.method_43471("config.srs.title"))
            .setSavingRunnable {
                // Apply the edited values and persist them
                SRSFabricConfig.applyToSRSConfig(ConfigDataHolder.data)
                // Called last, after every edited value has been applied to SRSConfig.
                SRSFabricConfig.save()
            }

        // One entry builder serves every category, and each entry takes its starting value from
        // the holder, so the copy taken above must come before these calls.
        val entryBuilder = builder.entryBuilder

        // --- General Category ---
        val general: ConfigCategory = builder.getOrCreateCategory(class_2561.method_43470("General"))

        // The text field does no validation, so any string, including an empty one, is passed on;
        // the reset button restores "en".
        general.addEntry(
            entryBuilder.startStrField(class_2561.method_43471("config.srs.language"), ConfigDataHolder.data.language)
                .setDefaultValue("en")
                .setSaveConsumer { 
                    ConfigDataHolder.data.language = it
                    // Language is set through a method call, while every other entry assigns a
                    // property.
                    SRSConfig.setLanguage(it)
                }
                .build()
        )

        // The slider offers only whole numbers from 0 to 4, and the reset button restores 2.
        general.addEntry(
            entryBuilder.startIntSlider(class_2561.method_43471("config.srs.commandPermissionLevel"), ConfigDataHolder.data.commandPermissionLevel, 0, 4)
                .setDefaultValue(2)
                .setSaveConsumer { 
                    ConfigDataHolder.data.commandPermissionLevel = it
                    SRSConfig.commandPermissionLevel = it
                }
                .build()
        )
        
        // This uses the same range and default as the command level but is stored separately, so
        // the two can differ, for example commands at 0 while admin actions stay at 2.
        general.addEntry(
            entryBuilder.startIntSlider(class_2561.method_43471("config.srs.adminActionsPermissionLevel"), ConfigDataHolder.data.adminActionsPermissionLevel, 0, 4)
                .setDefaultValue(2)
                .setSaveConsumer { 
                    ConfigDataHolder.data.adminActionsPermissionLevel = it
                    SRSConfig.adminActionsPermissionLevel = it
                }
                .build()
        )

        // The toggle defaults to on.
        general.addEntry(
            entryBuilder.startBooleanToggle(class_2561.method_43471("config.srs.shipNamerEnabled"), ConfigDataHolder.data.shipNamerEnabled)
                .setDefaultValue(true)
                .setSaveConsumer { 
                    ConfigDataHolder.data.shipNamerEnabled = it
                    SRSConfig.shipNamerEnabled = it
                }
                .build()
        )

        // --- Teleport Category ---
        val teleport: ConfigCategory = builder.getOrCreateCategory(class_2561.method_43470("Teleport"))

        // Cloth Config flags values outside 0 to 1,000,000 and blocks saving until they are
        // corrected; for example, 1,500,000 is refused, and 100,000 is the reset default.
        teleport.addEntry(
            entryBuilder.startDoubleField(class_2561.method_43471("config.srs.tpWarningDistance"), ConfigDataHolder.data.tpWarningDistance)
                .setDefaultValue(100000.0)
                .setMin(0.0)
                .setMax(1000000.0)
                .setSaveConsumer { 
                    ConfigDataHolder.data.tpWarningDistance = it
                    SRSConfig.tpWarningDistance = it
                }
                .build()
        )
        
        // Bounds work as for the distance field, with a range of 0 to 10,000 and a default of 500.
        teleport.addEntry(
            entryBuilder.startDoubleField(class_2561.method_43471("config.srs.tpWarningVelocity"), ConfigDataHolder.data.tpWarningVelocity)
                .setDefaultValue(500.0)
                .setMin(0.0)
                .setMax(10000.0)
                .setSaveConsumer { 
                    ConfigDataHolder.data.tpWarningVelocity = it
                    SRSConfig.tpWarningVelocity = it
                }
                .build()
        )

        // --- Rendering Category ---
        val rendering: ConfigCategory = builder.getOrCreateCategory(class_2561.method_43470("Ship Rendering"))

        // The toggle defaults to on, and the value is written straight to
        // SRSConfig.enableShipRendering on save.
        rendering.addEntry(
            entryBuilder.startBooleanToggle(class_2561.method_43471("config.srs.enableShipRendering"), ConfigDataHolder.data.enableShipRendering)
                .setDefaultValue(true)
                .setSaveConsumer { 
                    ConfigDataHolder.data.enableShipRendering = it
                    SRSConfig.enableShipRendering = it
                }
                .build()
        )
        
        // The allowed range is 100 to 50,000 with a default of 1,000, so an entry of 50 is flagged
        // rather than raised to the minimum.
        rendering.addEntry(
            entryBuilder.startIntField(class_2561.method_43471("config.srs.shipRenderMaxBlocks"), ConfigDataHolder.data.shipRenderMaxBlocks)
                .setDefaultValue(1000)
                .setMin(100)
                .setMax(50000)
                .setSaveConsumer { 
                    ConfigDataHolder.data.shipRenderMaxBlocks = it
                    SRSConfig.shipRenderMaxBlocks = it
                }
                .build()
        )

        // --- Hub Category ---
        val hub: ConfigCategory = builder.getOrCreateCategory(class_2561.method_43470("Hub System"))
        
        // The value must be at least 1 and at most 20, and the default is 5.
        hub.addEntry(
            entryBuilder.startIntField(class_2561.method_43471("config.srs.hubMaxSlaves"), ConfigDataHolder.data.hubMaxSlaves)
                .setDefaultValue(5)
                .setMin(1)
                .setMax(20)
                .setSaveConsumer {
                    ConfigDataHolder.data.hubMaxSlaves = it
                    SRSConfig.hubMaxSlaves = it  // ← Write directly through
                }
                .build()
        )

        // The range is 0 to 3600 seconds, so the upper bound is one hour; 0 is allowed, and the
        // default is 300.
        hub.addEntry(
            entryBuilder.startIntField(class_2561.method_43471("config.srs.hubCallCooldownSeconds"), ConfigDataHolder.data.hubCallCooldownSeconds)
                .setDefaultValue(300)
                .setMin(0)
                .setMax(3600)
                .setSaveConsumer {
                    ConfigDataHolder.data.hubCallCooldownSeconds = it
                    SRSConfig.hubCallCooldownSeconds = it  // ← Write directly through
                }
                .build()
        )
        
        // --- Auto-Delete Category ---
        val autoDelete: ConfigCategory = builder.getOrCreateCategory(class_2561.method_43471("config.srs.autoDeleteCategory"))
        
        // Unlike the other toggles, this one defaults to off.
        autoDelete.addEntry(
            entryBuilder.startBooleanToggle(class_2561.method_43471("config.srs.autoDeleteEnabled"), ConfigDataHolder.data.autoDeleteEnabled)
                .setDefaultValue(false)
                .setSaveConsumer {
                    ConfigDataHolder.data.autoDeleteEnabled = it
                    SRSConfig.autoDeleteEnabled = it  // ← Write directly through
                }
                .build()
        )
        
        // The interval runs from 5 to 1440 minutes (one day), and the default is 30.
        autoDelete.addEntry(
            entryBuilder.startIntField(class_2561.method_43471("config.srs.autoDeleteIntervalMinutes"), ConfigDataHolder.data.autoDeleteIntervalMinutes)
                .setDefaultValue(30)
                .setMin(5)
                .setMax(1440)
                .setSaveConsumer {
                    ConfigDataHolder.data.autoDeleteIntervalMinutes = it
                    SRSConfig.autoDeleteIntervalMinutes = it  // ← Write directly through
                }
                .build()
        )

        // Edits reach the holder and SRSConfig only through the save consumers and the saving
        // runnable above.
        return builder.build()
    }

    /** Simple holder so save runnable can write back exact updated tracking state */
    private object ConfigDataHolder {
        /**
         * The holder is first accessed by the assignment in create(), so this initial copy is
         * replaced at once; every screen built here shares the field.
         */
        var data: SRSFabricConfig.ConfigData = SRSFabricConfig.createFromSRSConfig()
    }
}
