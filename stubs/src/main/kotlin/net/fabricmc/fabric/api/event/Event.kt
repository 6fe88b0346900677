// Stand-in for Fabric API's Event: listeners registered in order; invoker() is one callback calling them all.
package net.fabricmc.fabric.api.event

class Event<T>(private val invokerFactory: (List<T>) -> T) {
    private val listeners = ArrayList<T>()
    private var invoker: T = invokerFactory(emptyList())

    fun register(listener: T) {
        listeners += listener
        invoker = invokerFactory(listeners.toList())
    }

    fun invoker(): T = invoker
}
