// Stand-in for Minecraft's Identifier (class_2960), RegistryKey (class_5321), Registry (class_2378),
// DefaultedRegistry (class_7922), Registries (class_7923) and RegistryKeys (class_7924).
package net.minecraft

import java.util.IdentityHashMap

/** Identifier "namespace:path"; the one-argument form parses "ns:path" (namespace "minecraft" when absent). */
class class_2960(namespace: String, path: String) {
    val namespace: String = namespace
    val path: String = path

    init {
        // A bad character fails require, so this stub throws IllegalArgumentException. The game
        // throws InvalidIdentifierException, which is not an IllegalArgumentException.
        require(namespace.isNotEmpty() && namespace.all { it in 'a'..'z' || it in '0'..'9' || it in "_.-" }) {
            "Non [a-z0-9_.-] character in namespace of location: $namespace:$path"
        }
        require(path.all { it in 'a'..'z' || it in '0'..'9' || it in "_.-/" }) {
            "Non [a-z0-9/._-] character in path of location: $namespace:$path"
        }
    }

    constructor(id: String) : this(
        if (':' in id) id.substringBefore(':').ifEmpty { "minecraft" } else "minecraft",
        if (':' in id) id.substringAfter(':') else id
    )

    override fun equals(other: Any?) = other is class_2960 && other.namespace == namespace && other.path == path
    override fun hashCode() = 31 * namespace.hashCode() + path.hashCode()
    override fun toString() = "$namespace:$path"
}

/** Key of a value (`value`) inside the registry named `registry`. */
class class_5321<T>(val registry: class_2960, val value: class_2960) {
    fun method_29177(): class_2960 = value

    override fun equals(other: Any?) = other is class_5321<*> && other.registry == registry && other.value == value
    override fun hashCode() = 31 * registry.hashCode() + value.hashCode()

    companion object {
        @JvmStatic
        fun <T> method_29179(registry: class_5321<out class_2378<T>>, id: class_2960): class_5321<T> = class_5321(registry.value, id)

        @JvmStatic
        fun <T> method_29180(registryId: class_2960): class_5321<class_2378<T>> = class_5321(class_2960("minecraft", "root"), registryId)
    }
}

/** A registry: ids to values in registration order, and back. */
open class class_2378<T>(private val key: class_5321<out class_2378<T>>) {
    private val byId = LinkedHashMap<class_2960, T>()
    private val ids = IdentityHashMap<T, class_2960>()

    open fun method_10223(id: class_2960?): T? = byId[id]
    open fun method_10221(value: T): class_2960? = ids[value]

    /** Host: every registered entry, in registration order. */
    fun entries(): Map<class_2960, T> = java.util.Collections.unmodifiableMap(byId)

    /**
     * Registries in this stub never freeze, so entries can be added at any time. The game freezes
     * its registries after bootstrap and rejects later additions.
     */
    internal fun add(id: class_2960, value: T): T {
        check(id !in byId) { "Adding duplicate key '$id' to registry ${key.value}" }
        check(value !in ids) { "Adding duplicate value '$value' to registry ${key.value}" }
        byId[id] = value
        ids[value] = id
        return value
    }

    companion object {
        @JvmStatic
        fun <V, T : V> method_10230(registry: class_2378<V>, id: class_2960, entry: T): T {
            registry.add(id, entry)
            return entry
        }
    }
}

/** A registry that answers its default entry (e.g. air) for unknown ids and values. */
class class_7922<T>(key: class_5321<out class_2378<T>>, private val defaultId: class_2960, private val defaultValue: () -> T) :
    class_2378<T>(key) {
    override fun method_10223(id: class_2960?): T = super.method_10223(id) ?: super.method_10223(defaultId) ?: defaultValue()
    override fun method_10221(value: T): class_2960 = super.method_10221(value) ?: defaultId
}

/** Registry keys (the registries' own ids). */
object class_7924 {
    @JvmField val field_41254: class_5321<class_2378<class_2248>> = class_5321.method_29180(class_2960("block"))
    @JvmField val field_41197: class_5321<class_2378<class_1792>> = class_5321.method_29180(class_2960("item"))
    @JvmField val field_41255: class_5321<class_2378<class_2591<*>>> = class_5321.method_29180(class_2960("block_entity_type"))
    @JvmField val field_44688: class_5321<class_2378<class_1761>> = class_5321.method_29180(class_2960("creative_mode_tab"))
    @JvmField val field_41223: class_5321<class_2378<class_1937>> = class_5321.method_29180(class_2960("dimension"))
}

/** The game's registries. */
object class_7923 {
    /**
     * These registries start empty: no vanilla block or item is registered. A lookup of a vanilla
     * id such as "stone" therefore falls back to the default entry, where the game answers the
     * stone block.
     */
    @JvmField val field_41175: class_7922<class_2248> = class_7922(class_7924.field_41254, class_2960("air")) { class_2246.field_10124 }
    @JvmField val field_41178: class_7922<class_1792> = class_7922(class_7924.field_41197, class_2960("air")) { class_1792.AIR }
    @JvmField val field_41181: class_2378<class_2591<*>> = class_2378(class_7924.field_41255)
    @JvmField val field_44687: class_2378<class_1761> = class_2378(class_7924.field_44688)
}
