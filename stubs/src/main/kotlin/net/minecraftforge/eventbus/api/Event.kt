// Stand-in for Forge EventBus's Event: base class of everything posted on an event bus.
package net.minecraftforge.eventbus.api

open class Event
