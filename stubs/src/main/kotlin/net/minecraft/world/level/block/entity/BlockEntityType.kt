// Mojang name for Minecraft's BlockEntityType (class_2591), as Forge code names it.
package net.minecraft.world.level.block.entity

typealias BlockEntityType<T> = net.minecraft.class_2591<T>
