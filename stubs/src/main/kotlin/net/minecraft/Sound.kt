// Stand-in for Minecraft's SoundEvent (class_3414), SoundEvents (class_3417), SoundCategory (class_3419),
// RegistryEntry (class_6880) + Reference (class_6883), ParticleEffect (class_2394), DefaultParticleType (class_2400)
// and ParticleTypes (class_2398). Only ids: nothing is played or drawn.
package net.minecraft

class class_3414(val id: class_2960)

interface class_6880<T> {
    fun comp_349(): T

    /** A registry entry holding its value. */
    class class_6883<T>(private val value: T) : class_6880<T> {
        override fun comp_349(): T = value
    }
}

object class_3417 {
    @JvmField val field_15015 = class_6880.class_6883(class_3414(class_2960("ui.button.click")))
    @JvmField val field_14793 = class_6880.class_6883(class_3414(class_2960("block.note_block.bell")))
    @JvmField val field_14725 = class_6880.class_6883(class_3414(class_2960("block.note_block.chime")))
    @JvmField val field_14703 = class_3414(class_2960("block.beacon.activate"))
    @JvmField val field_14879 = class_3414(class_2960("entity.enderman.teleport"))
    @JvmField val field_14891 = class_3414(class_2960("block.beacon.power_select"))
}

enum class class_3419 {
    field_15250, field_15245
}

interface class_2394

class class_2400(val id: class_2960) : class_2394

object class_2398 {
    @JvmField val field_11207 = class_2400(class_2960("end_rod"))
    @JvmField val field_11214 = class_2400(class_2960("portal"))
    @JvmField val field_11251 = class_2400(class_2960("smoke"))
    @JvmField val field_22246 = class_2400(class_2960("soul_fire_flame"))
    @JvmField val field_28479 = class_2400(class_2960("glow"))
    @JvmField val field_29642 = class_2400(class_2960("wax_on"))
    @JvmField val field_29644 = class_2400(class_2960("electric_spark"))
}
