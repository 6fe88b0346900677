package org.alrolio.srs

import java.nio.file.Files
import java.nio.file.Paths
import net.fabricmc.loader.api.FabricLoader
import net.minecraft.class_1269
import net.minecraft.class_1268
import net.minecraft.class_1792
import net.minecraft.class_1799
import net.minecraft.class_1937
import net.minecraft.class_2248
import net.minecraft.class_2338
import net.minecraft.class_2350
import net.minecraft.class_2378
import net.minecraft.class_2960
import net.minecraft.class_310
import net.minecraft.class_3222
import net.minecraft.class_342
import net.minecraft.class_437
import net.minecraft.class_4970
import net.minecraft.class_746
import net.minecraft.class_7923
import net.minecraft.server.MinecraftServer
import net.minecraft.useOnBlock
import net.minecraftforge.fml.ForgeHost
import org.alrolio.core.api.ships.LoadedServerShip
import org.alrolio.mod.common.AlroLioMod
import org.alrolio.mod.common.createShip
import org.alrolio.srs.common.ShipInfoAttachment
import org.alrolio.srs.forge.SRSForge
import org.joml.Vector3d

/**
 * Plays the game's part in a test: starts the mod once per JVM through the loader's real entry points
 * (Fabric: the entry points of fabric.mod.json; Forge: the @Mod class and the FML lifecycle), then makes a
 * server with an overworld on a stone floor and an operator player who is also the client's player.
 * Tests share the working folder, so each JVM starts from its own config files.
 */
class TestGame(loader: String = "fabric", config: Map<String, String> = emptyMap()) {
    /**
     * Must stay above the property initializers: they run in declaration order, and the server
     * below must be built only after the mod has started.
     */
    init {
        start(loader, config)
    }

    val server = MinecraftServer()
    val world = server.createWorld()
    val player = newPlayer("Steve", 4)
    val client: class_310 = class_310.method_1551()

    init {
        // A 33 by 33 stone floor at y 63, so players and placed blocks stand at y 64.
        for (x in -16..16) for (z in -16..16) world.method_8652(class_2338(x, 63, z), stone.method_9564(), 2)
        player.x = 0.5
        player.y = 64.0
        player.z = 0.5
        client.method_1507(null)
        client.field_1724 = class_746(object : class_1937(true, world.method_27983()) {}, player.method_5667(), "Steve")
        // Packets sent from the client are handled as coming from this player.
        AlroLioMod.vsCore.simplePacketNetworking.clientPlayer = player
    }

    val screen: class_437? get() = client.field_1755

    fun newPlayer(name: String, permissionLevel: Int): class_3222 = server.createPlayer(name, world, permissionLevel)

    fun item(id: String): class_1792 = class_7923.field_41178.method_10223(class_2960("srs", id))

    /** A ship whose hull is a size³ cube of stone in chunk (chunkX, 100), its position at the hull's centre. */
    fun ship(slug: String?, chunkX: Int = 100, size: Int = 3): LoadedServerShip {
        // Worked numbers: chunkX 100 and size 3 fill x 1600..1602, y 64..66, z 1600..1602.
        val x0 = chunkX * 16
        for (x in 0 until size) for (y in 0 until size) for (z in 0 until size) {
            world.method_8652(class_2338(x0 + x, 64 + y, 1600 + z), stone.method_9564(), 2)
        }
        // For size 3 this is 1.5, which puts the ship at (1601.5, 65.5, 1601.5).
        val center = size / 2.0
        return world.createShip(slug, Vector3d(x0 + center, 64 + center, 1600 + center), chunkX, 100)
    }

    /** The player holds one [item] and right-clicks the [side] of the block at [target]. */
    fun useItemOn(item: class_1792, target: class_2338, side: class_2350 = class_2350.field_11036, by: class_3222 = player): class_1269 {
        by.setStackInHand(class_1268.field_5808, class_1799(item))
        return by.useOnBlock(target, side)
    }

    /** Places the block item [id] on top of the block below [pos]. */
    fun place(id: String, pos: class_2338, by: class_3222 = player): class_1269 = useItemOn(item(id), pos.method_10074(), by = by)

    /** Right-clicks the block at [pos] with an empty hand. */
    fun use(pos: class_2338, by: class_3222 = player): class_1269 {
        by.setStackInHand(class_1268.field_5808, class_1799.field_8037)
        return by.useOnBlock(pos, class_2350.field_11036)
    }

    /** A ship (named [name]) with an anchor on its hull; [by] links it to [slave] with a hub linker. */
    fun pairShip(slave: class_2338, name: String? = null, chunkX: Int = 100, by: class_3222 = player): LoadedServerShip {
        val ship = ship(null, chunkX)
        name?.let { ship.setAttachment(ShipInfoAttachment(customName = it)) }
        // On top of the middle column of a size 3 hull, whose top layer is y 66; other sizes would
        // leave it floating or inside the hull.
        val anchor = class_2338(chunkX * 16 + 1, 67, 1601)
        place("ship_anchor", anchor, by)
        by.setStackInHand(class_1268.field_5808, class_1799(item("hub_linker")))
        by.useOnBlock(anchor, class_2350.field_11036)
        by.useOnBlock(slave, class_2350.field_11036)
        return ship
    }

    /** Clicks into [field], deletes its text and types [text]. */
    fun retype(field: class_342, text: String) {
        client.click(field)
        // The cursor goes to the end first, so one backspace per character clears the whole field.
        client.pressKey(269) // END
        repeat(field.method_1882().length) { client.pressKey(259) } // BACKSPACE
        client.typeText(text)
    }

    /**
     * One tick after the command, so its effects are visible to the caller.
     */
    fun command(line: String, by: class_3222 = player): Int = server.runCommand(by, line).also { server.tick() }

    fun tick(count: Int = 1) = repeat(count) { server.tick() }

    fun click(label: String) = client.click(screen!!.button(label))

    fun chat(of: class_3222 = player): List<String> = of.messages.map { it.string }

    companion object {
        /**
         * The loader this JVM was started with, or null before the first start.
         */
        private var started: String? = null

        /** A plain full block standing in for the game's stone. */
        val stone: class_2248 by lazy {
            // Lazy, so the block is registered only once, on first use.
            class_2378.method_10230(class_7923.field_41175, class_2960("minecraft", "stone"), class_2248(class_4970.class_2251.method_9637()))
        }

        /** Once per JVM (one per test class): the loader starts from a config folder holding only [config]. */
        private fun start(loader: String, config: Map<String, String>) {
            // A later TestGame in the same JVM only checks the loader, so the config it passes is
            // never written.
            if (started != null) return check(started == loader) { "this JVM runs $started" }
            val dir = Paths.get("config")
            // Removes config files left by earlier runs, so only the given files exist.
            dir.toFile().deleteRecursively()
            Files.createDirectories(dir)
            config.forEach { (name, text) -> Files.writeString(dir.resolve(name), text) }
            when (loader) {
                "fabric" -> FabricLoader.getInstance().run {
                    runMain()
                    runClient()
                }
                "forge" -> ForgeHost.load(SRSForge::class.java)
            }
            // Set only after the loader has run, so a start that throws is tried again next time.
            started = loader
        }
    }
}
