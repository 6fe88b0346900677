// Stand-in for Forge EventBus's @SubscribeEvent: marks a method IEventBus.register(obj) subscribes by its parameter type.
package net.minecraftforge.eventbus.api

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class SubscribeEvent
