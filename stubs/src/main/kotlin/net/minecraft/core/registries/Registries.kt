// Mojang name for Minecraft's registry keys (Yarn RegistryKeys): here each key is the registry it names.
package net.minecraft.core.registries

import net.minecraft.class_1761
import net.minecraft.class_2378
import net.minecraft.class_7923

object Registries {
    /** CREATIVE_MODE_TAB: the item group registry. */
    @JvmField
    val f_279569_: class_2378<class_1761> = class_7923.field_44687
}
