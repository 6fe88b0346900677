// Mojang names for Minecraft's Block (class_2248) and BlockSoundGroup (class_2498), as Forge code names them.
package net.minecraft.world.level.block

typealias Block = net.minecraft.class_2248
typealias SoundType = net.minecraft.class_2498
