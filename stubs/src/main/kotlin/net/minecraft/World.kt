// Stand-in for Minecraft's worlds: BlockView (class_1922), WorldView (class_4538), WorldAccess (class_1936, a WorldView),
// World (class_1937) and ServerWorld (class_3218). Block states live in chunks (sections -4..19), block entities by
// position; setting a block runs the game's updates; redstone power is set by the host; sounds/particles are counted.
package net.minecraft

import net.minecraft.server.MinecraftServer

interface class_1922 {
    fun method_8320(pos: class_2338): class_2680
    fun method_8321(pos: class_2338): class_2586?
}

interface class_4538 : class_1922

interface class_1936 : class_4538 {
    fun method_39279(pos: class_2338, block: class_2248, delay: Int)
    fun method_8396(except: class_1657?, pos: class_2338, sound: class_3414, category: class_3419, volume: Float, pitch: Float)
    fun method_8503(): MinecraftServer?
}

/** A world. Concrete worlds: class_3218 (server); a client world is `object : class_1937(true, key) {}`. */
abstract class class_1937(val field_9236: Boolean, private val registryKey: class_5321<class_1937>) : class_1936 {
    private val chunks = HashMap<Long, class_2818>()
    private val blockEntities = HashMap<class_2338, class_2586>()
    private val powered = HashSet<class_2338>()

    /** Host: sounds played and particles spawned in this world. */
    var soundsPlayed = 0
    var particlesSpawned = 0

    fun method_27983(): class_5321<class_1937> = registryKey

    fun method_32891(): Int = BOTTOM_SECTION
    fun method_32890(): Int = SECTION_COUNT
    fun method_31597(): Int = BOTTOM_SECTION + SECTION_COUNT

    /** getChunk (loads an empty one the first time). */
    fun method_8497(chunkX: Int, chunkZ: Int): class_2818 =
        chunks.getOrPut(chunkKey(chunkX, chunkZ)) { class_2818(SECTION_COUNT) }

    override fun method_8320(pos: class_2338): class_2680 {
        if (outOfHeight(pos)) return AIR
        val chunk = chunks[chunkKey(pos.method_10263() shr 4, pos.method_10260() shr 4)] ?: return AIR
        return chunk.method_38259((pos.method_10264() shr 4) - BOTTOM_SECTION)
            .method_12254(pos.method_10263() and 15, pos.method_10264() and 15, pos.method_10260() and 15)
    }

    override fun method_8321(pos: class_2338): class_2586? = blockEntities[pos]

    /** removeBlockEntity */
    fun method_8544(pos: class_2338) {
        blockEntities.remove(pos)
    }

    /** markDirty: the chunk at pos needs saving. */
    fun method_8524(pos: class_2338) {
        chunks[chunkKey(pos.method_10263() shr 4, pos.method_10260() shr 4)]?.needsSaving = true
    }

    /**
     * setBlockState. Flags: 1 neighbours get neighborUpdate, 2 send to clients (nothing to do here),
     * 16 no shape updates, 32 no drops, 64 moved.
     */
    fun method_8652(pos: class_2338, state: class_2680, flags: Int): Boolean = setBlockState(pos, state, flags, 512)

    private fun setBlockState(pos: class_2338, state: class_2680, flags: Int, depth: Int): Boolean {
        if (outOfHeight(pos)) return false
        val section = method_8497(pos.method_10263() shr 4, pos.method_10260() shr 4)
            .method_38259((pos.method_10264() shr 4) - BOTTOM_SECTION)
        val old = section.method_12256(pos.method_10263() and 15, pos.method_10264() and 15, pos.method_10260() and 15, state)
        if (old === state) return false
        val block = state.method_26204()
        if (!field_9236) old.method_26204().method_9536(old, this, pos, state, flags and 64 != 0)
        if (!old.method_27852(block)) method_8544(pos)
        val now = method_8320(pos)
        if (!now.method_27852(block)) return false
        if (block is class_2343) {
            val existing = blockEntities[pos]
            if (existing == null) block.method_10123(pos, state)?.let { addBlockEntity(pos, it) }
        }
        if (now !== state) return true
        if (flags and 1 != 0) {
            for (dir in NEIGHBOR_UPDATE_ORDER) updateNeighbor(pos.method_10093(dir), old.method_26204(), pos)
        }
        if (flags and 16 == 0 && depth > 0) {
            val shapeFlags = flags and 1.inv() and 32.inv()
            for (dir in SHAPE_UPDATE_ORDER) {
                replaceWithStateForNeighborUpdate(dir.method_10153(), state, pos.method_10093(dir), pos, shapeFlags, depth - 1)
            }
        }
        return true
    }

    private fun addBlockEntity(pos: class_2338, blockEntity: class_2586) {
        blockEntity.field_11863 = this
        blockEntities[pos] = blockEntity
    }

