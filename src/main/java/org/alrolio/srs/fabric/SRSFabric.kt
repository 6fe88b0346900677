/*
 * Fabric entry point that registers the mod's content and server hooks when the mod loads. It
 * starts the service and loads config, registers three blocks, then block entity types bound to
 * those blocks, then a block item for each block plus two standalone items. The registered
 * instances are stored in shared holder fields for other code. It then builds a creative tab with
 * five entries, hooks command registration with a config-reload callback, and adds two
 * end-of-server-tick listeners: one drives per-level animations and one runs orphan ship cleanup.
 * Order matters, because later steps take the block instances returned by earlier registrations.
 */
package org.alrolio.srs.fabric

import net.fabricmc.api.ModInitializer
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup
import net.fabricmc.fabric.api.`object`.builder.v1.block.entity.FabricBlockEntityTypeBuilder
import net.minecraft.class_1747
import net.minecraft.class_1761
import net.minecraft.class_1792
import net.minecraft.class_1799
import net.minecraft.class_2378
import net.minecraft.class_2498
import net.minecraft.class_2561
import net.minecraft.class_2960
import net.minecraft.class_4970
import net.minecraft.class_7923

import org.alrolio.srs.common.ShipRetrievalService
import org.alrolio.srs.common.block.HubControllerBlock
import org.alrolio.srs.common.block.HubControllerBlockEntity
import org.alrolio.srs.common.block.HubSlaveBlock
import org.alrolio.srs.common.block.HubSlaveBlockEntity
import org.alrolio.srs.common.block.SRSBlockEntities
import org.alrolio.srs.common.block.SRSBlocks
import org.alrolio.srs.common.block.ShipAnchorBlock
import org.alrolio.srs.common.block.ShipAnchorBlockEntity
import org.alrolio.srs.common.command.SRSCommands
import org.alrolio.srs.common.item.HubLinkerItem
import org.alrolio.srs.common.item.SRSItems
import org.alrolio.srs.common.item.ShipNamerItem
import org.alrolio.srs.common.util.BlockBlinkAnimator
import org.alrolio.srs.common.util.OrphanShipCleanup
import org.alrolio.srs.common.util.ShipTeleportAnimator

class SRSFabric : ModInitializer {

