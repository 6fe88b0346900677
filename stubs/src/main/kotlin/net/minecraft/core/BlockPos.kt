// Mojang name for Minecraft's BlockPos (class_2338), as Forge code names it.
package net.minecraft.core

typealias BlockPos = net.minecraft.class_2338
