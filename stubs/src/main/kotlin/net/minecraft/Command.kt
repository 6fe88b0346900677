// Stand-in for Minecraft's ServerCommandSource (class_2168), CommandManager (class_2170) with its
// RegistrationEnvironment (class_5364), and CommandRegistryAccess (class_7157).
package net.minecraft

import com.mojang.brigadier.builder.LiteralArgumentBuilder
import net.minecraft.server.MinecraftServer
import java.util.function.Supplier

/** Who runs a command: the server, the entity (if any) and its permission level. */
class class_2168(val server: MinecraftServer?, val entity: class_1297?, val permissionLevel: Int) {
    /** Messages sent to a source that is not a player. */
    val messages: MutableList<class_2561> = mutableListOf()

    fun method_9259(level: Int): Boolean = permissionLevel >= level
    fun method_9228(): class_1297? = entity

    fun method_45068(message: class_2561) {
        val player = entity as? class_1657
        if (player != null) player.method_43496(message) else messages += message
    }

    fun method_9213(message: class_2561) = method_45068(message)

    /** Feedback to this source; with broadcastToOps also "[name: message]" to the other operators online. */
    fun method_9226(feedback: Supplier<class_2561>, broadcastToOps: Boolean) {
        val message = feedback.get()
        method_45068(message)
        if (!broadcastToOps || server == null) return
        val name = entity?.method_5477()?.string ?: "Server"
        for (op in server.players) {
            if (op !== entity && op.method_5687(2)) {
                op.method_43496(class_2561.method_43470("[$name: ").method_10852(message).method_27693("]"))
            }
        }
    }
}

/** The registries commands may look into (nothing here needs them). */
class class_7157

class class_2170 {
    /** Where commands are being registered. */
    enum class class_5364 { field_25419 }

    companion object {
        @JvmStatic fun method_9247(literal: String): LiteralArgumentBuilder<class_2168> = LiteralArgumentBuilder.literal(literal)
    }
}
