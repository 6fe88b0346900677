/*
 * Registers a Brigadier command tree under the literal "srs", whose branches open client screens
 * through SRSPackets, report or flip SRSConfig values, and print debug details about the player's
 * loaded ships. The "ships" branch checks the configured commandPermissionLevel, while every other
 * branch checks a fixed level 2. Branches that need a player cast the source entity with as? and
 * return 0 when it is not a class_3222, and return 1 on success. The reload branch reads the
 * onConfigReload hook only when the command runs, so the hook can be set any time before then.
 */
package org.alrolio.srs.common.command

import com.mojang.brigadier.CommandDispatcher
import net.minecraft.class_2168
import net.minecraft.class_2170
import net.minecraft.class_2561
import net.minecraft.class_3222
import org.alrolio.mod.common.shipObjectWorld
import org.alrolio.srs.common.config.SRSConfig
import org.alrolio.srs.common.shipInfo
import org.alrolio.srs.common.networking.SRSPackets

object SRSCommands {

    fun register(dispatcher: CommandDispatcher<class_2168>) {
        // SRS ships command - opens admin screen
        dispatcher.register(
            class_2170.method_9247("srs")
                .then(
                    class_2170.method_9247("ships")
                        .requires { it.method_9259(SRSConfig.commandPermissionLevel) }
                        .executes { context ->
                            val player = context.source.method_9228() as? class_3222
                            // A source without a class_3222 entity, such as one with no entity,
                            // gets this message and a result of 0.
                            if (player != null) {
                                SRSPackets.openAdminScreen(player)
                                1
                            } else {
                                context.source.method_45068(class_2561.method_43470("This command can only be used by players!"))
                                0
                            }
                        }
                )
                .then(
                    class_2170.method_9247("reload")
                        .requires { it.method_9259(2) } // Admin only
                        .executes { context ->
                            onConfigReload?.invoke()
                            // The message is built after the hook has run, so it shows the values
                            // as they are after the reload; with a null hook nothing is reloaded
                            // and the current values are still printed.
                            context.source.method_9226({
                                class_2561.method_43470("§a[SRS] Config reloaded!")
                                    .method_27693("\n§7Language: §f${SRSConfig.getCurrentLanguage().displayName} (${SRSConfig.getCurrentLanguage().code})")
                                    .method_27693("\n§7Command Permission: §f${SRSConfig.commandPermissionLevel}")
                                    .method_27693("\n§7Admin Actions Permission: §f${SRSConfig.adminActionsPermissionLevel}")
                                    .method_27693("\n§7Ship Namer: §f${if (SRSConfig.shipNamerEnabled) "Enabled" else "Disabled"}")
                                    .method_27693("\n§7Debug Mode: §f${if (SRSConfig.debugMode) "ON" else "OFF"}")
                                    .method_27693("\n§eNote: Close and reopen GUIs to see language changes")
                            }, true)
                            1
                        }
                )
                .then(
                    class_2170.method_9247("toggle")
                        .then(
                            class_2170.method_9247("debug")
                                .requires { it.method_9259(2) }
                                .executes { context ->
                                    SRSConfig.debugMode = !SRSConfig.debugMode
                                    // The flip happens before the message lambda runs, so the
                                    // message shows the new state, and later debug branches read
                                    // this same flag.
                                    context.source.method_9226({
                                        class_2561.method_43470("§7[SRS] Debug mode: §f${if (SRSConfig.debugMode) "§aON" else "§cOFF"}")
                                    }, true)
                                    1
                                }
                        )
                )
                .then(
                    class_2170.method_9247("debug")
                        .requires { it.method_9259(2) }
                        .then(
                            class_2170.method_9247("admin")
                                .executes { context ->
                                    val player = context.source.method_9228() as? class_3222 ?: return@executes 0
                                    // The level-2 requirement on the debug literal applies to
                                    // admin, namer and list alike.
                                    SRSPackets.openAdminScreen(player)
                                    // The confirmation goes to the source only while debugMode is
                                    // on; the screen packet is sent either way.
                                    if (SRSConfig.debugMode) {
                                        context.source.method_45068(class_2561.method_43470("[SRS Debug] Admin-Screen Paket gesendet"))
                                    }
                                    1
                                }
                        )
                        .then(
                            class_2170.method_9247("namer")
                                .executes { context ->
                                    val player = context.source.method_9228() as? class_3222 ?: return@executes 0
                                    val shipObjectWorld = player.method_51469().shipObjectWorld
                                    // This takes whichever ship the loadedShips collection yields
                                    // first, not the ship nearest to the player, and returns 0
                                    // when none is loaded.
                                    val ship = shipObjectWorld.loadedShips.firstOrNull()
                                    if (ship == null) {
                                        context.source.method_9213(class_2561.method_43470("[SRS Debug] Kein Schiff gefunden"))
                                        return@executes 0
                                    }
                                    // The player's current block position is sent together with
                                    // the ship id.
                                    SRSPackets.openShipNamerScreen(player, player.method_24515(), ship.id)
                                    if (SRSConfig.debugMode) {
                                        context.source.method_45068(class_2561.method_43470("[SRS Debug] ShipNamer-Paket gesendet für Ship ${ship.id}"))
                                    }
                                    1
                                }
                        )
                        .then(
                            class_2170.method_9247("list")
                                .executes { context ->
                                    val player = context.source.method_9228() as? class_3222 ?: return@executes 0
                                    val shipObjectWorld = player.method_51469().shipObjectWorld
                                    val ships = shipObjectWorld.loadedShips
                                    if (ships.isEmpty()) {
                                        context.source.method_9213(class_2561.method_43470("[SRS Debug] Keine Schiffe geladen"))
                                        return@executes 0
                                    }
                                    // The header reports the full count, but only the first 20
                                    // ships get a line; with 35 loaded the header shows 35 and 20
                                    // ship lines follow.
                                    val limit = 20
                                    context.source.method_45068(class_2561.method_43470("[SRS Debug] Geladene Schiffe: ${ships.size}"))
                                    ships.take(limit).forEach { ship ->
                                        val props = ship.shipInfo
                                        // A ship without a customName prints "-" in its place.
                                        context.source.method_45068(class_2561.method_43470("[SRS Debug] id=${ship.id} slug=${ship.slug} name=${props.customName ?: "-"} static=${ship.isStatic}"))
                                    }
                                    1
                                }
                        )
                )
        )
    }
    
    // Callback for reloading config
    var onConfigReload: (() -> Unit)? = null
}
