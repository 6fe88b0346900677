// Stand-in for Cloth Config's API: ConfigBuilder (title, parent screen, saving runnable, categories, the
// screen it builds), ConfigCategory, ConfigEntryBuilder and AbstractConfigListEntry (one edited value).
package me.shedaniel.clothconfig2.api

import me.shedaniel.clothconfig2.gui.ClothConfigScreen
import me.shedaniel.clothconfig2.impl.builders.BooleanToggleBuilder
import me.shedaniel.clothconfig2.impl.builders.DoubleFieldBuilder
import me.shedaniel.clothconfig2.impl.builders.IntFieldBuilder
import me.shedaniel.clothconfig2.impl.builders.IntSliderBuilder
import me.shedaniel.clothconfig2.impl.builders.StringFieldBuilder
import net.minecraft.class_2561
import net.minecraft.class_437
import java.util.function.Consumer

class ConfigBuilder private constructor() {
    private var parent: class_437? = null
    private var title: class_2561 = class_2561.method_43470("Config")
    private var savingRunnable: Runnable? = null
    private val categories = LinkedHashMap<String, ConfigCategory>()
    val entryBuilder: ConfigEntryBuilder = ConfigEntryBuilder()

    fun setParentScreen(parent: class_437?): ConfigBuilder = apply { this.parent = parent }
    fun setTitle(title: class_2561): ConfigBuilder = apply { this.title = title }
    fun setSavingRunnable(runnable: Runnable): ConfigBuilder = apply { savingRunnable = runnable }
    fun getOrCreateCategory(name: class_2561): ConfigCategory = categories.getOrPut(name.string) { ConfigCategory(name) }
    fun build(): class_437 = ClothConfigScreen(title, parent, categories.values.toList(), savingRunnable)

    companion object {
        @JvmStatic
        fun create(): ConfigBuilder = ConfigBuilder()
    }
}

class ConfigCategory(val name: class_2561) {
    val entries: MutableList<AbstractConfigListEntry<*>> = mutableListOf()

    fun addEntry(entry: AbstractConfigListEntry<*>): ConfigCategory = apply { entries += entry }
}

class ConfigEntryBuilder {
    fun startStrField(name: class_2561, value: String) = StringFieldBuilder(name, value)
    fun startIntField(name: class_2561, value: Int) = IntFieldBuilder(name, value)
    fun startIntSlider(name: class_2561, value: Int, min: Int, max: Int) = IntSliderBuilder(name, value, min, max)
    fun startDoubleField(name: class_2561, value: Double) = DoubleFieldBuilder(name, value)
    fun startBooleanToggle(name: class_2561, value: Boolean) = BooleanToggleBuilder(name, value)
}

/** One entry: its field text, parsed by type and checked (range) before the save consumer gets the value. */
open class AbstractConfigListEntry<T : Any>(
    val fieldName: class_2561,
    initial: T,
    private val defaultValue: T?,
    private val parse: (String) -> T?,
    private val check: (T) -> String?,
    private val saveConsumer: Consumer<T>?,
) {
    /**
     * Unlike Cloth Config, where entries are drawn widgets, an entry here is only this text with a
     * parse and a check; the text starts as the initial value's toString(), so Int 3 gives "3".
     */
    var text: String = initial.toString()

    /** Why the current text can't be saved, or null. */
    fun error(): String? {
        val parsed = parse(text) ?: return "Not a valid value: \"$text\""
        return check(parsed)
    }

    fun value(): T = parse(text) ?: throw IllegalStateException(error())

    fun resetToDefault() {
        defaultValue?.let { text = it.toString() }
    }

    fun save() {
        saveConsumer?.accept(value())
    }
}
