/*
 * Registers the mod's ship-management and hub packets with the core packet networking and attaches
 * their client and server handlers. Server handlers take the sending player, check a permission
 * level or a hub controller permission, and then mostly do their work through executeOrSchedule on
 * the player's level. Many of them answer with a response packet, which a client handler turns
 * into a screen or a render cache. The namer flow shares state across calls: openShipNamerScreen
 * records a ship per player UUID, and the update handler consumes that record. Hub ship calls and
 * anchor unpairing are top-level functions that player packets and redstone callers share.
 */
package org.alrolio.srs.common.networking

import java.util.EnumSet
import java.util.UUID

import net.minecraft.class_2246
import net.minecraft.class_2338
import net.minecraft.class_2561
import net.minecraft.class_2680
import net.minecraft.class_2709
import net.minecraft.class_310
import net.minecraft.class_3218
import net.minecraft.class_3222
import net.minecraft.class_7923
import net.minecraft.server.MinecraftServer

import org.joml.Quaterniond
import org.joml.Vector3d
import org.alrolio.core.api.event.RegisteredListener
import org.alrolio.core.api.ships.LoadedServerShip
import org.alrolio.mod.common.AlroLioMod
import org.alrolio.mod.common.dimensionId
import org.alrolio.mod.common.executeOrSchedule
import org.alrolio.mod.common.playerWrapper
import org.alrolio.mod.common.shipObjectWorld
import org.alrolio.mod.common.util.MinecraftPlayer
import org.alrolio.srs.common.ShipInfoAttachment
import org.alrolio.srs.common.shipInfo
import org.alrolio.srs.common.block.HubControllerBlockEntity
import org.alrolio.srs.common.block.HubSlaveBlockEntity
import org.alrolio.srs.common.block.ShipAnchorBlockEntity
import org.alrolio.srs.common.config.SRSConfig
import org.alrolio.srs.common.screen.AdminShipDetailScreen
import org.alrolio.srs.common.screen.AdminShipManagementScreen
import org.alrolio.srs.common.screen.HubControllerScreen
import org.alrolio.srs.common.screen.HubSlaveScreen
import org.alrolio.srs.common.screen.ShipNamerScreen
import org.alrolio.srs.common.util.BlockBlinkAnimator
import org.alrolio.srs.common.util.ShipRenderer
import org.alrolio.srs.common.util.ShipTeleportAnimator

object SRSPackets {

    /** The ship whose namer screen was last sent to each player, by player UUID */
    private val namerShipIds = mutableMapOf<UUID, Long>()

    /**
     * Posts a chat line with the debug prefix only when debug mode is on. Callers still build the
     * interpolated message string before this check runs.
     */
    private fun debug(player: class_3222, msg: String) {
        if (SRSConfig.debugMode) {
            player.method_43496(class_2561.method_43470("[SRS Debug] $msg"))
        }
    }

    /**
     * Scans the level's loaded ships for the id first. If none matches, it looks the id up in
     * allShips and keeps the result only when it is a LoadedServerShip, so the function never
     * returns a ship of another type.
     */
    private fun findShip(level: class_3218, id: Long): LoadedServerShip? {
        return level.shipObjectWorld.loadedShips.firstOrNull { it.id == id }
            ?: level.shipObjectWorld.allShips.getById(id) as? LoadedServerShip
    }

    /**
     * Walks the levels from method_3738 in order and returns the first level whose findShip
     * succeeds, paired with that ship. It returns null when no level yields the id. Callers
     * destructure the pair so they can act in the ship's own level, which may differ from the
     * player's.
     */
    private fun findShipInAnyDimension(server: MinecraftServer, id: Long): Pair<class_3218, LoadedServerShip>? {
        for (level in server.method_3738()) {
            val ship = findShip(level, id)
            if (ship != null) return level to ship
        }
        return null
    }

    /**
     * Registers all nineteen packet classes, twelve for ship info and admin screens and seven for
     * the hub system. The client and server handler functions below attach to these same classes.
     */
    fun register() {
        val net = AlroLioMod.vsCore.simplePacketNetworking
        // Ship info packets
        net.register1(PacketOpenShipNamerScreen::class)
        net.register1(PacketUpdateShipInfo::class)
        net.register1(PacketAdminAction::class)
        net.register1(PacketOpenAdminScreen::class)
        net.register1(PacketShipList::class)
        net.register1(PacketRequestShipList::class)
        net.register1(PacketRequestShipInfo::class)
        net.register1(PacketShipInfoResponse::class)
        net.register1(PacketRequestShipData::class)
        net.register1(PacketShipDataResponse::class)
        net.register1(PacketRequestShipBlocks::class)
        net.register1(PacketShipBlocksResponse::class)

        // Hub System packets
        net.register1(PacketHubSlaveSetOffset::class)
        net.register1(PacketHubSlaveSaveCurrentPosition::class)
        net.register1(PacketHubSlaveCallShip::class)
        net.register1(PacketHubSlaveUnpair::class)
        net.register1(PacketHubControllerUpdate::class)
        net.register1(PacketHubControllerData::class)
        net.register1(PacketHubSlaveData::class)
    }

