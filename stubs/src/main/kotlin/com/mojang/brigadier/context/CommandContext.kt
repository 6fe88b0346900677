// Stand-in for Brigadier's CommandContext: the source and the input line a command runs with.
package com.mojang.brigadier.context

import com.mojang.brigadier.Command
import com.mojang.brigadier.tree.CommandNode

class CommandContext<S>(val source: S, val input: String, val nodes: List<CommandNode<S>>, val command: Command<S>?)
