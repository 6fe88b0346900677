// Stand-in for the ship host's RegisteredListener: a handle to a registered handler that can take it back.
package org.alrolio.core.api.event

fun interface RegisteredListener {
    fun unregister()
}