    /**
     * Every handler is registered, but only the listener from the final registration
     * (PacketHubSlaveData) is returned; the listeners from the earlier calls are discarded.
     */
    fun registerClientHandlers(): RegisteredListener {
        val net = AlroLioMod.vsCore.simplePacketNetworking
        // Ship info handlers
        net.registerClientHandler1(PacketShipInfoResponse::class) { pkt ->
            class_310.method_1551().execute {
                // Screen changes go through the client instance's execute, not the network
                // callback. ifBlank turns whitespace-only fields into empty strings, so a name of
                // "   " opens the screen with an empty field.
                class_310.method_1551().method_1507(
                    ShipNamerScreen(
                        pkt.getBlockPos(), pkt.shipId,
                        pkt.customName.ifBlank { "" },
                        pkt.owner.ifBlank { "" },
                        pkt.notes.ifBlank { "" }
                    )
                )
            }
        }
        // This packet carries no data. The client replies with a list request, and only the
        // server's PacketShipList answer opens the management screen, so the screen appears only
        // after the server's permission check passes.
        net.registerClientHandler1(PacketOpenAdminScreen::class) { _ ->
            AlroLioMod.vsCore.simplePacketNetworking.sendToServer(PacketRequestShipList())
        }
        // Each list reply replaces the current screen with a new management screen built from the
        // ships in the packet.
        net.registerClientHandler1(PacketShipList::class) { pkt ->
            class_310.method_1551().execute {
                class_310.method_1551().method_1507(
                    AdminShipManagementScreen(pkt.ships)
                )
            }
        }
        // Client: Handle ship data response
        net.registerClientHandler1(PacketShipDataResponse::class) { pkt ->
            class_310.method_1551().execute {
                // The reply is applied only if the open screen is a detail screen for the same
                // ship id. A reply that arrives after the user closed the screen or switched ships
                // is dropped.
                val screen = class_310.method_1551().field_1755 as? AdminShipDetailScreen
                if (screen != null && screen.currentEntry.shipId == pkt.shipData.shipId) {
                    screen.currentEntry = pkt.shipData
                    class_310.method_1551().method_1507(screen) // re-init shows the fresh data
                }
            }
        }
        // Client: Handle ship blocks response
        net.registerClientHandler1(PacketShipBlocksResponse::class) { pkt ->
            if (SRSConfig.debugMode) {
                // This is a client-side debug echo that reports the size and truncation of the
                // received block list. Caching below happens whether or not debug mode is on.
                val player = class_310.method_1551().field_1724
                player?.method_43496(class_2561.method_43470("[SRS Debug] Client: Empfangen ${pkt.blocks.size} Blöcke für shipId=${pkt.shipId} (total: ${pkt.totalBlockCount}, truncated: ${pkt.isTruncated})"))
            }
            // Caches the blocks under the ship id together with the total count and truncation
            // flag, so the renderer can tell when it holds only part of the surface.
            ShipRenderer.cacheShipBlocks(pkt.shipId, pkt.blocks, pkt.totalBlockCount, pkt.isTruncated)
        }

        // Hub System handlers
        net.registerClientHandler1(PacketHubControllerData::class) { pkt ->
            class_310.method_1551().execute {
                // Opens the controller screen with the lists sent by openHubControllerScreen. The
                // slave ship id and name lists line up by index with the connected slave
                // positions.
                class_310.method_1551().method_1507(
                    HubControllerScreen(
                        pkt.pos,
                        pkt.controllerName,
                        pkt.ownerName,
                        pkt.allowPublicOpen,
                        pkt.allowPublicEdit,
                        pkt.allowPublicUse,
                        pkt.allowRedstone,
                        pkt.connectedSlaves,
                        pkt.slaveShipIds,
                        pkt.slaveShipNames
                    )
                )
            }
        }
        // The slave screen receives the offsets, angles, connection flag and action log that
        // openHubSlaveScreen copied from the block entity.
        return net.registerClientHandler1(PacketHubSlaveData::class) { pkt ->
            class_310.method_1551().execute {
                class_310.method_1551().method_1507(
                    HubSlaveScreen(
                        pkt.pos,
                        pkt.pairedShipId,
                        pkt.pairedShipName,
                        pkt.offsetX,
                        pkt.offsetY,
                        pkt.offsetZ,
                        pkt.rotationYaw,
                        pkt.rotationPitch,
                        pkt.rotationRoll,
                        pkt.isConnected,
                        pkt.actionLog
                    )
                )
            }
        }
    }

