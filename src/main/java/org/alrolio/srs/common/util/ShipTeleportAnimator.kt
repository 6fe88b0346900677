/*
 * Runs a timed, server-side teleport sequence for ships, with particles and sounds before and
 * after the move. startAnimation records a TeleportAnimation in a map keyed by ship id and plays
 * the opening burst at once. tick must then be called repeatedly to move each entry through phases
 * 0 to 3, compare elapsed wall-clock time with SRSConfig durations, perform the teleport in phase
 * 2, and drop finished entries. The ship size is measured once at the start, and that cached size
 * scales every later particle count and sound.
 */
package org.alrolio.srs.common.util

import kotlin.math.cos
import kotlin.math.sin
import org.joml.Quaterniond
import org.joml.Vector3d
import org.alrolio.core.api.ships.LoadedServerShip
import org.alrolio.mod.common.AlroLioMod
import org.alrolio.mod.common.shipObjectWorld
import org.alrolio.srs.common.config.SRSConfig
import net.minecraft.class_2338
import net.minecraft.class_2394
import net.minecraft.class_2398
import net.minecraft.class_3218
import net.minecraft.class_3417
import net.minecraft.class_3419

/**
 * Server-side teleportation animation system
 *
 * Animation phases:
 * 0. Sound warning + particle burst around the ship
 * 1. Particles spawned around the ship
 * 2. Instant teleport (single tick)
 * 3. Arrival sound + particles at the new position
 */
object ShipTeleportAnimator {

    /**
     * Per-ship animation state. startTime is reset at each phase change, so elapsed time in tick
     * is always measured from the start of the current phase, not from the start of the whole
     * sequence.
     */
    data class TeleportAnimation(
        val shipId: Long,
        var startTime: Long,
        val startPos: Vector3d,
        val targetPos: Vector3d,
        val targetRotation: Quaterniond,
        var phase: Int = 0,
        val level: class_3218,
        val shipSizeX: Double,
        val shipSizeY: Double,
        val shipSizeZ: Double
    )

    /**
     * Holds at most one animation per ship id; calling startAnimation again for the same ship
     * replaces the entry and restarts at phase 0.
     */
    private val activeAnimations = mutableMapOf<Long, TeleportAnimation>()

    // Phase 2 takes no time: the teleport happens in a single tick
    private const val PHASE_2_DURATION = 0L

    /**
     * Start teleport animation
     */
    fun startAnimation(
        ship: LoadedServerShip,
        targetPos: Vector3d,
        targetRotation: Quaterniond,
        level: class_3218
    ) {
        val shipId = ship.id
        // Copied so that later changes to the ship transform do not alter the recorded start
        // position.
        val startPos = Vector3d(ship.transform.positionInWorld)

        // Calculate ship size
        val (sizeX, sizeY, sizeZ) = calculateShipSize(ship)

        val animation = TeleportAnimation(
            shipId = shipId,
            startTime = System.currentTimeMillis(),
            startPos = startPos,
            targetPos = targetPos,
            targetRotation = targetRotation,
            phase = 0,
            level = level,
            shipSizeX = sizeX,
            shipSizeY = sizeY,
            shipSizeZ = sizeZ
        )

        activeAnimations[shipId] = animation
        // Phase 0 effects play inside startAnimation, so the phase 0 timer counts from this call
        // and tick only waits out the remaining duration.
        playPhase0Effects(ship, level, animation)
    }

