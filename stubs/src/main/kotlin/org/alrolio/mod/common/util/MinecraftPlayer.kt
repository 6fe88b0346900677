// Stand-in for the ship mod's MinecraftPlayer: the IPlayer wrapping a Minecraft player entity.
package org.alrolio.mod.common.util

import net.minecraft.class_1657
import org.alrolio.core.apigame.world.IPlayer

class MinecraftPlayer(val player: class_1657) : IPlayer {
    override fun equals(other: Any?) = other is MinecraftPlayer && other.player === player
    override fun hashCode() = System.identityHashCode(player)
}