    /**
     * As with the client side, only the listener of the last registration
     * (PacketHubControllerUpdate) is returned.
     */
    fun registerServerHandlers(): RegisteredListener {
        val net = AlroLioMod.vsCore.simplePacketNetworking
        // Ship info handlers
        net.registerServerHandler1(PacketRequestShipList::class) { _, iPlayer ->
            val player = (iPlayer as? MinecraftPlayer)?.player as? class_3222 ?: return@registerServerHandler1
            // Players below commandPermissionLevel get no reply at all, so their admin screen
            // simply never opens.
            if (!player.method_5687(SRSConfig.commandPermissionLevel)) return@registerServerHandler1
            debug(player, "Server: PacketRequestShipList erhalten")
            val server = player.field_13995
            val all = mutableListOf<ShipListEntry>()
            // Gathers only the loaded ships of every level; ships that are not loaded are not
            // listed.
            for (shipLevel in server.method_3738()) {
                val world = shipLevel.shipObjectWorld
                // toList takes a snapshot before iterating, so the forEach walks a copy of the
                // loaded ships.
                world.loadedShips.toList().forEach { ship ->
                    val data = ship.shipInfo
                    val pos = ship.transform.positionInWorld
                    val vel = ship.velocity
                    // The display name falls back from customName to the ship's slug, then to
                    // "Ship <id>". For example, ship 42 with neither a custom name nor a slug is
                    // listed as "Ship 42". The dimension string comes from the level's registry
                    // key.
                    all += ShipListEntry(
                        ship.id,
                        data.customName ?: ship.slug ?: "Ship ${ship.id}",
                        data.owner,
                        data.notes,
                        pos.x(), pos.y(), pos.z(),
                        ship.isStatic,
                        shipLevel.method_27983().method_29177().toString(),
                        data.lastModified,
                        vel.x(), vel.y(), vel.z()
                    )
                }
            }
            // All ships from all levels go out in one PacketShipList.
            AlroLioMod.vsCore.simplePacketNetworking.sendToClient(PacketShipList(all), player.playerWrapper)
        }

        net.registerServerHandler1(PacketUpdateShipInfo::class) { pkt, iPlayer ->
            val player = (iPlayer as? MinecraftPlayer)?.player as? class_3222 ?: return@registerServerHandler1
            val server = player.field_13995
            val level = player.method_37908() as? class_3218 ?: return@registerServerHandler1
            debug(player, "Server: PacketUpdateShipInfo erhalten shipId=${pkt.shipId}")
            // The permission check and the edit both run inside executeOrSchedule for the player's
            // level. The && short-circuits: admins skip the check and leave their namer record
            // untouched. For other players the record is removed before the comparison, so one
            // opened screen allows one save. For example, a screen opened for ship 7 with a save
            // sent for ship 9 returns 7 ≠ 9, so the save is denied and the record is gone; a later
            // save for ship 7 also fails until the screen is opened again.
            executeOrSchedule(level) {
                // Admins edit any ship; other players only the one their namer screen was opened for
                if (!player.method_5687(SRSConfig.commandPermissionLevel) && namerShipIds.remove(player.method_5667()) != pkt.shipId) {
                    debug(player, "Server: Keine Berechtigung für ShipUpdate shipId=${pkt.shipId}")
                    return@executeOrSchedule
                }
                // The target ship is searched in every dimension, not only in the player's level.
                val ship = findShipInAnyDimension(server, pkt.shipId)?.second ?: run {
                    debug(player, "Server: ShipUpdate shipId=${pkt.shipId} nicht gefunden")
                    return@executeOrSchedule
                }
                val data = ship.shipInfo
                // Update custom name and rename the ship in VS
                val newName = pkt.customName?.takeIf { it.isNotBlank() }
                // A null or blank name clears customName. renameShip runs only for a non-blank
                // name, so clearing does not rename the ship in the core.
                if (newName != null) {
                    data.customName = newName
                    AlroLioMod.vsCore.renameShip(ship, newName)
                } else {
                    data.customName = null
                }
                // Update other fields
                data.owner = pkt.owner?.takeIf { it.isNotBlank() }
                // Owner and notes follow the same rule as the name: null or blank input is stored
                // as null. Together with openShipNamerScreen sending null as "", a cleared field
                // stays null after a round trip.
                data.notes = pkt.notes?.takeIf { it.isNotBlank() }
                data.lastModified = System.currentTimeMillis()
                // Writes the edited info back as the ship's attachment only after every field and
                // the lastModified timestamp are set.
                ship.setAttachment(data)
                debug(player, "Server: ShipUpdate shipId=${pkt.shipId} gespeichert (name=${data.customName ?: "-"})")
            }
        }

        net.registerServerHandler1(PacketAdminAction::class) { pkt, iPlayer ->
            val player = (iPlayer as? MinecraftPlayer)?.player as? class_3222 ?: return@registerServerHandler1
            val server = player.field_13995
            val level = player.method_37908() as? class_3218 ?: return@registerServerHandler1
            // Admin actions use adminActionsPermissionLevel, which is a separate setting from the
            // commandPermissionLevel that guards viewing.
            if (!player.method_5687(SRSConfig.adminActionsPermissionLevel)) {
                debug(player, "Server: Keine Berechtigung für Admin-Aktionen")
                return@registerServerHandler1
            }
            debug(player, "Server: PacketAdminAction erhalten action=${pkt.action} shipId=${pkt.shipId}")
            // The ship lookup runs before scheduling. When the ship is missing, only the debug
            // message is scheduled. shipLevel is the ship's own level, while level is the player's
            // level.
            val (shipLevel, ship) = findShipInAnyDimension(server, pkt.shipId) ?: run {
                executeOrSchedule(level) {
                    debug(player, "Server: AdminAction shipId=${pkt.shipId} nicht gefunden (in keiner Dimension)")
                }
                return@registerServerHandler1
            }
            // Work is scheduled on the player's level, but each action targets the ship in
            // shipLevel.
            executeOrSchedule(level) {
                when (pkt.action) {
                    AdminActionType.DELETE -> {
                        // The ship is deleted from the ship world of its own level, not from the
                        // player's.
                        shipLevel.shipObjectWorld.deleteShip(ship)
                        debug(player, "Server: Schiff gelöscht")
                    }
                    AdminActionType.TELEPORT_TO_SHIP -> {
                        val pos = ship.transform.positionInWorld
                        // Moves the player into the ship's level at the ship's world position and
                        // keeps the player's current yaw and pitch from method_36454 and
                        // method_36455.
                        player.method_48105(shipLevel, pos.x(), pos.y(), pos.z(), EnumSet.allOf(class_2709::class.java), player.method_36454(), player.method_36455())
                        debug(player, "Server: Spieler zum Schiff teleportiert (ggf. andere Dimension)")
                    }
                    AdminActionType.TELEPORT_SHIP -> {
                        val playerPos = player.method_19538()
                        val dimensionId = level.dimensionId
                        // The destination is the player's position in the player's dimension. The
                        // teleport is issued against the ship world the ship is in now, so a ship
                        // can be moved across dimensions.
                        val teleportData = AlroLioMod.vsCore.newShipTeleportData(
                            newPos = Vector3d(playerPos.field_1352, playerPos.field_1351, playerPos.field_1350),
                            newDimension = dimensionId
                        )
                        AlroLioMod.vsCore.teleportShip(shipLevel.shipObjectWorld, ship, teleportData)
                        debug(player, "Server: Schiff zum Spieler teleportiert")
                    }
                    AdminActionType.FREEZE -> {
                        // An explicit freezeState sets the flag, and null toggles it. For example,
                        // a static ship with null becomes active, while true keeps it static.
                        ship.isStatic = pkt.freezeState ?: !ship.isStatic
                        debug(player, "Server: Schiff ${if (ship.isStatic) "eingefroren" else "aktiv"}")
                    }
                }
            }
        }

        // Admin: Einzelnes Schiff anfordern
        net.registerServerHandler1(PacketRequestShipData::class) { pkt, iPlayer ->
            val player = (iPlayer as? MinecraftPlayer)?.player as? class_3222 ?: return@registerServerHandler1
            val server = player.field_13995
            val level = player.method_37908() as? class_3218 ?: return@registerServerHandler1
            // Reading one ship's data needs the same commandPermissionLevel as the full list.
            if (!player.method_5687(SRSConfig.commandPermissionLevel)) return@registerServerHandler1
            debug(player, "Server: PacketRequestShipData erhalten shipId=${pkt.shipId}")
            executeOrSchedule(level) {
                val (shipLevel, ship) = findShipInAnyDimension(server, pkt.shipId) ?: run {
                    debug(player, "Server: ShipData shipId=${pkt.shipId} nicht gefunden")
                    return@executeOrSchedule
                }
                val data = ship.shipInfo
                val pos = ship.transform.positionInWorld
                val vel = ship.velocity
                // Builds the entry with the same fields and name fallback as the list handler, so
                // the client detail screen can replace its whole entry with this one.
                val shipData = ShipListEntry(
                    ship.id,
                    data.customName ?: ship.slug ?: "Ship ${ship.id}",
                    data.owner,
                    data.notes,
                    pos.x(), pos.y(), pos.z(),
                    ship.isStatic,
                    shipLevel.method_27983().method_29177().toString(),
                    data.lastModified,
                    vel.x(), vel.y(), vel.z()
                )
                // The reply goes back only to the requesting player, and the client applies it
                // only if that player's detail screen shows this ship id.
                AlroLioMod.vsCore.simplePacketNetworking.sendToClient(PacketShipDataResponse(shipData), player.playerWrapper)
                debug(player, "Server: ShipDataResponse gesendet für shipId=${pkt.shipId}")
            }
        }

        // Admin: Schiff-Blöcke anfordern (für 3D-Rendering mit intelligenter Optimierung)
        net.registerServerHandler1(PacketRequestShipBlocks::class) { pkt, iPlayer ->
            val player = (iPlayer as? MinecraftPlayer)?.player as? class_3222 ?: return@registerServerHandler1
            val server = player.field_13995
            val level = player.method_37908() as? class_3218 ?: return@registerServerHandler1
            // Block dumps for the 3D view need commandPermissionLevel; the work below is scheduled
            // on the player's level.
            if (!player.method_5687(SRSConfig.commandPermissionLevel)) return@registerServerHandler1
            debug(player, "Server: PacketRequestShipBlocks erhalten shipId=${pkt.shipId}")
            executeOrSchedule(level) {
                // Hilfsfunktion für sichere Block-Abfrage
                fun getBlockStateSafe(blockLevel: class_3218, bx: Int, by: Int, bz: Int): class_2680 {
                    // Chunk-Koordinaten
                    val chunkX = bx shr 4
                    // An arithmetic shift by 4 and a mask with 15 give the chunk index and the
                    // in-chunk offset, and this also holds for negative coordinates. For example,
                    // bx = -1 gives chunk -1 and local x 15.
                    val chunkZ = bz shr 4
                    // Lokale Chunk-Koordinaten für Sektion
                    val localX = bx and 15
                    val localZ = bz and 15
                    // Prüfe ob Y im Bereich ist (Sektionen)
                    val sectionY = (by shr 4) - blockLevel.method_32891()  // minSectionY
                    if (sectionY < 0 || sectionY >= blockLevel.method_32890()) {  // sectionsCount
                        return class_2246.field_10124.method_9564()  // Air
                    }
                    // Hole Chunk - method_8497(x,z)
                    val targetChunk = blockLevel.method_8497(chunkX, chunkZ)
                    val section = targetChunk.method_38259(sectionY)
                    return section.method_12254(localX, by and 15, localZ)
                }
                val (shipLevel, ship) = findShipInAnyDimension(server, pkt.shipId) ?: run {
                    debug(player, "Server: ShipBlocks shipId=${pkt.shipId} nicht gefunden")
                    return@executeOrSchedule
                }
                // Sammle zunächst alle Blöcke mit mindestens einer freien Seite
                val allBlocks = mutableListOf<ShipBlockData>()
                // The limit is read once per request and is applied after the full scan, not
                // during it.
                val maxAllowed = SRSConfig.shipRenderMaxBlocks
                // Iteriere über alle aktiven Chunks des Schiffs
                ship.activeChunksSet.forEach { cx, cz ->
                    // method_8497(x, z) - LevelChunk
                    val chunk = shipLevel.method_8497(cx, cz)
                    // Iteriere über alle Sektionen im Chunk
                    val minSection = shipLevel.method_32891()  // minSection
                    val maxSection = shipLevel.method_31597()  // maxSection
                    // The loop runs over absolute section numbers, and subtracting the minimum
                    // section gives the array index that method_38259 expects.
                    for (sectionY in minSection until maxSection) {
                        // method_38259(sectionIndex) verwendet Sektionsindex ab 0
                        val section = chunk.method_38259(sectionY - shipLevel.method_32891())
                        // Leere Sektionen überspringen
                        if (section.method_38292()) continue
                        // getBlockState mit Koordinaten
                        for (bx in 0..15) {
                            for (by in 0..15) {
                                for (bz in 0..15) {
                                    val state = section.method_12254(bx, by, bz)
                                    // Air blocks are skipped before any neighbour lookup is done.
                                    if (state.method_26215()) continue
                                    // Berechne Weltkoordinaten
                                    val worldX = (cx shl 4) + bx
                                    // World coordinates are section or chunk origin plus local
                                    // offset. For example, cx = 2 and bx = 5 give x 37, and
                                    // sectionY = -4 with by = 3 gives y -61.
                                    val worldY = (sectionY shl 4) + by
                                    val worldZ = (cz shl 4) + bz
                                    // Prüfe Nachbarblöcke mit sicherer Methode
                                    val hasNeighborTop = getBlockStateSafe(shipLevel, worldX, worldY + 1, worldZ).method_26215()
                                    val hasNeighborBottom = getBlockStateSafe(shipLevel, worldX, worldY - 1, worldZ).method_26215()
                                    val hasNeighborNorth = getBlockStateSafe(shipLevel, worldX, worldY, worldZ + 1).method_26215()
                                    val hasNeighborSouth = getBlockStateSafe(shipLevel, worldX, worldY, worldZ - 1).method_26215()
                                    val hasNeighborEast = getBlockStateSafe(shipLevel, worldX + 1, worldY, worldZ).method_26215()
                                    val hasNeighborWest = getBlockStateSafe(shipLevel, worldX - 1, worldY, worldZ).method_26215()
                                    // Nur Blöcke die mindestens eine freie Seite haben
                                    val freeSides = listOf(
                                        hasNeighborTop, hasNeighborBottom, hasNeighborNorth,
                                        hasNeighborSouth, hasNeighborEast, hasNeighborWest
                                    ).count { it }
                                    // Blocks with all six neighbours solid are dropped, so only
                                    // surface blocks are kept. The centre of a solid 3×3×3 cube,
                                    // for example, never reaches the list.
                                    if (freeSides == 0) continue
                                    // Extrahiere Block-Info - block ist class_2248
                                    val block = state.method_26204()
                                    // The block is identified by its registry id string, and its
                                    // properties are stored as name-to-value strings so the client
                                    // can rebuild the state.
                                    val blockId = class_7923.field_41175.method_10221(block).toString()
                                    val properties = mutableMapOf<String, String>()
                                    state.method_28501().forEach { prop ->
                                        // prop ist class_2769<?>
                                        val value = state.method_11654(prop)
                                        // prop.method_11899() ist getName(), value.toString() ist der String-Wert
                                        properties[prop.method_11899()] = value.toString()
                                    }
                                    allBlocks += ShipBlockData(worldX, worldY, worldZ, blockId, properties)
                                }
                            }
                        }
                    }
                }
                // The total counts surface blocks only, not every block of the ship.
                val totalBlockCount = allBlocks.size
                // Truncation starts only above the limit; a count equal to shipRenderMaxBlocks is
                // sent in full.
                val isTruncated = totalBlockCount > maxAllowed
                // Wenn Limit überschritten: Intelligentes Sampling durchführen
                val blocks = if (isTruncated) {
                    // Strategie: Priorisiere Blöcke mit mehr angrenzender Luft
                    // (Außenhülle des Schiffs)
                    val scored = allBlocks.map { b ->
                        // Prüfe welche Seiten frei sind - berechne Nachbar-Koordinaten
                        val nTop = getBlockStateSafe(shipLevel, b.x, b.y + 1, b.z).method_26215()
                        val nBottom = getBlockStateSafe(shipLevel, b.x, b.y - 1, b.z).method_26215()
                        val nNorth = getBlockStateSafe(shipLevel, b.x, b.y, b.z + 1).method_26215()
                        val nSouth = getBlockStateSafe(shipLevel, b.x, b.y, b.z - 1).method_26215()
                        val nEast = getBlockStateSafe(shipLevel, b.x + 1, b.y, b.z).method_26215()
                        val nWest = getBlockStateSafe(shipLevel, b.x - 1, b.y, b.z).method_26215()
                        val score = listOf(nTop, nBottom, nNorth, nSouth, nEast, nWest).count { it }
                        b to score
                    }
                    // Sortiere nach Score (Blöcke mit mehr freien Seiten = wichtiger)
                    scored.sortedByDescending { it.second }
                        .take(maxAllowed)
                        .map { it.first }
                        .also {
                            debug(player, "Server: Intelligentes Sampling ${maxAllowed} von $totalBlockCount Blöcken (Ship zu groß!)")
                        }
                } else {
                    allBlocks
                }
                debug(player, "Server: Sende ShipBlocksResponse für shipId=${pkt.shipId}, ${blocks.size} Blöcke (total: $totalBlockCount)")
                // Sends the chosen blocks with the surface total and the truncation flag, so the
                // client knows how much it is missing.
                AlroLioMod.vsCore.simplePacketNetworking.sendToClient(PacketShipBlocksResponse(pkt.shipId, blocks, totalBlockCount, isTruncated), player.playerWrapper)
                // Debug: Zeige Bounding Box
                if (blocks.isNotEmpty()) {
                    // These bounds are computed over the sent blocks even when debug mode is off;
                    // only the message depends on debug mode.
                    val minX = blocks.minOf { it.x }
                    val maxX = blocks.maxOf { it.x }
                    val minY = blocks.minOf { it.y }
                    val maxY = blocks.maxOf { it.y }
                    val minZ = blocks.minOf { it.z }
                    val maxZ = blocks.maxOf { it.z }
                    debug(player, "Server: BBox: [$minX..$maxX, $minY..$maxY, $minZ..$maxZ]")
                }
            }
        }
        // Hub System handlers
        net.registerServerHandler1(PacketHubSlaveSetOffset::class) { pkt, iPlayer ->
            val player = (iPlayer as? MinecraftPlayer)?.player as? class_3222 ?: return@registerServerHandler1
            val level = player.method_37908() as? class_3218 ?: return@registerServerHandler1
            executeOrSchedule(level) {
                // Returns quietly if the block entity at the sent position is not a hub slave.
                val slave = level.method_8321(pkt.pos) as? HubSlaveBlockEntity ?: return@executeOrSchedule

                // Check permissions
                slave.controllerPos?.let { controllerPos ->
                    val controllerEntity = level.method_8321(controllerPos) as? HubControllerBlockEntity
                    controllerEntity?.let {
                        // The EDIT permission comes from the controller at the slave's stored
                        // controllerPos and is checked against the player's UUID.
                        if (!it.hasPermission(player.method_5667(), HubControllerBlockEntity.PermissionType.EDIT)) return@executeOrSchedule
                    }
                }

                // Offsets and angles are stored as sent. callShipToSlave later adds the offsets to
                // the slave's block coordinates and builds its target rotation from the three
                // angles.
                slave.offsetX = pkt.offsetX
                slave.offsetY = pkt.offsetY
                slave.offsetZ = pkt.offsetZ
                slave.rotationYaw = pkt.rotationYaw
                slave.rotationPitch = pkt.rotationPitch
                slave.rotationRoll = pkt.rotationRoll
                slave.addLogEntry("Offset Saved by ${player.method_5477().string}")
            }
        }

        net.registerServerHandler1(PacketHubSlaveSaveCurrentPosition::class) { pkt, iPlayer ->
            val player = (iPlayer as? MinecraftPlayer)?.player as? class_3222 ?: return@registerServerHandler1
            val level = player.method_37908() as? class_3218 ?: return@registerServerHandler1
            executeOrSchedule(level) {
                val slave = level.method_8321(pkt.pos) as? HubSlaveBlockEntity ?: return@executeOrSchedule

                // Check permissions
                slave.controllerPos?.let { controllerPos ->
                    val controllerEntity = level.method_8321(controllerPos) as? HubControllerBlockEntity
                    controllerEntity?.let {
                        if (!it.hasPermission(player.method_5667(), HubControllerBlockEntity.PermissionType.EDIT)) return@executeOrSchedule
                    }
                }

                // Get the paired ship
                val shipId = slave.pairedShipId ?: return@executeOrSchedule
                // The paired ship is looked up only among the loaded ships of the player's level.
                val ship = level.shipObjectWorld.loadedShips.getById(shipId) ?: return@executeOrSchedule

                // Get ship position and rotation in world coordinates
                val shipPos = ship.transform.positionInWorld
                val slavePos = pkt.pos

                // Calculate offset from slave block position to ship position
                val offsetX = shipPos.x() - slavePos.method_10263()
                val offsetY = shipPos.y() - slavePos.method_10264()
                val offsetZ = shipPos.z() - slavePos.method_10260()

                // Get ship rotation as quaternion
                val shipRot = ship.transform.shipToWorldRotation
                val qw = shipRot.w()
                val qx = shipRot.x()
                val qy = shipRot.y()
                val qz = shipRot.z()

                // Convert quaternion to Euler angles (yaw, pitch, roll)
                val siny_cosp = 2 * (qw * qy + qx * qz)
                val cosy_cosp = 1 - 2 * (qx * qx + qy * qy)
                val yaw = Math.toDegrees(kotlin.math.atan2(siny_cosp, cosy_cosp)).toFloat()

                val sinp = 2 * (qw * qx - qy * qz)
                // coerceIn keeps asin defined when rounding pushes the value slightly past ±1; for
                // example, 1.0000001 becomes 1 and gives a pitch of 90°.
                val pitch = Math.toDegrees(kotlin.math.asin(sinp.coerceIn(-1.0, 1.0))).toFloat()

                val sinr_cosp = 2 * (qw * qz + qx * qy)
                val cosr_cosp = 1 - 2 * (qx * qx + qz * qz)
                val roll = Math.toDegrees(kotlin.math.atan2(sinr_cosp, cosr_cosp)).toFloat()

                // Store in block entity
                slave.offsetX = offsetX
                slave.offsetY = offsetY
                slave.offsetZ = offsetZ
                slave.rotationYaw = yaw
                slave.rotationPitch = pitch
                slave.rotationRoll = roll
                // The captured values replace any earlier offset and angles, and the entry names
                // the player.
                slave.addLogEntry("Position Saved by ${player.method_5477().string}")

                // Send confirmation to player (with translatable text)
                player.method_43496(class_2561.method_43470("§a")
                    .method_10852(class_2561.method_43471("msg.srs.offset_saved")))
                player.method_43496(class_2561.method_43470("§7")
                    .method_10852(class_2561.method_43469("msg.srs.offset_values",
                        "%.2f".format(offsetX), "%.2f".format(offsetY), "%.2f".format(offsetZ))))
                player.method_43496(class_2561.method_43470("§7")
                    .method_10852(class_2561.method_43469("msg.srs.rotation_values",
                        "%.1f".format(yaw), "%.1f".format(pitch), "%.1f".format(roll))))
            }
        }

        net.registerServerHandler1(PacketHubSlaveCallShip::class) { pkt, iPlayer ->
            val player = (iPlayer as? MinecraftPlayer)?.player as? class_3222 ?: return@registerServerHandler1
            val level = player.method_37908() as? class_3218 ?: return@registerServerHandler1
            executeOrSchedule(level) {
                // The whole call, including its checks, runs inside executeOrSchedule for the
                // player's level.
                callShipToSlave(level, pkt.pos, player)
            }
        }

        net.registerServerHandler1(PacketHubSlaveUnpair::class) { pkt, iPlayer ->
            val player = (iPlayer as? MinecraftPlayer)?.player as? class_3222 ?: return@registerServerHandler1
            val level = player.method_37908() as? class_3218 ?: return@registerServerHandler1
            executeOrSchedule(level) {
                val slave = level.method_8321(pkt.pos) as? HubSlaveBlockEntity ?: return@executeOrSchedule

                // Check permissions
                slave.controllerPos?.let { controllerPos ->
                    val controllerEntity = level.method_8321(controllerPos) as? HubControllerBlockEntity
                    controllerEntity?.let {
                        if (!it.hasPermission(player.method_5667(), HubControllerBlockEntity.PermissionType.EDIT)) return@executeOrSchedule
                    }
                }

                // The paired id is read before slave.unpairShip runs, because the anchor lookup on
                // the ship needs it.
                slave.pairedShipId?.let { unpairShipAnchor(level, it) }
                slave.unpairShip()
                slave.addLogEntry("Ship Disconnected by ${player.method_5477().string}")
            }
        }

        return net.registerServerHandler1(PacketHubControllerUpdate::class) { pkt, iPlayer ->
            val player = (iPlayer as? MinecraftPlayer)?.player as? class_3222 ?: return@registerServerHandler1
            val level = player.method_37908() as? class_3218 ?: return@registerServerHandler1
            executeOrSchedule(level) {
                // Returns quietly when the position does not hold a hub controller.
                val controller = level.method_8321(pkt.pos) as? HubControllerBlockEntity ?: return@executeOrSchedule

                // Check edit permission
                if (!controller.hasPermission(player.method_5667(), HubControllerBlockEntity.PermissionType.EDIT)) {
                    return@executeOrSchedule
                }

                controller.allowPublicOpen = pkt.allowPublicOpen
                controller.allowPublicEdit = pkt.allowPublicEdit
                controller.allowPublicUse = pkt.allowPublicUse
                controller.allowRedstone = pkt.allowRedstone
                controller.controllerName = pkt.controllerName
                // method_5431 is called once, after all five fields have been assigned.
                controller.method_5431()
            }
        }
    }

