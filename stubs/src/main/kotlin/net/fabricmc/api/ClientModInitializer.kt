// Stand-in for Fabric Loader's ClientModInitializer: the "client" entry point, run once when the client starts.
package net.fabricmc.api

fun interface ClientModInitializer {
    fun onInitializeClient()
}
