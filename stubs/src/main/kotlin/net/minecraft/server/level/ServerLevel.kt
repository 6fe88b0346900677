// Mojang name for Minecraft's ServerWorld (class_3218), as Forge code names it.
package net.minecraft.server.level

typealias ServerLevel = net.minecraft.class_3218