    fun openShipNamerScreen(player: class_3222, blockPos: class_2338, shipId: Long) {
        val level = player.method_37908() as? class_3218 ?: return
        // Only the player's current level is searched here, unlike the update handler, which
        // searches every dimension.
        val ship = findShip(level, shipId) ?: run {
            debug(player, "Server: openShipNamerScreen shipId=$shipId nicht gefunden")
            return
        }
        val data = ship.shipInfo
        // The namer record is set for this player's UUID and replaces any earlier one. It is what
        // lets a non-admin save this one ship once.
        namerShipIds[player.method_5667()] = shipId
        // Send pre-filled screen data to client
        AlroLioMod.vsCore.simplePacketNetworking.sendToClient(
            PacketShipInfoResponse(
                blockPos.method_10263(), blockPos.method_10264(), blockPos.method_10260(), shipId,
                data.customName ?: "", data.owner ?: "", data.notes ?: ""
            ),
            player.playerWrapper
        )
        debug(player, "Server: ShipInfoResponse an Client gesendet shipId=$shipId")
    }

    /**
     * The packet carries no data; the permission check happens when the client's follow-up list
     * request reaches the server.
     */
    fun openAdminScreen(player: class_3222) {
        AlroLioMod.vsCore.simplePacketNetworking.sendToClient(
            PacketOpenAdminScreen(),
            player.playerWrapper
        )
    }

