// Stand-in for Minecraft's items: ItemConvertible (class_1935), Item (class_1792) + Settings (class_1793),
// BlockItem (class_1747), ItemStack (class_1799), Hand (class_1268), ActionResult (class_1269),
// TypedActionResult (class_1271), BlockHitResult (class_3965), ItemUsageContext (class_1838),
// ItemPlacementContext (class_1750) and ItemGroup (class_1761) with its Builder (class_7913) and Entries (class_7704).
package net.minecraft

import java.util.function.Supplier
import kotlin.math.floor

interface class_1935 {
    fun method_8389(): class_1792
}

open class class_1792(settings: class_1793) : class_1935 {
    override fun method_8389(): class_1792 = this

    /** Right click on a block with this item. */
    open fun method_7884(context: class_1838): class_1269 = class_1269.field_5811

    /** Right click in the air with this item. */
    open fun method_7836(world: class_1937, user: class_1657, hand: class_1268): class_1271<class_1799> =
        class_1271.method_22430(user.method_5998(hand))

    open fun method_7886(stack: class_1799): Boolean = false

    class class_1793 {
        var maxCount: Int = 64
            private set

        fun method_7889(count: Int): class_1793 = apply { maxCount = count }
        fun m_41487_(count: Int): class_1793 = method_7889(count)
    }

    companion object {
        /** Each block's item, filled by class_1747's constructor. */
        val BLOCK_ITEMS: MutableMap<class_2248, class_1792> = HashMap()

        /** The air item (the empty stack's item). */
        val AIR: class_1792 by lazy { class_1747(class_2246.field_10124, class_1793()) }

        /** Forge: `Item.Properties()`. */
        @JvmStatic fun Properties(): class_1793 = class_1793()
    }
}

open class class_1747(private val block: class_2248, settings: class_1793) : class_1792(settings) {
    init {
        BLOCK_ITEMS[block] = this
    }

    fun method_7711(): class_2248 = block

    override fun method_7884(context: class_1838): class_1269 = method_7712(class_1750(context))

    /** Places the block as the game does: placement state, canPlaceAt, set, onPlaced, then uses up one item. */
    open fun method_7712(context: class_1750): class_1269 {
        if (!context.method_7716()) return class_1269.field_5814
        val state = block.method_9605(context) ?: return class_1269.field_5814
        val world = context.method_8045()
        val pos = context.method_8037()
        if (!state.method_26184(world, pos)) return class_1269.field_5814
        if (!world.method_8652(pos, state, 3)) return class_1269.field_5814
        val stack = context.method_8041()
        val placed = world.method_8320(pos)
        if (placed.method_27852(block)) block.method_9567(world, pos, placed, context.method_8036(), stack)
        stack.method_7934(1)
        return class_1269.method_29236(world.field_9236)
    }
}

class class_1799(item: class_1935?, count: Int = 1) {
    private val item: class_1792? = item?.method_8389()
    var count: Int = count
        set(value) { if (this !== field_8037) field = value }
    private var nbt: class_2487? = null

    fun method_7909(): class_1792 = if (method_7960()) class_1792.AIR else item!!
    fun method_7960(): Boolean = item == null || item === class_1792.AIR || count <= 0
    fun method_7934(amount: Int) { count -= amount }

    fun method_7969(): class_2487? = nbt
    fun method_7948(): class_2487 = nbt ?: class_2487().also { nbt = it }
    fun method_7980(nbt: class_2487?) { this.nbt = nbt }
    fun method_7958(): Boolean = method_7909().method_7886(this)

    companion object {
        @JvmField val field_8037: class_1799 = class_1799(null, 0)
    }
}

enum class class_1268 { field_5808, field_5810 }

enum class class_1269 {
    field_5812, field_21466, field_21467, field_5811, field_5814;

    /** SUCCESS or CONSUME(_PARTIAL): the interaction happened. */
    fun method_23665(): Boolean = this == field_5812 || this == field_21466 || this == field_21467

    companion object {
        @JvmStatic fun method_29236(swingHand: Boolean): class_1269 = if (swingHand) field_5812 else field_21466
    }
}

