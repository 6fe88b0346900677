// Stand-in for the game's handling of a player's right click (ServerPlayerInteractionManager.interactBlock /
// interactItem): host functions the example and the tests use.
package net.minecraft

/** Right click on the block at pos (hitting its side): the block's onUse first, then the held item's useOnBlock. */
fun class_1657.useOnBlock(pos: class_2338, side: class_2350, hand: class_1268 = class_1268.field_5808): class_1269 {
    val world = method_37908()
    val hit = class_3965(pos, side)
    val stack = method_5998(hand)
    val holdsSomething = !method_5998(class_1268.field_5808).method_7960() || !method_5998(class_1268.field_5810).method_7960()
    if (!(method_5715() && holdsSomething)) {
        val state = world.method_8320(pos)
        val result = state.method_26204().method_9534(state, world, pos, this, hand, hit)
        if (result.method_23665()) return result
    }
    if (stack.method_7960()) return class_1269.field_5811
    return stack.method_7909().method_7884(class_1838(this, hand, hit))
}

/** Right click in the air: the held item's use; the hand then holds the stack the item answered. */
fun class_1657.useItem(hand: class_1268 = class_1268.field_5808): class_1271<class_1799> {
    val stack = method_5998(hand)
    if (stack.method_7960()) return class_1271.method_22430(stack)
    val result = stack.method_7909().method_7836(method_37908(), this, hand)
    if (result.method_5466() !== stack) setStackInHand(hand, result.method_5466())
    return result
}
