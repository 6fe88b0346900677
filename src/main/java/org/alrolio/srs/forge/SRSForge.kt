/*
 * Registers the mod's blocks, block entity types, items and creative tab under the "srs"
 * namespace, then connects lifecycle, config, command and tick handlers. Every registry object is
 * declared as a deferred supplier, and the constructor attaches the four registers to the mod
 * event bus so that Forge runs those suppliers during registration. Common setup then copies the
 * resolved objects into shared static holders and starts the retrieval service, while client setup
 * registers packet handlers. Server ticks drive the two animators and the orphan cleanup, and
 * config load and reload events re-bake the config values.
 */
package org.alrolio.srs.forge

import net.minecraft.core.BlockPos
import net.minecraft.core.registries.Registries
import net.minecraft.network.chat.Component
import net.minecraft.world.item.BlockItem
import net.minecraft.world.item.CreativeModeTab
import net.minecraft.world.item.Item
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.SoundType
import net.minecraft.world.level.block.entity.BlockEntityType
import net.minecraft.world.level.block.state.BlockBehaviour
import net.minecraft.world.level.block.state.BlockState
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.event.RegisterCommandsEvent
import net.minecraftforge.event.TickEvent
import net.minecraftforge.eventbus.api.SubscribeEvent
import net.minecraftforge.fml.ModLoadingContext
import net.minecraftforge.fml.common.Mod
import net.minecraftforge.fml.config.ModConfig
import net.minecraftforge.fml.event.config.ModConfigEvent
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext
import net.minecraftforge.registries.DeferredRegister
import net.minecraftforge.registries.ForgeRegistries
import net.minecraftforge.registries.RegistryObject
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
import org.alrolio.srs.common.networking.SRSPackets
import org.alrolio.srs.common.util.BlockBlinkAnimator
import org.alrolio.srs.common.util.OrphanShipCleanup
import org.alrolio.srs.common.util.ShipTeleportAnimator

/**
 * Forge constructs this class once when the mod loads; the id matches the namespace string passed
 * to each DeferredRegister below.
 */
