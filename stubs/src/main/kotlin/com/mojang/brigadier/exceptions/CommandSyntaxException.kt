// Stand-in for Brigadier's CommandSyntaxException: a parse/dispatch failure with the input and the cursor position.
package com.mojang.brigadier.exceptions

class CommandSyntaxException(val rawMessage: String, val input: String? = null, val cursor: Int = -1) :
    Exception(rawMessage, null, false, false) {

    /** "<message> at position <cursor>: ...<up to 10 chars before the cursor><--[HERE]", as Brigadier writes it. */
    override val message: String
        get() {
            val context = getContext() ?: return rawMessage
            return "$rawMessage at position $cursor: $context"
        }

    fun getContext(): String? {
        if (input == null || cursor < 0) return null
        val at = minOf(input.length, cursor)
        return (if (at > 10) "..." else "") + input.substring(maxOf(0, at - 10), at) + "<--[HERE]"
    }
}
