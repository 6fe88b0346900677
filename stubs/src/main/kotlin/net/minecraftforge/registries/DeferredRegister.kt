// Stand-in for Forge's DeferredRegister: entries named now, created and put into the registry when the
// mod bus it is registered on gets that registry's RegisterEvent.
package net.minecraftforge.registries

import net.minecraft.class_2378
import net.minecraft.class_2960
import net.minecraftforge.eventbus.api.IEventBus

class DeferredRegister<T> private constructor(private val registry: class_2378<T>, private val modid: String) {
    private class Entry<T, I : T>(val obj: RegistryObject<I>, val supplier: () -> I)

    private val entries = mutableListOf<Entry<T, *>>()
    private var registered = false

    fun <I : T> register(name: String, supplier: () -> I): RegistryObject<I> {
        check(!registered) { "Cannot register new entries to DeferredRegister after RegisterEvent has been fired." }
        val obj = RegistryObject<I>(class_2960(modid, name))
        require(entries.none { it.obj.id == obj.id }) { "Duplicate registration $name" }
        entries += Entry(obj, supplier)
        return obj
    }

    fun register(bus: IEventBus) {
        // Matches the event by registry identity, where Forge compares the event's registry key.
        bus.addListener(RegisterEvent::class.java) { event -> if (event.registry === registry) addEntries() }
    }

    private fun addEntries() {
        registered = true
        for (entry in entries) addEntry(entry)
    }

    private fun <I : T> addEntry(entry: Entry<T, I>) {
        val value = entry.supplier()
        class_2378.method_10230(registry, entry.obj.id, value)
        // Binds the created value directly; Forge's RegistryObject instead looks its id up in the
        // registry.
        entry.obj.bind(value)
    }

    companion object {
        @JvmStatic
        fun <T> create(registry: class_2378<T>, modid: String): DeferredRegister<T> = DeferredRegister(registry, modid)
    }
}
