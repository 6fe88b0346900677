// Stand-in for Fabric Loader's ModInitializer: the "main" entry point, run once when the game starts.
package net.fabricmc.api

fun interface ModInitializer {
    fun onInitialize()
}
