// Mojang names for Minecraft's AbstractBlock (class_4970) and BlockState (class_2680), as Forge code names them.
package net.minecraft.world.level.block.state

typealias BlockBehaviour = net.minecraft.class_4970
typealias BlockState = net.minecraft.class_2680
