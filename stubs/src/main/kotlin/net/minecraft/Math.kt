// Stand-in for Minecraft's math and orientation types: Vec3i (class_2382), BlockPos (class_2338), Vec3d (class_243),
// Direction (class_2350), BlockRotation (class_2470), BlockMirror (class_2415) and Random (class_5819).
package net.minecraft

/** Integer vector; equal when the coordinates are. */
open class class_2382(private val x: Int, private val y: Int, private val z: Int) {
    fun method_10263(): Int = x
    fun method_10264(): Int = y
    fun method_10260(): Int = z

    /** Manhattan distance. */
    fun method_19455(other: class_2382): Int =
        Math.abs(other.x - x) + Math.abs(other.y - y) + Math.abs(other.z - z)

    override fun equals(other: Any?) = other is class_2382 && other.x == x && other.y == y && other.z == z
    override fun hashCode() = (y + z * 31) * 31 + x
}

/** A block position. */
class class_2338(x: Int, y: Int, z: Int) : class_2382(x, y, z) {
    fun method_10069(dx: Int, dy: Int, dz: Int): class_2338 =
        if (dx == 0 && dy == 0 && dz == 0) this else class_2338(method_10263() + dx, method_10264() + dy, method_10260() + dz)

    fun method_10074(): class_2338 = method_10093(class_2350.field_11033)

    fun method_10093(direction: class_2350): class_2338 =
        method_10069(direction.method_10148(), direction.method_10164(), direction.method_10165())

    override fun toString() = "BlockPos{x=${method_10263()}, y=${method_10264()}, z=${method_10260()}}"
}

/** A position in the world. */
class class_243(@JvmField val field_1352: Double, @JvmField val field_1351: Double, @JvmField val field_1350: Double)

/** The six directions, in the game's order; toString is the lowercase name ("north"). */
enum class class_2350(private val id: String, private val dx: Int, private val dy: Int, private val dz: Int) {
    field_11033("down", 0, -1, 0),
    field_11036("up", 0, 1, 0),
    field_11043("north", 0, 0, -1),
    field_11035("south", 0, 0, 1),
    field_11039("west", -1, 0, 0),
    field_11034("east", 1, 0, 0);

    fun method_10148(): Int = dx
    fun method_10164(): Int = dy
    fun method_10165(): Int = dz

    /** getOpposite */
    fun method_10153(): class_2350 = when (this) {
        field_11033 -> field_11036
        field_11036 -> field_11033
        field_11043 -> field_11035
        field_11035 -> field_11043
        field_11039 -> field_11034
        field_11034 -> field_11039
    }

    /** rotateYClockwise (horizontal directions only). */
    fun method_10170(): class_2350 = when (this) {
        field_11043 -> field_11034
        field_11034 -> field_11035
        field_11035 -> field_11039
        field_11039 -> field_11043
        else -> throw IllegalStateException("Unable to get Y-rotated facing of $this")
    }

    override fun toString() = id
}

/** Rotation about the vertical axis. */
enum class class_2470 {
    field_11467, // NONE
    field_11463, // CLOCKWISE_90
    field_11464, // CLOCKWISE_180
    field_11465; // COUNTERCLOCKWISE_90

    /** rotate: vertical directions stay; horizontal ones turn by this rotation. */
    fun method_10503(direction: class_2350): class_2350 {
        if (direction == class_2350.field_11033 || direction == class_2350.field_11036) return direction
        return when (this) {
            field_11467 -> direction
            field_11463 -> direction.method_10170()
            field_11464 -> direction.method_10170().method_10170()
            field_11465 -> direction.method_10170().method_10170().method_10170()
        }
    }
}

/** Mirroring of a structure. */
enum class class_2415 {
    field_11300, // LEFT_RIGHT (mirrors north/south)
    field_11301; // FRONT_BACK (mirrors west/east)

    /** getRotation: the rotation that mirrors a facing along this mirror's axis (180 degrees or none). */
    fun method_10345(direction: class_2350): class_2470 {
        val alongZ = direction == class_2350.field_11043 || direction == class_2350.field_11035
        val alongX = direction == class_2350.field_11039 || direction == class_2350.field_11034
        return if ((this == field_11300 && alongZ) || (this == field_11301 && alongX)) class_2470.field_11464 else class_2470.field_11467
    }
}

/** Random source handed to scheduled ticks. */
class class_5819(seed: Long) : java.util.Random(seed)
