// Stand-in for Minecraft's block entities: BlockEntityProvider (class_2343), BlockEntity (class_2586),
// BlockEntityType (class_2591, with Forge's Builder), Packet (class_2596), ClientPlayPacketListener (class_2602)
// and BlockEntityUpdateS2CPacket (class_2622).
package net.minecraft

/** A block that has a block entity; the world asks it for one when the block is set. */
interface class_2343 {
    fun method_10123(pos: class_2338, state: class_2680): class_2586?
}

/** Data attached to a block position; the world sets field_11863 when it adds it. */
open class class_2586(private val type: class_2591<*>, pos: class_2338, state: class_2680) {
    var field_11863: class_1937? = null
    private val pos: class_2338 = pos

    fun method_11017(): class_2591<*> = type
    fun method_11016(): class_2338 = pos

    open fun method_11007(nbt: class_2487) {}
    open fun method_11014(nbt: class_2487) {}

    /** createNbt: this entity's data written into a new compound. */
    fun method_38244(): class_2487 = class_2487().also { method_11007(it) }

    open fun method_16887(): class_2487 = class_2487()
    open fun method_38235(): class_2596<class_2602>? = null

    /** markDirty: the chunk holding this entity needs saving. */
    fun method_5431() {
        field_11863?.method_8524(pos)
    }
}

/** A block entity type: how to make one, and for which blocks. */
class class_2591<T : class_2586>(val factory: (class_2338, class_2680) -> T, val blocks: Set<class_2248>) {
    /** Forge's BlockEntityType.Builder. */
    class class_2592<T : class_2586>(private val factory: (class_2338, class_2680) -> T, private val blocks: Set<class_2248>) {
        fun m_58966_(type: Any?): class_2591<T> = class_2591(factory, blocks)

        companion object {
            @JvmStatic
            fun <T : class_2586> m_155273_(factory: (class_2338, class_2680) -> T, vararg blocks: class_2248): class_2592<T> =
                class_2592(factory, blocks.toSet())
        }
    }

    companion object {
        @JvmField val Builder = class_2592
    }
}

/** A packet for listeners of type T. */
interface class_2596<T : class_2602>

/** The client's play packet listener. */
interface class_2602

/** Sends a block entity's data to the client: its position, type and toInitialChunkDataNbt. */
class class_2622 private constructor(val pos: class_2338, val type: class_2591<*>, val nbt: class_2487) : class_2596<class_2602> {

    /** Host: what the client does on receipt: the same-type block entity at pos in that world reads the data. */
    fun apply(world: class_1937): Boolean {
        val blockEntity = world.method_8321(pos) ?: return false
        if (blockEntity.method_11017() !== type) return false
        blockEntity.method_11014(nbt)
        return true
    }

    companion object {
        @JvmStatic
        fun method_38585(blockEntity: class_2586): class_2622 =
            class_2622(blockEntity.method_11016(), blockEntity.method_11017(), blockEntity.method_16887())
    }
}
