package org.alrolio.srs.example

import net.fabricmc.loader.api.FabricLoader
import net.minecraft.class_1937
import net.minecraft.class_2248
import net.minecraft.class_2338
import net.minecraft.class_2378
import net.minecraft.class_2960
import net.minecraft.class_310
import net.minecraft.class_4970
import net.minecraft.class_746
import net.minecraft.class_7923
import net.minecraft.server.MinecraftServer
import net.minecraftforge.fml.ForgeHost
import org.alrolio.mod.common.AlroLioMod
import org.alrolio.mod.common.createShip
import org.alrolio.srs.forge.SRSForge
import org.joml.Vector3d

/**
 * Plays the game's part: loads the mod for the loader named in the first argument (`fabric` or `forge`),
 * makes a server with an overworld, an operator player and one ship, then runs each line of standard
 * input as that player's command, ticks, and prints the chat the player got and the screen that opened.
 */
fun main(args: Array<String>) {
    when (val loader = args.firstOrNull() ?: "fabric") {
        "fabric" -> FabricLoader.getInstance().run {
            runMain()
            runClient()
        }
        "forge" -> ForgeHost.load(SRSForge::class.java)
        else -> error("Unknown loader '$loader' (fabric or forge)")
    }

    val server = MinecraftServer()
    val world = server.createWorld()
    val player = server.createPlayer("Steve", world, 4)
    val client = class_310.method_1551()
    client.field_1724 = class_746(object : class_1937(true, world.method_27983()) {}, player.method_5667(), "Steve")
    AlroLioMod.vsCore.simplePacketNetworking.clientPlayer = player

    // A small ship: a 3x2x3 hull of planks in the chunk the ship claims
    val planks = class_2378.method_10230(class_7923.field_41175, class_2960("minecraft", "oak_planks"), class_2248(class_4970.class_2251.method_9637()))
    for (x in 0..2) for (y in 0..1) for (z in 0..2) {
        world.method_8652(class_2338(1600 + x, 64 + y, 1600 + z), planks.method_9564(), 3)
    }
    world.createShip("example-ship", Vector3d(1601.5, 65.0, 1601.5), 100, 100)

    println("[example] ${args.firstOrNull() ?: "fabric"}: mod loaded, ship created; type commands, e.g. /srs debug list")
    var screen = client.field_1755
    generateSequence(::readLine).forEach { line ->
        if (line.isBlank()) return@forEach
        println("> $line")
        server.runCommand(player, line)
        server.tick()
        player.messages.forEach { println("[chat] ${it.string}") }
        player.messages.clear()
        if (client.field_1755 !== screen) {
            screen = client.field_1755
            println("[screen] ${screen?.let { "${it::class.simpleName}: ${client.screenText().joinToString(" | ")}" } ?: "closed"}")
        }
    }
}
