// Stand-in for Forge's ForgeRegistries: the game's own registries (the same class_7923 ones Fabric uses).
package net.minecraftforge.registries

import net.minecraft.class_7923

object ForgeRegistries {
    @JvmField
    val BLOCKS = class_7923.field_41175

    @JvmField
    val ITEMS = class_7923.field_41178

    @JvmField
    val BLOCK_ENTITY_TYPES = class_7923.field_41181
}