@Mod("srs")
@Suppress("unused")
class SRSForge {
    /**
     * A register only collects suppliers; nothing is created until it is attached to the mod event
     * bus in init and Forge fires its registration events.
     */
    private val BLOCKS: DeferredRegister<Block> = DeferredRegister.create(ForgeRegistries.BLOCKS, "srs")
    private val ITEMS: DeferredRegister<Item> = DeferredRegister.create(ForgeRegistries.ITEMS, "srs")
    private val BLOCK_ENTITIES: DeferredRegister<BlockEntityType<*>> = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "srs")
    private val CREATIVE_TABS: DeferredRegister<CreativeModeTab> = DeferredRegister.create(Registries.f_279569_, "srs")

    /**
     * All three blocks use the same property chain and values; each supplier runs once during
     * block registration, so editing one chain affects only that block.
     */
    private val HUB_CONTROLLER_REGISTRY: RegistryObject<Block> = BLOCKS.register("hub_controller") {
        HubControllerBlock(
            BlockBehaviour.Properties.m_284310_()
                .m_60913_(5.0F, 6.0F)
                .m_60918_(SoundType.f_56743_)
                .m_60999_()
                .m_60955_()
        )
    }

    private val HUB_SLAVE_REGISTRY: RegistryObject<Block> = BLOCKS.register("hub_slave") {
        HubSlaveBlock(
            BlockBehaviour.Properties.m_284310_()
                .m_60913_(5.0F, 6.0F)
                .m_60918_(SoundType.f_56743_)
                .m_60999_()
                .m_60955_()
        )
    }

    private val SHIP_ANCHOR_REGISTRY: RegistryObject<Block> = BLOCKS.register("ship_anchor") {
        ShipAnchorBlock(
            BlockBehaviour.Properties.m_284310_()
                .m_60913_(5.0F, 6.0F)
                .m_60918_(SoundType.f_56743_)
                .m_60999_()
                .m_60955_()
        )
    }

    /**
     * The supplier calls HUB_CONTROLLER_REGISTRY.get(). This works because Forge registers blocks
     * before block entity types. The type is built with only this one block passed in, and the
     * same pattern repeats for the slave and anchor types.
     */
    private val HUB_CONTROLLER_BE_REGISTRY: RegistryObject<BlockEntityType<HubControllerBlockEntity>> =
        BLOCK_ENTITIES.register("hub_controller") {
            BlockEntityType.Builder.m_155273_(
                { pos: BlockPos, state: BlockState -> HubControllerBlockEntity(pos, state) },
                HUB_CONTROLLER_REGISTRY.get()
            ).m_58966_(null)
        }

    private val HUB_SLAVE_BE_REGISTRY: RegistryObject<BlockEntityType<HubSlaveBlockEntity>> =
        BLOCK_ENTITIES.register("hub_slave") {
            BlockEntityType.Builder.m_155273_(
                { pos: BlockPos, state: BlockState -> HubSlaveBlockEntity(pos, state) },
                HUB_SLAVE_REGISTRY.get()
            ).m_58966_(null)
        }

    private val SHIP_ANCHOR_BE_REGISTRY: RegistryObject<BlockEntityType<ShipAnchorBlockEntity>> =
        BLOCK_ENTITIES.register("ship_anchor") {
            BlockEntityType.Builder.m_155273_(
                { pos: BlockPos, state: BlockState -> ShipAnchorBlockEntity(pos, state) },
                SHIP_ANCHOR_REGISTRY.get()
            ).m_58966_(null)
        }

    /**
     * The hub linker alone gets an extra m_41487_(1) call on its properties; the ship namer uses
     * the defaults.
     */
    private val SHIP_NAMER_REGISTRY: RegistryObject<Item> = ITEMS.register("ship_namer") {
        ShipNamerItem(Item.Properties())
    }

    private val HUB_LINKER_REGISTRY: RegistryObject<Item> = ITEMS.register("hub_linker") {
        HubLinkerItem(Item.Properties().m_41487_(1))
    }

    /**
     * Block items resolve their block inside the supplier, relying on blocks being registered
     * before items. Each shares its block's path, so "hub_controller" names both a block and an
     * item.
     */
    private val HUB_CONTROLLER_ITEM_REGISTRY: RegistryObject<Item> = ITEMS.register("hub_controller") {
        BlockItem(HUB_CONTROLLER_REGISTRY.get(), Item.Properties())
    }

    private val HUB_SLAVE_ITEM_REGISTRY: RegistryObject<Item> = ITEMS.register("hub_slave") {
        BlockItem(HUB_SLAVE_REGISTRY.get(), Item.Properties())
    }

    private val SHIP_ANCHOR_ITEM_REGISTRY: RegistryObject<Item> = ITEMS.register("ship_anchor") {
        BlockItem(SHIP_ANCHOR_REGISTRY.get(), Item.Properties())
    }

    /**
     * These lambdas run when the tab is built, after registration, so their get() calls resolve
     * registered items. A ship namer stack goes to m_257737_, and the lambda given to m_257501_
     * adds five entries in the order shown.
     */
    private val SRS_TAB: RegistryObject<CreativeModeTab> = CREATIVE_TABS.register("srs_tab") {
        CreativeModeTab.builder()
            .m_257941_(Component.m_237115_("itemGroup.srs"))
            .m_257737_{ ItemStack(SHIP_NAMER_REGISTRY.get()) }
            .m_257501_{_, output ->
                output.m_246326_(SHIP_NAMER_REGISTRY.get())
                output.m_246326_(HUB_CONTROLLER_ITEM_REGISTRY.get())
                output.m_246326_(HUB_SLAVE_ITEM_REGISTRY.get())
                output.m_246326_(SHIP_ANCHOR_ITEM_REGISTRY.get())
                output.m_246326_(HUB_LINKER_REGISTRY.get())
            }
            .m_257652_()
    }

    /**
     * Registers must be attached during construction because the registration events fire after
     * mod construction; attaching them later would miss those events.
     */
    init {
        val modEventBus = FMLJavaModLoadingContext.get().modEventBus
        BLOCKS.register(modEventBus)
        ITEMS.register(modEventBus)
        BLOCK_ENTITIES.register(modEventBus)
        CREATIVE_TABS.register(modEventBus)

        modEventBus.addListener(this::onCommonSetup)
        modEventBus.addListener(this::onClientSetup)
        modEventBus.addListener(this::onConfigLoad)
        modEventBus.addListener(this::onConfigReload)

        // Registering the instance routes the @SubscribeEvent methods below to the Forge game bus,
        // while the private listeners above receive only mod bus events.
        MinecraftForge.EVENT_BUS.register(this)

        SRSItems.init()

        // The COMMON spec is stored in srs-common.toml; its values become usable through
        // bakeConfig, which the load and reload listeners call.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, SRSForgeConfig.SPEC, "srs-common.toml")

        // Stores a callback on SRSCommands that re-bakes SRSForgeConfig whenever it is invoked,
        // the same step the file reload listener performs.
        SRSCommands.onConfigReload = {
            SRSForgeConfig.bakeConfig()
        }
    }

    /**
     * This runs after registration, so each get() returns a registered object. All static holders
     * are filled before ShipRetrievalService.init() is called. Of the items, only the ship namer
     * is copied into SRSItems.
     */
    private fun onCommonSetup(event: FMLCommonSetupEvent) {
        SRSItems.SHIP_NAMER = SHIP_NAMER_REGISTRY.get()

        SRSBlocks.HUB_CONTROLLER = HUB_CONTROLLER_REGISTRY.get()
        SRSBlocks.HUB_SLAVE = HUB_SLAVE_REGISTRY.get()
        SRSBlocks.SHIP_ANCHOR = SHIP_ANCHOR_REGISTRY.get()

        SRSBlockEntities.HUB_CONTROLLER = HUB_CONTROLLER_BE_REGISTRY.get()
        SRSBlockEntities.HUB_SLAVE = HUB_SLAVE_BE_REGISTRY.get()
        SRSBlockEntities.SHIP_ANCHOR = SHIP_ANCHOR_BE_REGISTRY.get()

        ShipRetrievalService.init()
    }

    /**
     * This event fires only on the client side, so client packet handlers are registered only
     * there.
     */
    private fun onClientSetup(event: FMLClientSetupEvent) {
        SRSPackets.registerClientHandlers()
    }

    /**
     * Baking comes first so the log line reports the values just loaded from the file.
     */
    private fun onConfigLoad(event: ModConfigEvent.Loading) {
        SRSForgeConfig.bakeConfig()
        println("[srs] Config loaded: language=${SRSForgeConfig.LANGUAGE.get().displayName} (${SRSForgeConfig.LANGUAGE.get().code}), commandPermission=${SRSForgeConfig.COMMAND_PERMISSION_LEVEL.get()}, adminPermission=${SRSForgeConfig.ADMIN_ACTIONS_PERMISSION_LEVEL.get()}, shipNamerEnabled=${SRSForgeConfig.SHIP_NAMER_ENABLED.get()}")
    }

    /**
     * Re-bakes when the config file changes at runtime; unlike the load message, this log reports
     * only the language.
     */
    private fun onConfigReload(event: ModConfigEvent.Reloading) {
        SRSForgeConfig.bakeConfig()
        println("[srs] Config reloaded: language=${SRSForgeConfig.LANGUAGE.get().displayName} (${SRSForgeConfig.LANGUAGE.get().code})")
        println("[srs] Note: Close and reopen GUIs to see language changes")
    }

    /**
     * Called each time the server builds its command tree, so the commands are added to every new
     * dispatcher.
     */
    @SubscribeEvent
    fun onRegisterCommands(event: RegisterCommandsEvent) {
        SRSCommands.register(event.dispatcher)
    }

    @SubscribeEvent
    fun onServerTick(event: TickEvent.ServerTickEvent) {
        // The server tick event fires in both the START and END phases. Filtering to END runs this
        // work once per tick, after the world has ticked.
        if (event.phase == TickEvent.Phase.END) {
            // Both animators are ticked for each level returned by m_129785_, while the orphan
            // cleanup runs once per tick for the whole server.
            event.server.m_129785_().forEach { level ->
                ShipTeleportAnimator.tick(level)
                BlockBlinkAnimator.tick(level)
            }
            OrphanShipCleanup.tick(event.server)
        }
    }

}
