// Mojang names for Minecraft's item classes, as Forge code names them.
package net.minecraft.world.item

typealias Item = net.minecraft.class_1792
typealias BlockItem = net.minecraft.class_1747
typealias ItemStack = net.minecraft.class_1799
typealias CreativeModeTab = net.minecraft.class_1761
