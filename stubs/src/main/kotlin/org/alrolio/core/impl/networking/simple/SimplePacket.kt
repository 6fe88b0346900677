// Stand-in for the ship host's SimplePacket: marker for packet classes sent through SimplePacketNetworking.
package org.alrolio.core.impl.networking.simple

interface SimplePacket
