// Stand-in for Minecraft's WorldChunk (class_2818) and ChunkSection (class_2826): a 16-wide column of 16x16x16
// sections holding block states (air where unset).
package net.minecraft

/** A chunk column: one section per 16 blocks of world height, bottom section first. */
class class_2818 internal constructor(sectionCount: Int) {
    private val sections = Array(sectionCount) { class_2826() }

    /** Set by markDirty: the chunk has changes to save. */
    var needsSaving = false

    fun method_38259(index: Int): class_2826 = sections[index]
}

/** 16x16x16 block states; counts its non-air blocks. */
class class_2826 {
    private val states = arrayOfNulls<class_2680>(4096)
    private var nonAir = 0

    fun method_38292(): Boolean = nonAir == 0

    fun method_12254(x: Int, y: Int, z: Int): class_2680 = states[index(x, y, z)] ?: class_2246.field_10124.method_9564()

    /** setBlockState: stores the state, answers the one it replaced. */
    fun method_12256(x: Int, y: Int, z: Int, state: class_2680): class_2680 {
        val i = index(x, y, z)
        val old = states[i] ?: class_2246.field_10124.method_9564()
        if (!old.method_26215()) nonAir--
        if (!state.method_26215()) nonAir++
        states[i] = if (state.method_26215()) null else state
        return old
    }

    private fun index(x: Int, y: Int, z: Int): Int {
        require(x in 0..15 && y in 0..15 && z in 0..15) { "Local position out of section: $x, $y, $z" }
        return (y shl 8) or (z shl 4) or x
    }
}
