// Stand-in for Forge's RegistryObject: a registry entry by id, filled when its DeferredRegister registers.
package net.minecraftforge.registries

import java.util.function.Supplier
import net.minecraft.class_2960

class RegistryObject<T> internal constructor(val id: class_2960) : Supplier<T> {
    private var value: T? = null

    internal fun bind(entry: T) {
        value = entry
    }

    override fun get(): T = value ?: throw NullPointerException("Registry Object not present: $id")
}