class class_1271<T>(private val result: class_1269, private val value: T) {
    fun method_5466(): T = value

    companion object {
        @JvmStatic fun <T> method_22427(value: T) = class_1271(class_1269.field_5812, value)
        @JvmStatic fun <T> method_22430(value: T) = class_1271(class_1269.field_5811, value)
    }
}

/** The block a click hit and the side it hit. */
class class_3965(private val blockPos: class_2338, private val side: class_2350) {
    fun method_17777(): class_2338 = blockPos
    fun method_17780(): class_2350 = side
}

/** What a click of an item on a block knows: world, player, hand, stack and hit. */
open class class_1838(
    private val world: class_1937,
    private val player: class_1657?,
    private val hand: class_1268,
    private val stack: class_1799,
    private val hit: class_3965
) {
    constructor(player: class_1657, hand: class_1268, hit: class_3965) :
        this(player.method_37908(), player, hand, player.method_5998(hand), hit)

    fun method_8045(): class_1937 = world
    open fun method_8037(): class_2338 = hit.method_17777()
    fun method_8036(): class_1657? = player
    fun method_20287(): class_1268 = hand
    fun method_8041(): class_1799 = stack
    fun method_8038(): class_2350 = hit.method_17780()
    fun method_30344(): class_3965 = hit

    /** The player's horizontal facing from its yaw (north when there is no player). */
    fun method_8042(): class_2350 {
        val yaw = player?.method_36454() ?: return class_2350.field_11043
        val horizontal = arrayOf(class_2350.field_11035, class_2350.field_11039, class_2350.field_11043, class_2350.field_11034)
        return horizontal[floor(yaw / 90.0 + 0.5).toInt() and 3]
    }
}

/** A placement: at the hit block when it can be replaced (air), otherwise next to it on the hit side. */
open class class_1750(context: class_1838) :
    class_1838(context.method_8045(), context.method_8036(), context.method_20287(), context.method_8041(), context.method_30344()) {
    private val replacesHit: Boolean = method_8045().method_8320(super.method_8037()).method_26215()
    private val placementPos: class_2338 = super.method_8037().method_10093(method_8038())

    override fun method_8037(): class_2338 = if (replacesHit) super.method_8037() else placementPos
    fun method_7716(): Boolean = replacesHit || method_8045().method_8320(method_8037()).method_26215()
}

/** A creative tab: its title, icon and the entries its collector adds. */
class class_1761(
    val displayName: class_2561,
    private val icon: Supplier<class_1799>,
    private val collector: (class_8128, class_7704) -> Unit
) {
    val entries: List<class_1799> by lazy {
        val stacks = mutableListOf<class_1799>()
        collector(class_8128(), class_7704 { stacks += it })
        stacks.toList()
    }

    /** What the entries collector is told. */
    class class_8128

    fun interface class_7704 {
        fun method_45420(stack: class_1799)
        fun method_45421(item: class_1935) = method_45420(class_1799(item))
        fun m_246326_(item: class_1935) = method_45421(item)
    }

    class class_7913 {
        private var displayName: class_2561 = class_2561.method_43473()
        private var icon: Supplier<class_1799> = Supplier { class_1799.field_8037 }
        private var collector: (class_8128, class_7704) -> Unit = { _, _ -> }

        fun method_47321(name: class_2561): class_7913 = apply { displayName = name }
        fun method_47320(icon: Supplier<class_1799>): class_7913 = apply { this.icon = icon }
        fun method_47317(collector: (class_8128, class_7704) -> Unit): class_7913 = apply { this.collector = collector }
        fun method_47324(): class_1761 = class_1761(displayName, icon, collector)

        fun m_257941_(name: class_2561) = method_47321(name)
        fun m_257737_(icon: Supplier<class_1799>) = method_47320(icon)
        fun m_257501_(collector: (class_8128, class_7704) -> Unit) = method_47317(collector)
        fun m_257652_() = method_47324()
    }

    companion object {
        /** Forge: `CreativeModeTab.builder()`. */
        @JvmStatic fun builder(): class_7913 = class_7913()
    }
}