    /**
     * Update animation states (called every game tick)
     */
    fun tick(level: class_3218) {
        // System milliseconds, so config durations are compared as milliseconds regardless of
        // server tick rate.
        val currentTime = System.currentTimeMillis()
        // Finished ids are collected and removed after the loop, because removing from
        // activeAnimations while iterating it would throw ConcurrentModificationException.
        val toRemove = mutableListOf<Long>()

        for ((shipId, animation) in activeAnimations) {
            val elapsed = currentTime - animation.startTime
            val ship = level.shipObjectWorld.loadedShips.getById(shipId)
            // A ship that is no longer loaded is dropped without being teleported.
            if (ship == null) {
                toRemove.add(shipId)
                continue
            }

            // Use config values for durations
            val config = SRSConfig

            when (animation.phase) {
                0 -> {
                    // Phase 0: Wait after the initial particle burst
                    if (elapsed >= config.teleportAnimationPhase0Duration) {
                        animation.phase = 1
                        // Restarting the clock makes the next phase's elapsed start near zero.
                        animation.startTime = currentTime
                    }
                }
                1 -> {
                    // Phase 1: Smoke particles around the ship, increasing over time
                    val fadeProgress = (elapsed.toFloat() / config.teleportAnimationPhase1Duration).coerceIn(0f, 1f)

                    // Spawn particles around the ship based on actual size
                    if (level.method_8510() % 2 == 0L) { // Every 100ms (every second tick)
                        // The count grows from 20 at progress 0 to 40 at progress 1; with
                        // intensity 1.5 that becomes 30 to 60 before size scaling.
                        val baseCount = (20 * (1f + fadeProgress)).toInt()
                        val particleCount = (baseCount * config.teleportAnimationIntensity).toInt()
                        spawnFadeParticles(ship, level, particleCount, class_2398.field_11251, animation.shipSizeX, animation.shipSizeY, animation.shipSizeZ)
                    }

                    // Checked after spawning, so the final phase 1 tick still emits particles
                    // before switching.
                    if (elapsed >= config.teleportAnimationPhase1Duration) {
                        animation.phase = 2
                        animation.startTime = currentTime
                    }
                }
                2 -> {
                    // Phase 2: Actual teleport
                    performTeleport(ship, animation.level, animation.targetPos, animation.targetRotation)
                    animation.phase = 3
                    animation.startTime = currentTime

                    // Play arrival effects
                    playPhase3Effects(ship, level, animation)
                }
                3 -> {
                    // Phase 3: Particles at the new position, decreasing over time
                    val fadeProgress = (elapsed.toFloat() / config.teleportAnimationPhase3Duration).coerceIn(0f, 1f)

                    // Spawn particles that fade based on actual size
                    if (level.method_8510() % 2 == 0L) {
                        // The count shrinks from 30 at progress 0 to 6 at progress 1 (30 × 0.2).
                        val baseCount = (30 * (1f - fadeProgress * 0.8f)).toInt()
                        val particleCount = (baseCount * config.teleportAnimationIntensity).toInt()
                        spawnFadeParticles(ship, level, particleCount, class_2398.field_29642, animation.shipSizeX, animation.shipSizeY, animation.shipSizeZ)
                    }

                    if (elapsed >= config.teleportAnimationPhase3Duration) {
                        // The entry stays active through the last phase 3 tick and is removed once
                        // its duration has passed.
                        toRemove.add(shipId)
                    }
                }
            }
        }

        // Removal happens here, after iteration finishes.
        toRemove.forEach { activeAnimations.remove(it) }
    }

    /**
     * Spawn particles with fade effect based on ship size
     */
    private fun spawnFadeParticles(
        ship: LoadedServerShip,
        level: class_3218,
        count: Int,
        particleType: class_2394,
        sizeX: Double,
        sizeY: Double,
        sizeZ: Double
    ) {
        val shipPos = ship.transform.positionInWorld

        // Scale particle count based on ship size
        val shipVolume = sizeX * sizeY * sizeZ
        // Volume is divided by 1000 and clamped; 20×10×30 = 6000 gives 6, clamped to 5.0. Since
        // calculateShipSize never returns a side below 10, the volume is at least 1000 and the
        // factor at least 1.0.
        val scaleFactor = (shipVolume / 1000.0).coerceIn(0.5, 5.0) // Clamp between 0.5x and 5x

        // For example, count 40 at factor 2.5 gives 100 particles.
        val scaledCount = (count * scaleFactor).toInt()

        repeat(scaledCount) {
            // X and Z are centred on the ship position across its width, while Y only goes upward
            // from the ship position to its height.
            val offsetX = (Math.random() - 0.5) * sizeX
            val offsetY = Math.random() * sizeY
            val offsetZ = (Math.random() - 0.5) * sizeZ

            level.method_14199(
                particleType,
                shipPos.x() + offsetX,
                shipPos.y() + offsetY,
                shipPos.z() + offsetZ,
                1,
                0.0, 0.0, 0.0,
                0.05
            )
        }
    }

