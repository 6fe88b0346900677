/*
 * Gives Mod Menu a factory that opens the SRS config screen above whatever parent screen it
 * supplies.
 */
package org.alrolio.srs.fabric.client

import com.terraformersmc.modmenu.api.ConfigScreenFactory
import com.terraformersmc.modmenu.api.ModMenuApi

class SRSModMenuIntegration : ModMenuApi {

    override fun getModConfigScreenFactory(): ConfigScreenFactory<*> {
        return ConfigScreenFactory { parent ->
            SRSConfigScreen.create(parent)
        }
    }
}
