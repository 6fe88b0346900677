// Stand-in for Forge's ForgeConfigSpec: values defined by path with defaults, comments and ranges; once a config
// (night-config) is set, each value's get() reads it. correct() puts back the default for a missing, mistyped or
// out-of-range value, as Forge does before saving the file.
package net.minecraftforge.common

import com.electronwill.nightconfig.core.CommentedConfig

/**
 * Defines config values by dotted path under pushed sections, with defaults, comments and ranges.
 * correct() fills in defaults and comments, and setConfig() supplies the config that each value's
 * get() reads. It must be called before any get(), or get() throws.
 */
class ForgeConfigSpec private constructor(
    private val values: List<ConfigValue<*>>,
    private val sectionComments: Map<List<String>, String>,
) {
    private var config: CommentedConfig? = null

    init {
        values.forEach { it.spec = this }
    }

    fun setConfig(config: CommentedConfig) {
        this.config = config
    }

    /** Sets every value that is missing or invalid to its default and every comment; returns how many values changed. */
    fun correct(config: CommentedConfig): Int {
        sectionComments.forEach { (path, comment) -> config.setComment(path, comment) }
        var changed = 0
        // Only paths defined in this spec are checked. Entries that no value defines stay in the
        // config, whereas Forge's correct() removes them.
        for (value in values) {
            if (value.accept(config.get<Any?>(value.path)) == null) {
                config.set<Any?>(value.path, value.storedDefault())
                changed++
            }
            if (value.comment.isNotEmpty()) config.setComment(value.path, value.comment)
        }
        return changed
    }

    internal fun raw(path: List<String>): Any? =
        checkNotNull(config) { "Cannot get config value before config is loaded." }.get<Any?>(path)

    abstract class ConfigValue<T : Any> internal constructor(val path: List<String>, val default: T, internal val comment: String) {
        internal lateinit var spec: ForgeConfigSpec

        /** The typed value for a raw config entry, or null when it is missing, mistyped or out of range. */
        internal abstract fun accept(raw: Any?): T?

        internal open fun stored(value: T): Any = value

        internal fun storedDefault(): Any = stored(default)

        // The config is read and checked again on every call, with no cached value, unlike Forge,
        // which caches it. A missing or invalid entry gives the default.
        fun get(): T = accept(spec.raw(path)) ?: default
    }

    class BooleanValue internal constructor(path: List<String>, default: Boolean, comment: String) :
        ConfigValue<Boolean>(path, default, comment) {
        override fun accept(raw: Any?) = raw as? Boolean
    }

    class IntValue internal constructor(path: List<String>, default: Int, comment: String, private val range: IntRange) :
        ConfigValue<Int>(path, default, comment) {
        override fun accept(raw: Any?) = integral(raw)?.takeIf { it in range.first..range.last }?.toInt()
    }

    class LongValue internal constructor(path: List<String>, default: Long, comment: String, private val range: LongRange) :
        ConfigValue<Long>(path, default, comment) {
        override fun accept(raw: Any?) = integral(raw)?.takeIf { it in range }
    }

    class DoubleValue internal constructor(
        path: List<String>, default: Double, comment: String, private val range: ClosedFloatingPointRange<Double>,
    ) : ConfigValue<Double>(path, default, comment) {
        override fun accept(raw: Any?) = (raw as? Number)?.toDouble()?.takeIf { it in range }
    }

    class EnumValue<T : Enum<T>> internal constructor(path: List<String>, default: T, comment: String) :
        ConfigValue<T>(path, default, comment) {
        private val constants: Array<T> = default.declaringJavaClass.enumConstants

        override fun accept(raw: Any?): T? = when (raw) {
            is Enum<*> -> constants.firstOrNull { it === raw }
            is String -> constants.firstOrNull { it.name.equals(raw, ignoreCase = true) }
            else -> null
        }

        override fun stored(value: T): Any = value.name
    }

    class Builder {
        private val values = mutableListOf<ConfigValue<*>>()
        private val sectionComments = LinkedHashMap<List<String>, String>()
        private val currentPath = mutableListOf<String>()
        private var pendingComment = emptyList<String>()

        fun comment(vararg lines: String): Builder {
            pendingComment = lines.toList()
            return this
        }

        fun push(path: String): Builder {
            currentPath += path.split('.')
            takeComment().takeIf { it.isNotEmpty() }?.let { sectionComments[currentPath.toList()] = it }
            return this
        }

        fun pop(): Builder {
            check(currentPath.isNotEmpty()) { "Attempted to pop more elements than pushed" }
            currentPath.removeAt(currentPath.size - 1)
            return this
        }

        fun define(path: String, defaultValue: Boolean): BooleanValue =
            add(BooleanValue(fullPath(path), defaultValue, takeComment()))

        fun defineInRange(path: String, defaultValue: Int, min: Int, max: Int): IntValue =
            add(IntValue(fullPath(path), defaultValue, takeComment("Range: $min ~ $max"), min..max))

        fun defineInRange(path: String, defaultValue: Long, min: Long, max: Long): LongValue =
            add(LongValue(fullPath(path), defaultValue, takeComment("Range: $min ~ $max"), min..max))

        fun defineInRange(path: String, defaultValue: Double, min: Double, max: Double): DoubleValue =
            add(DoubleValue(fullPath(path), defaultValue, takeComment("Range: $min ~ $max"), min..max))

        fun <V : Enum<V>> defineEnum(path: String, defaultValue: V): EnumValue<V> {
            val allowed = defaultValue.declaringJavaClass.enumConstants.joinToString(", ") { it.name }
            return add(EnumValue(fullPath(path), defaultValue, takeComment("Allowed Values: $allowed")))
        }

        fun build(): ForgeConfigSpec {
            check(currentPath.isEmpty()) { "Missing pop() for ${currentPath.joinToString(".")}" }
            return ForgeConfigSpec(values.toList(), sectionComments.toMap())
        }

        private fun fullPath(path: String) = currentPath + path.split('.')

        private fun takeComment(vararg extra: String): String =
            (pendingComment + extra).joinToString("\n").also { pendingComment = emptyList() }

        private fun <V : ConfigValue<*>> add(value: V): V {
            require(values.none { it.path == value.path }) { "Duplicate config value ${value.path.joinToString(".")}" }
            values += value
            return value
        }
    }

    private companion object {
        fun integral(raw: Any?): Long? = when (raw) {
            is Int -> raw.toLong()
            is Long -> raw
            is Short -> raw.toLong()
            is Byte -> raw.toLong()
            else -> null
        }
    }
}