    /**
     * Phase 0: Initial burst of particles scaled by ship size
     */
    private fun playPhase0Effects(ship: LoadedServerShip, level: class_3218, animation: TeleportAnimation) {
        val config = SRSConfig
        val shipPos = ship.transform.positionInWorld
        val centerX = shipPos.x()
        val centerY = shipPos.y()
        val centerZ = shipPos.z()

        val sizeX = animation.shipSizeX
        val sizeY = animation.shipSizeY
        val sizeZ = animation.shipSizeZ
        // Only the horizontal extents feed the ring radius; height sets the vertical spread.
        val avgSize = (sizeX + sizeZ) / 2.0

        // Scale effects based on ship volume
        val shipVolume = sizeX * sizeY * sizeZ
        val scaleFactor = (shipVolume / 1000.0).coerceIn(0.5, 5.0)

        // Particle burst in a ring around the ship
        val baseCount = 50
        val particleCount = (baseCount * config.teleportAnimationIntensity * scaleFactor).toInt()
        repeat(particleCount) {
            val angle = Math.random() * Math.PI * 2
            // Radius falls between 0.3 and 0.6 of avgSize, giving a ring rather than a filled
            // disc.
            val radius = avgSize * 0.3 + Math.random() * avgSize * 0.3
            val offsetX = cos(angle) * radius
            val offsetZ = sin(angle) * radius
            // Vertical offset ranges from half the height below the centre to half above it.
            val offsetY = (Math.random() * sizeY) - sizeY * 0.5

            level.method_14199(
                class_2398.field_11214,
                centerX + offsetX,
                centerY + offsetY,
                centerZ + offsetZ,
                1,
                0.0, 0.0, 0.0,
                0.2
            )
        }

        // Sound effect scaled by ship size
        val soundVolume = (shipVolume / 1000.0).coerceIn(0.5, 3.0).toFloat()
        // The factor is clamped to 0.8–1.5 before inversion; a factor of 1.0 gives pitch 1.0, and
        // any factor of 1.5 or more gives about 0.67, so larger ships sound lower.
        val soundPitch = (1.0 / scaleFactor.coerceIn(0.8, 1.5)).toFloat()
        level.method_8396(
            null,
            class_2338(centerX.toInt(), centerY.toInt(), centerZ.toInt()),
            class_3417.field_14879,
            class_3419.field_15245,
            soundVolume,
            soundPitch
        )
    }

