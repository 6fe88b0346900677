// Stand-in for the ship host's RegisteredListener: a handle to a registered handler.
package org.alrolio.core.api.event

interface RegisteredListener
