// Stand-in for Brigadier's command tree: CommandNode, LiteralCommandNode and RootCommandNode.
package com.mojang.brigadier.tree

import com.mojang.brigadier.Command
import java.util.function.Predicate

abstract class CommandNode<S>(var command: Command<S>?, val requirement: Predicate<S>) {
    private val childNodes = LinkedHashMap<String, CommandNode<S>>()

    abstract val name: String
    val children: Collection<CommandNode<S>> get() = childNodes.values

    fun getChild(name: String): CommandNode<S>? = childNodes[name]
    fun canUse(source: S): Boolean = requirement.test(source)

    /** Adds a child; a child of the same name is merged (its command and children added to the existing one). */
    fun addChild(node: CommandNode<S>) {
        val existing = childNodes[node.name]
        if (existing == null) {
            childNodes[node.name] = node
        } else {
            if (node.command != null) existing.command = node.command
            node.children.forEach { existing.addChild(it) }
        }
    }
}

class LiteralCommandNode<S>(val literal: String, command: Command<S>?, requirement: Predicate<S>) :
    CommandNode<S>(command, requirement) {
    override val name: String get() = literal
}

class RootCommandNode<S> : CommandNode<S>(null, Predicate { true }) {
    override val name: String get() = ""
}
