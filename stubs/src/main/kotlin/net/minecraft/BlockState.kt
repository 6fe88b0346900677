// Stand-in for Minecraft's block states: Property (class_2769), BooleanProperty (class_2746), DirectionProperty
// (class_2753), Properties (class_2741), BlockState (class_2680) and StateManager with its Builder (class_2689, class_2690).
package net.minecraft

/** A named property with a fixed list of values. */
abstract class class_2769<T : Comparable<T>>(private val name: String, val values: List<T>) {
    fun method_11899(): String = name
    override fun toString() = "Property{name=$name, values=$values}"
}

class class_2746 private constructor(name: String) : class_2769<Boolean>(name, listOf(true, false)) {
    companion object {
        /**
         * Each call makes a new property with identity equality, so two properties of the same
         * name are different keys in a state here; in Minecraft, boolean properties with equal
         * names are equal.
         */
        @JvmStatic
        fun method_11825(name: String): class_2746 = class_2746(name)
    }
}

class class_2753(name: String, values: List<class_2350>) : class_2769<class_2350>(name, values)

/** The game's common properties. */
object class_2741 {
    @JvmField val field_12525: class_2753 = class_2753("facing", class_2350.values().toList())
    @JvmField val field_12481: class_2753 = class_2753("facing",
        listOf(class_2350.field_11043, class_2350.field_11034, class_2350.field_11035, class_2350.field_11039))
    @JvmField val field_12484: class_2746 = class_2746.method_11825("powered")
}

/** One state of a block: its property values. States are made once by the block's state manager. */
class class_2680 internal constructor(
    private val block: class_2248,
    private val values: Map<class_2769<*>, Comparable<*>>,
    private val manager: class_2689<class_2248, class_2680>
) {
    fun <T : Comparable<T>> method_11654(property: class_2769<T>): T {
        val value = values[property] ?: throw IllegalArgumentException("Cannot get property $property as it does not exist in $block")
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    fun <T : Comparable<T>> method_11657(property: class_2769<T>, value: T): class_2680 {
        require(property in values) { "Cannot set property $property as it does not exist in $block" }
        require(value in property.values) { "Cannot set property $property to $value on $block, it is not an allowed value" }
        if (values[property] == value) return this
        return manager.stateOf(values + (property to value))
    }

    fun method_28498(property: class_2769<*>): Boolean = property in values
    fun method_28501(): Collection<class_2769<*>> = values.keys

    fun method_26204(): class_2248 = block
    fun method_27852(block: class_2248): Boolean = this.block === block
    /**
     * Only the block registered as minecraft:air counts here; Minecraft also treats its other air
     * blocks as air.
     */
    fun method_26215(): Boolean = block === class_2246.field_10124

    /** isSideSolidFullSquare: every block but air is a full cube here. */
    fun method_26206(world: class_1922, pos: class_2338, direction: class_2350): Boolean = !method_26215()

    fun method_26184(world: class_4538, pos: class_2338): Boolean = block.method_9558(this, world, pos)
    fun method_26186(rotation: class_2470): class_2680 = block.method_9598(this, rotation)

    fun method_26181(world: class_1937, pos: class_2338, sourceBlock: class_2248, sourcePos: class_2338, notify: Boolean) =
        block.method_9612(this, world, pos, sourceBlock, sourcePos, notify)

    override fun toString() = block.toString() + if (values.isEmpty()) "" else
        values.entries.joinToString(",", "[", "]") { "${it.key.method_11899()}=${it.value}" }
}

/** Every state of an owner (a block): one per combination of property values. */
class class_2689<O, S> private constructor(
    private val owner: O,
    private val properties: List<class_2769<*>>,
    factory: (O, Map<class_2769<*>, Comparable<*>>, class_2689<O, S>) -> S
) {
    private val states = LinkedHashMap<Map<class_2769<*>, Comparable<*>>, S>()

    init {
        var combos = listOf(mapOf<class_2769<*>, Comparable<*>>())
        for (p in properties) combos = combos.flatMap { c -> p.values.map { v -> c + (p to v) } }
        for (c in combos) states[c] = factory(owner, c, this)
    }

    fun method_11664(): S = states.values.first()

    internal fun stateOf(values: Map<class_2769<*>, Comparable<*>>): S = states[values]!!

    class class_2690<O, S>(private val owner: O) {
        private val properties = LinkedHashMap<String, class_2769<*>>()

        fun method_11667(vararg props: class_2769<*>): class_2690<O, S> {
            for (p in props) {
                // Only duplicate names are refused here; Minecraft also rejects property names
                // with characters other than lower-case letters, digits and underscores, and
                // properties with fewer than two values.
                require(p.method_11899() !in properties) { "Duplicate property ${p.method_11899()} in $owner" }
                properties[p.method_11899()] = p
            }
            return this
        }

        internal fun build(factory: (O, Map<class_2769<*>, Comparable<*>>, class_2689<O, S>) -> S): class_2689<O, S> =
            class_2689(owner, properties.values.toList(), factory)
    }
}
