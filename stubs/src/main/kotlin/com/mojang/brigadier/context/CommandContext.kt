// Stand-in for Brigadier's CommandContext: the source a command runs with.
package com.mojang.brigadier.context

class CommandContext<S>(val source: S)