    /** The block at pos hears that its neighbour at sourcePos changed. */
    private fun updateNeighbor(pos: class_2338, sourceBlock: class_2248, sourcePos: class_2338) {
        method_8320(pos).method_26181(this, pos, sourceBlock, sourcePos, false)
    }

    /** The block at pos re-checks its state against its neighbour on `direction`; air means it breaks. */
    private fun replaceWithStateForNeighborUpdate(
        direction: class_2350, neighborState: class_2680, pos: class_2338, neighborPos: class_2338, flags: Int, depth: Int
    ) {
        val state = method_8320(pos)
        val newState = state.method_26204().method_9559(state, direction, neighborState, this, pos, neighborPos)
        if (newState === state) return
        if (newState.method_26215()) {
            if (!field_9236) breakBlock(pos, depth)
        } else {
            setBlockState(pos, newState, flags and 32.inv(), depth)
        }
    }

    /** breakBlock: the block at pos turns to air with full updates (no item drops in this host). */
    fun method_22352(pos: class_2338, drop: Boolean): Boolean = breakBlock(pos, 512)

    private fun breakBlock(pos: class_2338, depth: Int): Boolean {
        if (method_8320(pos).method_26215()) return false
        return setBlockState(pos, AIR, 3, depth)
    }

    /** isReceivingRedstonePower */
    fun method_49803(pos: class_2338): Boolean = pos in powered

    /** Host: a redstone signal at pos turns on or off; the block there gets a neighbour update when it changes. */
    fun setRedstonePower(pos: class_2338, powered: Boolean) {
        val changed = if (powered) this.powered.add(pos) else this.powered.remove(pos)
        if (changed) updateNeighbor(pos, class_2246.field_10124, pos)
    }

    /** Scheduled ticks run in server worlds only. */
    override fun method_39279(pos: class_2338, block: class_2248, delay: Int) {}

    override fun method_8396(except: class_1657?, pos: class_2338, sound: class_3414, category: class_3419, volume: Float, pitch: Float) {
        soundsPlayed++
    }

    override fun method_8503(): MinecraftServer? = null

    private fun outOfHeight(pos: class_2338): Boolean {
        val section = pos.method_10264() shr 4
        return section < BOTTOM_SECTION || section >= BOTTOM_SECTION + SECTION_COUNT
    }

    private companion object {
        const val BOTTOM_SECTION = -4
        const val SECTION_COUNT = 24
        val AIR: class_2680 get() = class_2246.field_10124.method_9564()
        val NEIGHBOR_UPDATE_ORDER = arrayOf(
            class_2350.field_11039, class_2350.field_11034, class_2350.field_11033,
            class_2350.field_11036, class_2350.field_11043, class_2350.field_11035
        )
        val SHAPE_UPDATE_ORDER = arrayOf(
            class_2350.field_11039, class_2350.field_11034, class_2350.field_11043,
            class_2350.field_11035, class_2350.field_11033, class_2350.field_11036
        )

        fun chunkKey(x: Int, z: Int): Long = (x.toLong() and 0xffffffffL) or (z.toLong() shl 32)
    }
}

/** A server world: belongs to a server, runs scheduled block ticks on its tick. */
class class_3218(val server: MinecraftServer, key: class_5321<class_1937>) : class_1937(false, key) {
    private class ScheduledTick(val pos: class_2338, val block: class_2248, val time: Long)

    private val scheduledTicks = ArrayList<ScheduledTick>()
    private val random = class_5819(0L)
    private var time = 0L

    override fun method_8503(): MinecraftServer = server

    /** getTime: the world ticks run so far. */
    fun method_8510(): Long = time

    /** scheduleBlockTick: the block's scheduledTick runs `delay` world ticks later (once per position and block). */
    override fun method_39279(pos: class_2338, block: class_2248, delay: Int) {
        if (scheduledTicks.none { it.pos == pos && it.block === block }) scheduledTicks += ScheduledTick(pos, block, time + delay)
    }

    /** spawnParticles: counted; answers the number of players in this world who would see them. */
    fun method_14199(
        particle: class_2394, x: Double, y: Double, z: Double, count: Int,
        deltaX: Double, deltaY: Double, deltaZ: Double, speed: Double
    ): Int {
        particlesSpawned += count
        return server.players.count { it.method_37908() === this }
    }

    /** Host (called by the server's tick): advance time, run the block ticks that are due. */
    fun tick() {
        time++
        val due = scheduledTicks.filter { it.time <= time }
        scheduledTicks.removeAll(due.toSet())
        for (tick in due) {
            val state = method_8320(tick.pos)
            if (state.method_27852(tick.block)) tick.block.method_9588(state, this, tick.pos, random)
        }
    }
}
