// Stand-in for Cloth Config's config screen: every category's entries as a label, a text field and a Reset
// button (scrolling when they don't fit); "Save & Quit" is refused while a field doesn't parse or is out of
// range, otherwise calls each entry's save consumer, then the saving runnable, and returns to the parent.
package me.shedaniel.clothconfig2.gui

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry
import me.shedaniel.clothconfig2.api.ConfigCategory
import net.minecraft.class_2561
import net.minecraft.class_310
import net.minecraft.class_332
import net.minecraft.class_342
import net.minecraft.class_4185
import net.minecraft.class_437

class ClothConfigScreen(
    title: class_2561,
    private val parent: class_437?,
    private val categories: List<ConfigCategory>,
    private val savingRunnable: Runnable?,
) : class_437(title) {
    private val entries = categories.flatMap { it.entries }
    private val labels = mutableListOf<Pair<String, Int>>()
    private var scroll = 0
    private var contentHeight = 0
    private lateinit var saveButton: class_4185

    private val listTop get() = 24
    private val listBottom get() = field_22790 - 44

    /** Host: the first reason saving is refused, or null. */
    fun firstError(): String? = entries.firstNotNullOfOrNull { e -> e.error()?.let { "${e.fieldName.string}: $it" } }

    override fun method_25426() {
        labels.clear()
        val fieldX = field_22789 / 2 + 20
        var y = listTop + 2 - scroll
        // All categories are laid out on one scrolling page, each under its heading; Cloth Config
        // puts each category on its own tab.
        for (category in categories) {
            labels += "§6" + category.name.string to y
            y += 14
            for (entry in category.entries) {
                labels += entry.fieldName.string to y + 4
                // Every entry is edited as a text field here, booleans and sliders included; Cloth
                // Config gives boolean entries a toggle button and int sliders a slider.
                val field = method_37063(class_342(field_22793, fieldX, y, 160, 16, entry.fieldName))
                field.method_1880(256)
                field.method_1852(entry.text)
                colour(field, entry)
                field.method_1863 { text ->
                    entry.text = text
                    colour(field, entry)
                    saveButton.active = firstError() == null
                }
                val reset = method_37063(class_4185.method_46430(class_2561.method_43470("Reset")) {
                    entry.resetToDefault()
                    rebuild()
                }.method_46434(fieldX + 166, y, 44, 16).method_46431())
                val shown = y >= listTop && y + 16 <= listBottom
                field.visible = shown
                reset.visible = shown
                y += 20
            }
        }
        contentHeight = y + scroll - listTop
        val buttonY = field_22790 - 26
        method_37063(class_4185.method_46430(class_2561.method_43470("Cancel")) { method_25419() }
            .method_46434(field_22789 / 2 - 154, buttonY, 150, 20).method_46431())
        saveButton = method_37063(class_4185.method_46430(class_2561.method_43470("Save & Quit")) { save() }
            .method_46434(field_22789 / 2 + 4, buttonY, 150, 20).method_46431())
        saveButton.active = firstError() == null
    }

    private fun colour(field: class_342, entry: AbstractConfigListEntry<*>) =
        field.method_1868(if (entry.error() == null) 0xE0E0E0 else 0xFF5555)

    private fun rebuild() {
        method_37067()
        method_25426()
    }

    private fun save() {
        if (firstError() != null) return
        entries.forEach { it.save() }
        savingRunnable?.run()
        method_25419()
    }

    /**
     * Goes straight back to the parent whether or not anything was edited; Cloth Config first asks
     * for confirmation before dropping edited entries.
     */
    override fun method_25419() {
        (field_22787 ?: class_310.method_1551()).method_1507(parent)
    }

    override fun method_25401(mouseX: Double, mouseY: Double, amount: Double): Boolean {
        val maxScroll = (contentHeight - (listBottom - listTop)).coerceAtLeast(0)
        val next = (scroll - (amount * 20).toInt()).coerceIn(0, maxScroll)
        if (next == scroll) return false
        scroll = next
        rebuild()
        return true
    }

    override fun method_25394(context: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        method_25420(context)
        val title = method_25440().string
        context.method_25303(field_22793, title, (field_22789 - field_22793.method_1727(title)) / 2, 8, 0xFFFFFF)
        context.method_44379(0, listTop, field_22789, listBottom)
        labels.forEach { (text, y) -> context.method_25303(field_22793, text, field_22789 / 2 - 220, y, 0xFFFFFF) }
        context.method_44380()
        firstError()?.let { context.method_25303(field_22793, it, field_22789 / 2 - 154, field_22790 - 40, 0xFF5555) }
        super.method_25394(context, mouseX, mouseY, delta)
    }
}
