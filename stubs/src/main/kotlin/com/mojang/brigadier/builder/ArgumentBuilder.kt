// Stand-in for Brigadier's ArgumentBuilder and LiteralArgumentBuilder: build command nodes with children,
// a requirement and a command.
package com.mojang.brigadier.builder

import com.mojang.brigadier.Command
import com.mojang.brigadier.tree.CommandNode
import com.mojang.brigadier.tree.LiteralCommandNode
import java.util.function.Predicate

/**
 * Unlike Brigadier's builder, this one has no redirect, fork or forward; then() builds the child
 * at once, as Brigadier does.
 */
abstract class ArgumentBuilder<S, T : ArgumentBuilder<S, T>> {
    protected val arguments: MutableList<CommandNode<S>> = mutableListOf()
    var command: Command<S>? = null
        private set
    var requirement: Predicate<S> = Predicate { true }
        private set

    protected abstract fun getThis(): T

    fun then(argument: ArgumentBuilder<S, *>): T = getThis().also { arguments += argument.build() }
    fun executes(command: Command<S>?): T = getThis().also { this.command = command }
    fun requires(requirement: Predicate<S>): T = getThis().also { this.requirement = requirement }

    abstract fun build(): CommandNode<S>
}

class LiteralArgumentBuilder<S> private constructor(val literal: String) : ArgumentBuilder<S, LiteralArgumentBuilder<S>>() {
    override fun getThis() = this

    override fun build(): LiteralCommandNode<S> =
        LiteralCommandNode(literal, command, requirement).also { node -> arguments.forEach { node.addChild(it) } }

    companion object {
        @JvmStatic fun <S> literal(name: String): LiteralArgumentBuilder<S> = LiteralArgumentBuilder(name)
    }
}