    // ===== Hub System Helper Methods =====

    fun openHubControllerScreen(player: class_3222, pos: class_2338, entity: HubControllerBlockEntity) {
        // Takes a snapshot of the connected slave positions, and its order defines the index of
        // every list sent below.
        val slaves = entity.connectedSlaves.toList()
        // If the player's level is not a server level, every slave is reported as unpaired.
        val level = player.method_37908() as? class_3218

        // Sammle ship data für alle Slaves
        val shipIds = mutableListOf<Long>()
        val shipNames = mutableListOf<String>()

        // Each slave adds one id and one name, using 0L and "" when the entity is not a slave or
        // has no pairing. For example, three slaves with the middle one unpaired give ids [a, 0,
        // c].
        slaves.forEach { slavePos ->
            val slave = level?.method_8321(slavePos) as? HubSlaveBlockEntity
            val shipId = slave?.pairedShipId
            if (shipId != null) {
                shipIds.add(shipId)
                shipNames.add(slave.pairedShipName ?: "")
            } else {
                shipIds.add(0L)
                shipNames.add("")
            }
        }

        // Slave positions are sent as three separate coordinate lists in the same order as the
        // ship ids and names.
        AlroLioMod.vsCore.simplePacketNetworking.sendToClient(
            PacketHubControllerData(
                pos.method_10263(), pos.method_10264(), pos.method_10260(),
                entity.controllerName,
                entity.ownerName,
                entity.allowPublicOpen,
                entity.allowPublicEdit,
                entity.allowPublicUse,
                entity.allowRedstone,
                slaves.map { it.method_10263() }, slaves.map { it.method_10264() }, slaves.map { it.method_10260() },
                shipIds,
                shipNames
            ),
            player.playerWrapper
        )
    }

