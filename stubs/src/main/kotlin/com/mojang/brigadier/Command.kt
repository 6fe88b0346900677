// Stand-in for Brigadier's Command: what a command node runs; returns the command's result.
package com.mojang.brigadier

import com.mojang.brigadier.context.CommandContext

fun interface Command<S> {
    fun run(context: CommandContext<S>): Int
}
