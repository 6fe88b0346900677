// Stand-in for the ship mod's entry object: holds the one ship core of the game.
package org.alrolio.mod.common

import org.alrolio.core.apigame.VSCore

object AlroLioMod {
    @JvmStatic
    val vsCore = VSCore()
}