    fun openHubSlaveScreen(player: class_3222, pos: class_2338, entity: HubSlaveBlockEntity) {
        // An unpaired slave is sent with ship id 0L.
        val shipId = entity.pairedShipId ?: 0L

        // The action log is copied with toList, so the packet holds a fixed list of entries.
        AlroLioMod.vsCore.simplePacketNetworking.sendToClient(
            PacketHubSlaveData(
                pos.method_10263(), pos.method_10264(), pos.method_10260(),
                shipId,
                0L,
                entity.pairedShipId != null, // isPaired
                entity.pairedShipName,
                entity.offsetX, entity.offsetY, entity.offsetZ,
                entity.rotationYaw, entity.rotationPitch, entity.rotationRoll,
                entity.isConnectedToController,
                entity.actionLog.toList()
            ),
            player.playerWrapper
        )
    }
}

/**
 * Handles a player's call in this order: slave entity, controller link, pairing, cooldown, USE
 * permission when a controller entity exists, and finally the loaded ship. Any failing step
 * returns without feedback.
 */
private fun callShipToSlave(
    level: class_3218,
    slavePos: class_2338,
    player: class_3222
) {
    val slaveEntity = level.method_8321(slavePos) as? HubSlaveBlockEntity ?: return

    if (!slaveEntity.isConnectedToController || slaveEntity.controllerPos == null) return
    val shipId = slaveEntity.pairedShipId ?: return

    // One timestamp feeds the cooldown check and is later stored as lastCallTimestamp.
    val currentTime = System.currentTimeMillis()
    if (slaveEntity.isOnCooldown(currentTime, SRSConfig.hubCallCooldownSeconds)) return

    // Permission check
    val controllerEntity = level.method_8321(slaveEntity.controllerPos!!) as? HubControllerBlockEntity
    if (controllerEntity != null) {
        if (!controllerEntity.hasPermission(player.method_5667(), HubControllerBlockEntity.PermissionType.USE)) {
            return
        }
    }

    val shipObjectWorld = level.shipObjectWorld
    val ship = shipObjectWorld.loadedShips.getById(shipId) ?: return

    // The target is the slave's block coordinates plus the stored offset. For example, a slave at
    // (10, 64, -3) with offset (5.5, 6, 0) sends the ship to (15.5, 70, -3).
    val destination = Vector3d(
        slavePos.method_10263() + slaveEntity.offsetX,
        slavePos.method_10264() + slaveEntity.offsetY,
        slavePos.method_10260() + slaveEntity.offsetZ
    )

    // Blinking starts right away on the slave and, if found, on the ship's anchor, before the
    // animation task runs.
    BlockBlinkAnimator.startBlink(level, slavePos)
    val anchorPos = findAnchorOnShip(ship)
    if (anchorPos != null) BlockBlinkAnimator.startBlink(level, anchorPos)

    // The animation is handed to the level's server execute. lastCallTimestamp is set only if
    // startAnimation returns normally, so a failed start does not begin a cooldown.
    level.method_8503().execute {
        val targetRotation = Quaterniond()
            .rotateY(Math.toRadians(slaveEntity.rotationYaw.toDouble()))
            .rotateX(Math.toRadians(slaveEntity.rotationPitch.toDouble()))
            .rotateZ(Math.toRadians(slaveEntity.rotationRoll.toDouble()))
        try {
            ShipTeleportAnimator.startAnimation(ship, destination, targetRotation, level)
            slaveEntity.lastCallTimestamp = currentTime
            
            // Add to log
            val playerName = player.method_5477().string
            slaveEntity.addLogEntry("Ship Called by $playerName")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * Returns null when the ship has no info attachment or its info holds no anchor.
 */
private fun findAnchorOnShip(ship: LoadedServerShip): class_2338? =
    // The anchor stays at the ship's own coordinates, which the ship's info keeps
    ship.getAttachment(ShipInfoAttachment::class.java)?.anchorInfo?.getAnchorPos()

/** Unpairs the anchor on the ship [shipId] from its slave. */
fun unpairShipAnchor(level: class_3218, shipId: Long) {
    // Does nothing if the ship is not loaded in this level, has no recorded anchor, or the block
    // at the anchor position is not a ShipAnchorBlockEntity.
    val ship = level.shipObjectWorld.loadedShips.getById(shipId) ?: return
    val anchorPos = findAnchorOnShip(ship) ?: return
    (level.method_8321(anchorPos) as? ShipAnchorBlockEntity)?.unpairSlave()
}

/**
 * Redstone variant with no player. It checks only pairing, cooldown and the loaded ship, adds no
 * log entry, and calls method_5431 after a successful start. Exceptions are printed only in debug
 * mode.
 */
fun callShipToSlaveRedstone(level: class_3218, slavePos: class_2338, slaveEntity: HubSlaveBlockEntity) {
    val shipId = slaveEntity.pairedShipId ?: return

    val currentTime = System.currentTimeMillis()
    if (slaveEntity.isOnCooldown(currentTime, SRSConfig.hubCallCooldownSeconds)) return

    val shipObjectWorld = level.shipObjectWorld
    val ship = shipObjectWorld.loadedShips.getById(shipId) ?: return

    // The destination uses the same rule as a player call: slave block coordinates plus the stored
    // offset.
    val destination = Vector3d(
        slavePos.method_10263() + slaveEntity.offsetX,
        slavePos.method_10264() + slaveEntity.offsetY,
        slavePos.method_10260() + slaveEntity.offsetZ
    )

    BlockBlinkAnimator.startBlink(level, slavePos)
    val anchorPos = findAnchorOnShip(ship)
    if (anchorPos != null) BlockBlinkAnimator.startBlink(level, anchorPos)

    level.method_8503().execute {
        // The rotation is built in the same Y, X, Z order as a player call, so both paths reach
        // the same orientation.
        val targetRotation = Quaterniond()
            .rotateY(Math.toRadians(slaveEntity.rotationYaw.toDouble()))
            .rotateX(Math.toRadians(slaveEntity.rotationPitch.toDouble()))
            .rotateZ(Math.toRadians(slaveEntity.rotationRoll.toDouble()))
        try {
            ShipTeleportAnimator.startAnimation(ship, destination, targetRotation, level)
            slaveEntity.lastCallTimestamp = currentTime
            slaveEntity.method_5431()
        } catch (e: Exception) {
            if (SRSConfig.debugMode) {
                e.printStackTrace()
            }
        }
    }
}
