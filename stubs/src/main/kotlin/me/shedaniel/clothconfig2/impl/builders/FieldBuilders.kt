// Stand-in for Cloth Config's entry builders: string, int, int slider, double and boolean entries with a
// default value, min/max (int and double) and a save consumer; build() makes the entry.
package me.shedaniel.clothconfig2.impl.builders

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry
import net.minecraft.class_2561
import java.util.function.Consumer

abstract class FieldBuilder<T : Any, SELF : FieldBuilder<T, SELF>>(protected val fieldName: class_2561, protected val value: T) {
    protected var defaultValue: T? = null
    protected var saveConsumer: Consumer<T>? = null

    @Suppress("UNCHECKED_CAST")
    private fun self(): SELF = this as SELF

    fun setDefaultValue(defaultValue: T): SELF = self().also { this.defaultValue = defaultValue }
    fun setSaveConsumer(consumer: Consumer<T>): SELF = self().also { saveConsumer = consumer }

    abstract fun build(): AbstractConfigListEntry<T>

    protected fun entry(parse: (String) -> T?, check: (T) -> String? = { null }) =
        AbstractConfigListEntry(fieldName, value, defaultValue, parse, check, saveConsumer)
}

abstract class NumberFieldBuilder<T, SELF : NumberFieldBuilder<T, SELF>>(fieldName: class_2561, value: T) :
    FieldBuilder<T, SELF>(fieldName, value) where T : Number, T : Comparable<T> {
    protected var min: T? = null
    protected var max: T? = null

    @Suppress("UNCHECKED_CAST")
    fun setMin(min: T): SELF = (this as SELF).also { this.min = min }

    @Suppress("UNCHECKED_CAST")
    fun setMax(max: T): SELF = (this as SELF).also { this.max = max }

    protected fun inRange(v: T): String? = when {
        min != null && v < min!! -> "Too Small! (Min: $min)"
        max != null && v > max!! -> "Too Large! (Max: $max)"
        else -> null
    }
}

class StringFieldBuilder(fieldName: class_2561, value: String) : FieldBuilder<String, StringFieldBuilder>(fieldName, value) {
    override fun build() = entry({ it })
}

/**
 * The entry parses typed text and accepts only true or false, in any case and with surrounding
 * spaces; Cloth Config's boolean entry is a toggle button.
 */
class BooleanToggleBuilder(fieldName: class_2561, value: Boolean) : FieldBuilder<Boolean, BooleanToggleBuilder>(fieldName, value) {
    override fun build() = entry({ it.trim().lowercase().toBooleanStrictOrNull() })
}

class IntFieldBuilder(fieldName: class_2561, value: Int) : NumberFieldBuilder<Int, IntFieldBuilder>(fieldName, value) {
    override fun build() = entry({ it.trim().toIntOrNull() }, ::inRange)
}

/**
 * Builds the same text entry as IntFieldBuilder and reports min and max as errors after parsing,
 * unlike Cloth Config's slider, which cannot leave its range.
 */
class IntSliderBuilder(fieldName: class_2561, value: Int, min: Int, max: Int) : NumberFieldBuilder<Int, IntSliderBuilder>(fieldName, value) {
    init {
        setMin(min)
        setMax(max)
    }

    override fun build() = entry({ it.trim().toIntOrNull() }, ::inRange)
}

class DoubleFieldBuilder(fieldName: class_2561, value: Double) : NumberFieldBuilder<Double, DoubleFieldBuilder>(fieldName, value) {
    override fun build() = entry({ it.trim().toDoubleOrNull()?.takeIf { d -> d.isFinite() } }, ::inRange)
}
