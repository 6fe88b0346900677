// Stand-in for Minecraft's blocks: AbstractBlock (class_4970) with its Settings (class_2251), Block (class_2248),
// Blocks (class_2246, air) and BlockSoundGroup (class_2498).
package net.minecraft

/** The behaviour every block has by default; blocks override what they need. */
abstract class class_4970(val settings: class_2251) {

    open fun method_9558(state: class_2680, world: class_4538, pos: class_2338): Boolean = true
    open fun method_9598(state: class_2680, rotation: class_2470): class_2680 = state
    open fun method_9569(state: class_2680, mirror: class_2415): class_2680 = state

    /** getStateForNeighborUpdate: the state this block takes when the neighbour on `direction` changed. */
    open fun method_9559(
        state: class_2680, direction: class_2350, neighborState: class_2680,
        world: class_1936, pos: class_2338, neighborPos: class_2338
    ): class_2680 = state

    open fun method_9534(
        state: class_2680, world: class_1937, pos: class_2338,
        player: class_1657, hand: class_1268, hit: class_3965
    ): class_1269 = class_1269.field_5811

    /** onStateReplaced: a block entity goes with its block. */
    open fun method_9536(state: class_2680, world: class_1937, pos: class_2338, newState: class_2680, moved: Boolean) {
        if (this is class_2343 && !state.method_27852(newState.method_26204())) world.method_8544(pos)
    }

    open fun method_9612(
        state: class_2680, world: class_1937, pos: class_2338,
        sourceBlock: class_2248, sourcePos: class_2338, notify: Boolean
    ) {}

    open fun method_9588(state: class_2680, world: class_3218, pos: class_2338, random: class_5819) {}

    /** Block settings (hardness, resistance, sounds, tool, opacity). */
    class class_2251 {
        var hardness = 0.0f; private set
        var resistance = 0.0f; private set
        var soundGroup: class_2498 = class_2498.field_11544; private set
        var toolRequired = false; private set
        var opaque = true; private set

        fun method_9629(hardness: Float, resistance: Float): class_2251 =
            apply { this.hardness = hardness; this.resistance = Math.max(0.0f, resistance) }
        fun method_9626(soundGroup: class_2498): class_2251 = apply { this.soundGroup = soundGroup }
        fun method_29292(): class_2251 = apply { toolRequired = true }
        fun method_22488(): class_2251 = apply { opaque = false }

        // Forge (SRG) names of the same members.
        fun m_60913_(hardness: Float, resistance: Float) = method_9629(hardness, resistance)
        fun m_60918_(soundGroup: class_2498) = method_9626(soundGroup)
        fun m_60999_() = method_29292()
        fun m_60955_() = method_22488()

        companion object {
            @JvmStatic fun method_9637(): class_2251 = class_2251()
            @JvmStatic fun m_284310_(): class_2251 = method_9637()
        }
    }

    companion object {
        /** Forge's `BlockBehaviour.Properties` reached through the typealias. */
        @JvmField val Properties = class_2251
    }
}

/** A block: its states (from the properties its appendProperties adds) and its default state. */
open class class_2248(settings: class_4970.class_2251) : class_4970(settings), class_1935 {
    val field_10647: class_2689<class_2248, class_2680>
    private var defaultState: class_2680

    init {
        val builder = class_2689.class_2690<class_2248, class_2680>(this)
        @Suppress("LeakingThis")
        method_9515(builder)
        field_10647 = builder.build { block, values, manager -> class_2680(block, values, manager) }
        defaultState = field_10647.method_11664()
    }

    protected open fun method_9515(builder: class_2689.class_2690<class_2248, class_2680>) {}
    protected fun method_9590(state: class_2680) { defaultState = state }
    fun method_9564(): class_2680 = defaultState

    open fun method_9605(context: class_1750): class_2680? = method_9564()
    open fun method_9567(world: class_1937, pos: class_2338, state: class_2680, placer: class_1309?, stack: class_1799) {}

    /** asItem: this block's item (air's when it has none). */
    override fun method_8389(): class_1792 = class_1792.BLOCK_ITEMS[this] ?: class_1792.AIR

    override fun toString() = "Block{${class_7923.field_41175.method_10221(this)}}"
}

/** The game's blocks this host needs: air. */
object class_2246 {
    @JvmField val field_10124: class_2248 =
        class_2378.method_10230(class_7923.field_41175, class_2960("minecraft", "air"), class_2248(class_4970.class_2251.method_9637()))
}

/** The sounds of a block (volume and pitch of its sound events). */
class class_2498(val volume: Float, val pitch: Float) {
    companion object {
        @JvmField val field_11544 = class_2498(1.0f, 1.0f) // STONE, the default
        @JvmField val field_11533 = class_2498(1.0f, 1.5f) // METAL
        @JvmField val f_56743_ = field_11533
    }
}
