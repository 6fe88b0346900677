// Stand-in for Forge EventBus's EventBus: the IEventBus implementation behind the mod buses and MinecraftForge.EVENT_BUS.
package net.minecraftforge.eventbus

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier
import java.util.concurrent.CopyOnWriteArrayList
import net.minecraftforge.eventbus.api.Event
import net.minecraftforge.eventbus.api.IEventBus
import net.minecraftforge.eventbus.api.SubscribeEvent

/**
 * Listeners are called in registration order whenever their event type matches. There are no
 * priorities or cancellation, as Forge's bus has.
 */
class EventBus : IEventBus() {
    private val listeners = CopyOnWriteArrayList<Pair<Class<*>, (Event) -> Unit>>()

    override fun <T : Event> addListener(eventType: Class<T>, listener: (T) -> Unit) {
        listeners += eventType to { event -> listener(eventType.cast(event)) }
    }

    override fun register(target: Any) {
        val static = target is Class<*>
        val cls = if (target is Class<*>) target else target.javaClass
        for (method in cls.methods) {
            if (!method.isAnnotationPresent(SubscribeEvent::class.java) || Modifier.isStatic(method.modifiers) != static) continue
            val type = method.parameterTypes.singleOrNull()
            require(type != null && Event::class.java.isAssignableFrom(type)) { "@SubscribeEvent method $method must take one Event" }
            val receiver = if (static) null else target
            listeners += type to { event ->
                try {
                    method.invoke(receiver, event)
                } catch (e: InvocationTargetException) {
                    throw e.targetException
                }
            }
        }
    }

    override fun post(event: Event) {
        for ((type, listener) in listeners) if (type.isInstance(event)) listener(event)
    }
}
