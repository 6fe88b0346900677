// Stand-in for Minecraft's NBT: NbtElement (class_2520), NbtCompound (class_2487), NbtList (class_2499),
// and one plain value tag standing for NbtByte/NbtInt/NbtLong/NbtFloat/NbtDouble/NbtString/NbtIntArray.
package net.minecraft

import java.util.UUID

/** A tag; method_10711 is its type id (1 byte, 3 int, 4 long, 5 float, 6 double, 8 string, 9 list, 10 compound, 11 int[]). */
interface class_2520 {
    fun method_10711(): Byte
}

/** A primitive tag (numbers, strings, int arrays). */
class NbtValue(private val type: Byte, val value: Any) : class_2520 {
    override fun method_10711() = type
    override fun equals(other: Any?) = other is NbtValue && other.type == type &&
        (if (value is IntArray) other.value is IntArray && value.contentEquals(other.value) else value == other.value)
    override fun hashCode() = if (value is IntArray) value.contentHashCode() else value.hashCode()
}

class class_2487 : class_2520 {
    private val entries = LinkedHashMap<String, class_2520>()

    override fun method_10711(): Byte = 10

    fun method_10545(key: String): Boolean = key in entries
    fun method_10551(key: String) { entries.remove(key) }
    fun method_10566(key: String, element: class_2520): class_2520? = entries.put(key, element)

    fun method_10556(key: String, value: Boolean) { entries[key] = NbtValue(1, (if (value) 1 else 0).toByte()) }
    fun method_10569(key: String, value: Int) { entries[key] = NbtValue(3, value) }
    fun method_10544(key: String, value: Long) { entries[key] = NbtValue(4, value) }
    fun method_10548(key: String, value: Float) { entries[key] = NbtValue(5, value) }
    fun method_10549(key: String, value: Double) { entries[key] = NbtValue(6, value) }
    fun method_10582(key: String, value: String) { entries[key] = NbtValue(8, value) }
    fun method_25927(key: String, value: UUID) {
        val hi = value.mostSignificantBits
        val lo = value.leastSignificantBits
        entries[key] = NbtValue(11, intArrayOf((hi shr 32).toInt(), hi.toInt(), (lo shr 32).toInt(), lo.toInt()))
    }

    private fun number(key: String): Number? = (entries[key] as? NbtValue)?.value as? Number

    fun method_10577(key: String): Boolean = (number(key)?.toByte() ?: 0).toInt() != 0
    fun method_10550(key: String): Int = number(key)?.toInt() ?: 0
    fun method_10537(key: String): Long = number(key)?.toLong() ?: 0L
    fun method_10583(key: String): Float = number(key)?.toFloat() ?: 0f
    fun method_10574(key: String): Double = number(key)?.toDouble() ?: 0.0
    fun method_10558(key: String): String = (entries[key] as? NbtValue)?.value as? String ?: ""
    fun method_25928(key: String): Boolean = ((entries[key] as? NbtValue)?.value as? IntArray)?.size == 4
    fun method_25926(key: String): UUID {
        val a = (entries[key] as? NbtValue)?.value as? IntArray
        require(a != null && a.size == 4) { "Expected UUID-Array to be of length 4, but found ${a?.size ?: 0}." }
        return UUID((a[0].toLong() shl 32) or (a[1].toLong() and 0xFFFFFFFFL), (a[2].toLong() shl 32) or (a[3].toLong() and 0xFFFFFFFFL))
    }
    fun method_10562(key: String): class_2487 = entries[key] as? class_2487 ?: class_2487()
    /** The list under key when it holds tags of `type` (or is empty); otherwise a new empty list. */
    fun method_10554(key: String, type: Int): class_2499 {
        val list = entries[key] as? class_2499 ?: return class_2499()
        return if (list.isEmpty() || list.method_10601().toInt() == type) list else class_2499()
    }

    override fun equals(other: Any?) = other is class_2487 && other.entries == entries
    override fun hashCode() = entries.hashCode()
}

/** A list of tags of one type (a java List, as in the game). */
class class_2499 : java.util.AbstractList<class_2520>(), class_2520 {
    private val items = ArrayList<class_2520>()
    private var heldType: Byte = 0

    override fun method_10711(): Byte = 9
    fun method_10601(): Byte = heldType

    override val size: Int get() = items.size
    override fun get(index: Int): class_2520 = items[index]
    override fun set(index: Int, element: class_2520): class_2520 {
        // On a one-element list, this stub lets set replace the element with a tag of another type
        // and retypes the list; any other type mismatch throws IllegalStateException. The game's
        // NbtList.set refuses a type change on any non-empty list and throws
        // UnsupportedOperationException.
        check(items.size == 1 || element.method_10711() == heldType) { "Trying to add tag of type ${element.method_10711()} to list of $heldType" }
        heldType = element.method_10711()
        return items.set(index, element)
    }
    override fun add(index: Int, element: class_2520) {
        if (items.isEmpty()) heldType = element.method_10711()
        else if (element.method_10711() != heldType) throw UnsupportedOperationException("Trying to add tag of type ${element.method_10711()} to list of $heldType")
        items.add(index, element)
    }
    override fun removeAt(index: Int): class_2520 = items.removeAt(index).also { if (items.isEmpty()) heldType = 0 }

    fun method_10602(index: Int): class_2487 = items.getOrNull(index) as? class_2487 ?: class_2487()
}
