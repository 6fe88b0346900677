// Stand-in for Minecraft's entities: Entity (class_1297), LivingEntity (class_1309), PlayerEntity (class_1657),
// ServerPlayerEntity (class_3222), ClientPlayerEntity (class_746) and the teleport PositionFlag (class_2709).
package net.minecraft

import java.util.UUID
import kotlin.math.floor
import net.minecraft.server.MinecraftServer

/** An entity: world, id, name, position, look and sneaking. */
abstract class class_1297(var world: class_1937, val uuid: UUID, val name: String) {
    var x = 0.0
    var y = 0.0
    var z = 0.0
    var yaw = 0.0f
    var pitch = 0.0f
    var sneaking = false

    fun method_5667(): UUID = uuid
    fun method_5477(): class_2561 = class_2561.method_43470(name)
    fun method_19538(): class_243 = class_243(x, y, z)
    fun method_24515(): class_2338 = class_2338(floor(x).toInt(), floor(y).toInt(), floor(z).toInt())
    fun method_36454(): Float = yaw
    fun method_36455(): Float = pitch
    fun method_37908(): class_1937 = world
    fun method_5715(): Boolean = sneaking
}

/** A living entity: what it holds in each hand. */
abstract class class_1309(world: class_1937, uuid: UUID, name: String) : class_1297(world, uuid, name) {
    val hands: MutableMap<class_1268, class_1799> = HashMap()

    fun method_5998(hand: class_1268): class_1799 = hands[hand] ?: class_1799.field_8037
    fun setStackInHand(hand: class_1268, stack: class_1799) {
        hands[hand] = stack
    }
}

/** A player: permission level and the chat it received. */
open class class_1657(world: class_1937, uuid: UUID, name: String) : class_1309(world, uuid, name) {
    var permissionLevel = 0
    val messages: MutableList<class_2561> = ArrayList()

    fun method_43496(message: class_2561) {
        messages += message
    }

    /** playSound at the player: counted by its world. */
    fun method_17356(sound: class_3414, category: class_3419, volume: Float, pitch: Float) {
        world.soundsPlayed++
    }

    fun method_5687(level: Int): Boolean = permissionLevel >= level
}

/** A player on the server. */
class class_3222(@JvmField val field_13995: MinecraftServer, world: class_3218, uuid: UUID, name: String) :
    class_1657(world, uuid, name) {

    fun method_51469(): class_3218 = world as class_3218

    /** teleport: moves the player to that world, position and look (the flags only shape the client packet). */
    fun method_48105(world: class_3218, x: Double, y: Double, z: Double, flags: Set<class_2709>, yaw: Float, pitch: Float): Boolean {
        this.world = world
        this.x = x
        this.y = y
        this.z = z
        this.yaw = yaw
        this.pitch = pitch
        return true
    }
}

/** The player on the client. */
class class_746(world: class_1937, uuid: UUID, name: String) : class_1657(world, uuid, name)

/** Teleport coordinates sent as relative to the old ones. */
enum class class_2709
