// Stand-in for Brigadier's CommandDispatcher: registers literal trees and executes a typed line by walking the
// literals word by word (skipping nodes whose requirement the source fails) and running the last node's command.
package com.mojang.brigadier

import com.mojang.brigadier.builder.LiteralArgumentBuilder
import com.mojang.brigadier.context.CommandContext
import com.mojang.brigadier.exceptions.CommandSyntaxException
import com.mojang.brigadier.tree.CommandNode
import com.mojang.brigadier.tree.LiteralCommandNode
import com.mojang.brigadier.tree.RootCommandNode

class CommandDispatcher<S>(val root: RootCommandNode<S> = RootCommandNode()) {

    fun register(command: LiteralArgumentBuilder<S>): LiteralCommandNode<S> {
        val node = command.build()
        root.addChild(node)
        return root.getChild(node.name) as LiteralCommandNode<S>
    }

    /**
     * Only literal nodes are matched here, word by word on single spaces, and the context holds
     * only the source; Brigadier also parses argument nodes and follows redirects.
     */
    fun execute(input: String, source: S): Int {
        var node: CommandNode<S> = root
        var cursor = 0
        while (cursor < input.length) {
            if (node !== root) {
                if (input[cursor] != ' ') throw fail("Expected whitespace to end one argument, but found trailing data", input, cursor)
                cursor++
            }
            val end = input.indexOf(' ', cursor).let { if (it < 0) input.length else it }
            val child = node.getChild(input.substring(cursor, end))?.takeIf { it.canUse(source) }
                ?: throw fail(if (node === root) "Unknown command" else "Incorrect argument for command", input, cursor)
            node = child
            cursor = end
        }
        val command = node.command ?: throw fail("Unknown command", input, cursor)
        return command.run(CommandContext(source))
    }

    private fun fail(message: String, input: String, cursor: Int) = CommandSyntaxException(message, input, cursor)
}
