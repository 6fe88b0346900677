// Stand-in for Forge EventBus's IEventBus: listeners by event type, @SubscribeEvent objects, post.
// (An abstract class rather than an interface so addListener(this::handler) can take the event type from the handler.)
package net.minecraftforge.eventbus.api

abstract class IEventBus {
    abstract fun <T : Event> addListener(eventType: Class<T>, listener: (T) -> Unit)

    /** Subscribes the object's public @SubscribeEvent methods (a Class: its static ones), each by its one parameter's type. */
    abstract fun register(target: Any)

    /** Calls every listener whose event type the event is an instance of, in registration order. */
    abstract fun post(event: Event)

    inline fun <reified T : Event> addListener(noinline listener: (T) -> Unit) = addListener(T::class.java, listener)
}
