// Stand-in for Minecraft's MinecraftServer: its worlds, players and command dispatcher, a task queue run at the
// start of the next tick, and a tick that runs the worlds' scheduled block ticks and then the loaders' end-of-tick hooks.
package net.minecraft.server

import com.mojang.brigadier.CommandDispatcher
import com.mojang.brigadier.exceptions.CommandSyntaxException
import java.util.UUID
import java.util.concurrent.ConcurrentLinkedQueue
import net.minecraft.class_1937
import net.minecraft.class_2168
import net.minecraft.class_2561
import net.minecraft.class_2960
import net.minecraft.class_3218
import net.minecraft.class_3222
import net.minecraft.class_5321
import net.minecraft.class_7924

class MinecraftServer {
    private val worlds = LinkedHashMap<class_5321<class_1937>, class_3218>()
    private val tasks = ConcurrentLinkedQueue<Runnable>()
    private val playerList = ArrayList<class_3222>()

    val players: List<class_3222> get() = playerList

    /** The commands, as the loaders' command hooks registered them when the server was made. */
    val commandDispatcher: CommandDispatcher<class_2168> = CommandDispatcher<class_2168>().also { d -> commandHooks.forEach { it(d) } }

    /** Host: a new world with that id (make the overworld, "minecraft:overworld", first). */
    fun createWorld(id: class_2960 = class_2960("minecraft", "overworld")): class_3218 {
        val key = class_5321.method_29179(class_7924.field_41223, id)
        require(key !in worlds) { "World $id already exists" }
        return class_3218(this, key).also { worlds[key] = it }
    }

    /** getWorlds */
    fun method_3738(): Iterable<class_3218> = worlds.values
    fun m_129785_(): Iterable<class_3218> = method_3738()

    /** Queues the task; it runs at the start of the next tick. */
    fun execute(task: Runnable) {
        tasks.add(task)
    }

    /** One server tick: queued tasks, then each world's tick (scheduled block ticks), then the end-of-tick hooks. */
    fun tick() {
        while (true) (tasks.poll() ?: break).run()
        worlds.values.forEach { it.tick() }
        endTickHooks.forEach { it(this) }
    }

    /** Host: a player (offline-mode UUID from the name) in that world. */
    fun createPlayer(name: String, world: class_3218, permissionLevel: Int): class_3222 {
        val uuid = UUID.nameUUIDFromBytes("OfflinePlayer:$name".toByteArray(Charsets.UTF_8))
        return class_3222(this, world, uuid, name).also {
            it.permissionLevel = permissionLevel
            playerList += it
        }
    }

    /** Host: the player types a command line; a syntax error is told to the player and answers 0. */
    fun runCommand(player: class_3222, line: String): Int {
        val source = class_2168(this, player, player.permissionLevel)
        return try {
            commandDispatcher.execute(line.removePrefix("/"), source)
        } catch (e: CommandSyntaxException) {
            player.method_43496(class_2561.method_43470(e.message))
            0
        }
    }

    companion object {
        /** Loader stand-ins add their end-of-server-tick handlers here. */
        @JvmField val endTickHooks: MutableList<(MinecraftServer) -> Unit> = ArrayList()
        /** Loader stand-ins add their command registration here; each new server runs them on its dispatcher. */
        @JvmField val commandHooks: MutableList<(CommandDispatcher<class_2168>) -> Unit> = ArrayList()
    }
}
