// Stand-in for Mod Menu's API: ModMenuApi (a mod's "modmenu" entry point) and ConfigScreenFactory.
package com.terraformersmc.modmenu.api

import net.minecraft.class_437

interface ModMenuApi {
    /** The factory for the mod's config screen; by default none (the factory gives null). */
    fun getModConfigScreenFactory(): ConfigScreenFactory<*> = ConfigScreenFactory<class_437?> { null }
}

fun interface ConfigScreenFactory<S : class_437?> {
    fun create(parent: class_437?): S
}
