// Mojang name for Minecraft's Text (class_2561), as Forge code names it.
package net.minecraft.network.chat

typealias Component = net.minecraft.class_2561
