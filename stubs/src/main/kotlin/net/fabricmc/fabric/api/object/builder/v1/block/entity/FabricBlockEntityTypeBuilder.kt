// Stand-in for Fabric API's FabricBlockEntityTypeBuilder: a block entity type from a factory and its blocks.
package net.fabricmc.fabric.api.`object`.builder.v1.block.entity

import net.minecraft.class_2248
import net.minecraft.class_2338
import net.minecraft.class_2586
import net.minecraft.class_2591
import net.minecraft.class_2680

/**
 * Unlike Fabric API's builder, this one has no addBlock; every block must be passed to create().
 */
class FabricBlockEntityTypeBuilder<T : class_2586> private constructor(
    private val factory: Factory<T>,
    private val blocks: List<class_2248>,
) {
    fun build(): class_2591<T> = class_2591({ pos, state -> factory.create(pos, state) }, blocks.toSet())

    fun interface Factory<T : class_2586> {
        fun create(pos: class_2338, state: class_2680): T
    }

    companion object {
        @JvmStatic
        fun <T : class_2586> create(factory: Factory<T>, vararg blocks: class_2248): FabricBlockEntityTypeBuilder<T> =
            FabricBlockEntityTypeBuilder(factory, blocks.toList())
    }
}
