// Stand-in for the ship host's IPlayer: the host-neutral view of a player (the networking hands it to server handlers).
package org.alrolio.core.apigame.world

interface IPlayer