    /**
     * Phase 3: Arrival particles scaled by ship size
     */
    private fun playPhase3Effects(ship: LoadedServerShip, level: class_3218, animation: TeleportAnimation) {
        val config = SRSConfig
        val shipPos = ship.transform.positionInWorld
        val centerX = shipPos.x()
        val centerY = shipPos.y()
        val centerZ = shipPos.z()

        val sizeX = animation.shipSizeX
        val sizeY = animation.shipSizeY
        val sizeZ = animation.shipSizeZ
        val avgSize = (sizeX + sizeZ) / 2.0

        // Scale effects based on ship volume
        val shipVolume = sizeX * sizeY * sizeZ
        val scaleFactor = (shipVolume / 1000.0).coerceIn(0.5, 5.0)

        // Arrival particle burst in a ring around the ship
        val baseCount = 30
        val particleCount = (baseCount * config.teleportAnimationIntensity * scaleFactor).toInt()
        repeat(particleCount) {
            val angle = Math.random() * Math.PI * 2
            // The arrival ring is tighter, between 0.2 and 0.45 of avgSize.
            val radius = avgSize * 0.2 + Math.random() * avgSize * 0.25
            val offsetX = cos(angle) * radius
            val offsetZ = sin(angle) * radius
            // Vertical offset ranges from a quarter of the height below the centre to three
            // quarters above it.
            val offsetY = (Math.random() * sizeY) - sizeY * 0.25

            level.method_14199(
                class_2398.field_11207,
                centerX + offsetX,
                centerY + offsetY,
                centerZ + offsetZ,
                1,
                0.0, 0.0, 0.0,
                0.1
            )
        }

        // Scaled arrival sound
        val soundVolume = (shipVolume / 1000.0).coerceIn(0.5, 2.5).toFloat()
        // The pitch is higher than on departure: 1.2 at a factor of 1.0, down to about 0.86 once
        // the factor reaches 1.4.
        val soundPitch = (1.2 / scaleFactor.coerceIn(0.9, 1.4)).toFloat()
        level.method_8396(
            null,
            class_2338(centerX.toInt(), centerY.toInt(), centerZ.toInt()),
            class_3417.field_14703,
            class_3419.field_15245,
            soundVolume,
            soundPitch
        )
    }

    /**
     * Perform the actual teleport
     */
    private fun performTeleport(
        ship: LoadedServerShip,
        level: class_3218,
        targetPos: Vector3d,
        targetRotation: Quaterniond
    ) {
        // The ship is moved to the stored target position and rotation, with two zero vectors as
        // the remaining teleport data.
        AlroLioMod.vsCore.teleportShip(
            level.shipObjectWorld,
            ship,
            AlroLioMod.vsCore.newShipTeleportData(
                targetPos,
                targetRotation,
                Vector3d(0.0, 0.0, 0.0),
                Vector3d(0.0, 0.0, 0.0)
            )
        )
    }

    /**
     * Check if a ship is currently animating
     */
    fun isAnimating(shipId: Long): Boolean = activeAnimations.containsKey(shipId)

    /**
     * Cancel animation for a ship
     */
    fun cancelAnimation(shipId: Long) {
        // Once the entry is removed, tick no longer sees the ship; cancelling before phase 2 means
        // no teleport happens.
        activeAnimations.remove(shipId)
    }

    /**
     * Calculate ship bounding box size
     * Returns Triple of (sizeX, sizeY, sizeZ) with minimum size of 10
     */
    private fun calculateShipSize(ship: Any): Triple<Double, Double, Double> {
        // The bounding box is read by reflection: getWorldAABB on the ship, then six accessor
        // methods on the result. Any exception, including a failed cast to Double, falls back to a
        // 10×10×10 box. Each span is raised to at least 10, so a span of 4 becomes 10 while 25
        // stays 25.
        return try {
            val shipClass = ship.javaClass
            val worldAABBMethod = shipClass.getMethod("getWorldAABB")
            val shipBounds = worldAABBMethod.invoke(ship)

            val boundsClass = shipBounds.javaClass
            val minX = boundsClass.getMethod("minX").invoke(shipBounds) as Double
            val maxX = boundsClass.getMethod("maxX").invoke(shipBounds) as Double
            val minY = boundsClass.getMethod("minY").invoke(shipBounds) as Double
            val maxY = boundsClass.getMethod("maxY").invoke(shipBounds) as Double
            val minZ = boundsClass.getMethod("minZ").invoke(shipBounds) as Double
            val maxZ = boundsClass.getMethod("maxZ").invoke(shipBounds) as Double

            val sizeX = (maxX - minX).coerceAtLeast(10.0)
            val sizeY = (maxY - minY).coerceAtLeast(10.0)
            val sizeZ = (maxZ - minZ).coerceAtLeast(10.0)

            Triple(sizeX, sizeY, sizeZ)
        } catch (e: Exception) {
            // Default size if we can't get AABB
            Triple(10.0, 10.0, 10.0)
        }
    }
}