    /**
     * Fabric calls this once at mod load, through the ModInitializer contract.
     */
    override fun onInitialize() {
        ShipRetrievalService.init()
        SRSFabricConfig.load()
        // All three blocks use the same settings chain under the srs namespace; the instance
        // returned by registration is the one every later step must reuse.
        val hubControllerBlock = class_2378.method_10230(class_7923.field_41175, class_2960("srs", "hub_controller"), HubControllerBlock(class_4970.class_2251.method_9637().method_9629(5.0f, 6.0f).method_9626(class_2498.field_11533).method_29292().method_22488()))
        val hubSlaveBlock = class_2378.method_10230(class_7923.field_41175, class_2960("srs", "hub_slave"), HubSlaveBlock(class_4970.class_2251.method_9637().method_9629(5.0f, 6.0f).method_9626(class_2498.field_11533).method_29292().method_22488()))
        val shipAnchorBlock = class_2378.method_10230(class_7923.field_41175, class_2960("srs", "ship_anchor"), ShipAnchorBlock(class_4970.class_2251.method_9637().method_9629(5.0f, 6.0f).method_9626(class_2498.field_11533).method_29292().method_22488()))

        // Each block entity type is built from its entity constructor and the registered block
        // above, so these lines must follow the block registrations.
        val hubControllerBE = class_2378.method_10230(class_7923.field_41181, class_2960("srs", "hub_controller"), FabricBlockEntityTypeBuilder.create(::HubControllerBlockEntity, hubControllerBlock).build())
        val hubSlaveBE = class_2378.method_10230(class_7923.field_41181, class_2960("srs", "hub_slave"), FabricBlockEntityTypeBuilder.create(::HubSlaveBlockEntity, hubSlaveBlock).build())
        val shipAnchorBE = class_2378.method_10230(class_7923.field_41181, class_2960("srs", "ship_anchor"), FabricBlockEntityTypeBuilder.create(::ShipAnchorBlockEntity, shipAnchorBlock).build())

        // Store registered blocks and block entities
        SRSBlocks.HUB_CONTROLLER = hubControllerBlock
        // The holders are filled only after registration, so code reading them gets the same
        // instances the registries hold.
        SRSBlocks.HUB_SLAVE = hubSlaveBlock
        SRSBlocks.SHIP_ANCHOR = shipAnchorBlock
        SRSBlockEntities.HUB_CONTROLLER = hubControllerBE
        SRSBlockEntities.HUB_SLAVE = hubSlaveBE
        SRSBlockEntities.SHIP_ANCHOR = shipAnchorBE

        // Register items
        SRSItems.SHIP_NAMER = class_2378.method_10230(class_7923.field_41178, class_2960("srs", "ship_namer"), ShipNamerItem(class_1792.class_1793()))
        // The hub linker gets one extra item setting and is stored in no holder field, so the tab
        // below fetches it back from the item registry by this same id.
        class_2378.method_10230(class_7923.field_41178, class_2960("srs", "hub_linker"), HubLinkerItem(class_1792.class_1793().method_7889(1)))
        // The block items reuse the block ids, so each block and its item share a name across the
        // two registries.
        class_2378.method_10230(class_7923.field_41178, class_2960("srs", "hub_controller"), class_1747(hubControllerBlock, class_1792.class_1793()))
        class_2378.method_10230(class_7923.field_41178, class_2960("srs", "hub_slave"), class_1747(hubSlaveBlock, class_1792.class_1793()))
        class_2378.method_10230(class_7923.field_41178, class_2960("srs", "ship_anchor"), class_1747(shipAnchorBlock, class_1792.class_1793()))

        // Runs after SHIP_NAMER is assigned, so that holder is already set when init executes.
        SRSItems.init()

        // Register creative tab for SRS items
        SRS_TAB = FabricItemGroup.builder()
            .method_47321(class_2561.method_43471("itemGroup.srs"))
            .method_47320 { class_1799(SRSItems.SHIP_NAMER) }
            .method_47317 { _, entries ->
                entries.method_45421(SRSItems.SHIP_NAMER)  // Ship Namer first
                entries.method_45421(hubControllerBlock)   // Hub Controller second
                entries.method_45421(hubSlaveBlock)        // Hub Slave third
                entries.method_45421(shipAnchorBlock)      // Ship Anchor fourth
                // The lookup runs when the tab's entries are built, and its id must match the
                // hub_linker registration above.
                entries.method_45421(class_7923.field_41178.method_10223(class_2960("srs", "hub_linker")))  // Hub Linker last
            }
            .method_47324()
        // The tab is kept in the companion field as well as being registered, so other code can
        // reach it.
        class_2378.method_10230(class_7923.field_44687, class_2960("srs", "srs_tab"), SRS_TAB)

        // Register commands
        CommandRegistrationCallback.EVENT.register { dispatcher, _, _ -> SRSCommands.register(dispatcher) }
        // A config reload triggered through the commands reuses the same load call as startup.
        SRSCommands.onConfigReload = { SRSFabricConfig.load() }

        // Register teleport animation ticker
        ServerTickEvents.END_SERVER_TICK.register { server ->
            server.method_3738().forEach { level ->
                ShipTeleportAnimator.tick(level)
                // On every server tick, both animators run once for each level the server reports,
                // after that tick's own work.
                BlockBlinkAnimator.tick(level)
            }
        }

        // Register orphan ship cleanup
        ServerTickEvents.END_SERVER_TICK.register { server ->
            OrphanShipCleanup.tick(server)
        }
    }

    /**
     * SRS_TAB is lateinit, so reading it before onInitialize assigns it throws an exception.
     */
    companion object {
        // Define creative tab for SRS
        lateinit var SRS_TAB: class_1761
    }
}
