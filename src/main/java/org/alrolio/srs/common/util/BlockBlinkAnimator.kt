/*
 * Runs a short on-off blink on hub extension and ship anchor blocks by flipping their ACTIVE
 * block-state property on a wall-clock schedule. startBlink records an animation in a shared list
 * and turns the block on at once with a sound and particle burst. tick has to be called repeatedly
 * for a level; it works out from elapsed milliseconds which step each animation should be at, and
 * when the last step is reached it puts the saved state back and drops the entry. The query and
 * cancel functions look entries up by position alone, whatever the level.
 */
package org.alrolio.srs.common.util

import net.minecraft.class_2338
import net.minecraft.class_2398
import net.minecraft.class_3218
import net.minecraft.class_3417
import net.minecraft.class_3419
import org.alrolio.srs.common.block.HubSlaveBlock
import org.alrolio.srs.common.block.ShipAnchorBlock

object BlockBlinkAnimator {
    
    enum class BlockType {
        HUB_EXTENSION,
        SHIP_ANCHOR
    }
    
    /**
     * startTime is in System.currentTimeMillis() units, and blinkCount is the last step index
     * applied by tick, not how many toggles ran.
     */
    data class BlinkAnimation(
        val blockPos: class_2338,
        val level: class_3218,
        val startTime: Long,
        var blinkCount: Int = 0,
        val originalActiveState: Boolean,
        val blockType: BlockType
    )
    
    /**
     * Holds at most one entry per position, because startBlink removes any match before it adds.
     */
    private val activeAnimations = mutableListOf<BlinkAnimation>()
    private const val BLINK_INTERVAL_MS = 200L
    private const val TOTAL_BLINKS = 6 // 3 on, 3 off (except we start with TRUE)
    
    fun startBlink(level: class_3218, pos: class_2338) {
        val state = level.method_8320(pos)
        
        // The else branch returns from startBlink itself, so any other block is ignored.
        val blockType = when {
            state.method_26204() is HubSlaveBlock -> BlockType.HUB_EXTENSION
            state.method_26204() is ShipAnchorBlock -> BlockType.SHIP_ANCHOR
            else -> return
        }
        
        // Check current active state
        val hasActiveProperty = when (blockType) {
            BlockType.HUB_EXTENSION -> state.method_28498(HubSlaveBlock.ACTIVE)
            BlockType.SHIP_ANCHOR -> state.method_28498(ShipAnchorBlock.ACTIVE)
        }
        
        if (!hasActiveProperty) return
        
        // A blink still running keeps the state it started from
        val originalActiveState = activeAnimations.firstOrNull { it.blockPos == pos }?.originalActiveState ?: when (blockType) {
            BlockType.HUB_EXTENSION -> state.method_11654(HubSlaveBlock.ACTIVE)
            BlockType.SHIP_ANCHOR -> state.method_11654(ShipAnchorBlock.ACTIVE)
        }
        
        // Remove any existing animation for this position
        activeAnimations.removeIf { it.blockPos == pos }
        
        // Start new animation
        val animation = BlinkAnimation(
            blockPos = pos,
            level = level,
            startTime = System.currentTimeMillis(),
            blinkCount = 0,
            originalActiveState = originalActiveState,
            blockType = blockType
        )
        activeAnimations.add(animation)
        
        // Set to first "on" state immediately with particles
        setActiveState(animation, true)
        level.method_8396(null, pos, class_3417.field_14891, class_3419.field_15245, 0.5f, 1.2f)
        spawnInitialParticleBurst(level, pos)
    }
    
    fun tick(level: class_3218) {
        val currentTime = System.currentTimeMillis()
        val toRemove = mutableListOf<BlinkAnimation>()
        
        for (animation in activeAnimations) {
            if (animation.level != level) continue
            
            val elapsed = currentTime - animation.startTime
            // Steps are taken from elapsed time, not counted per call, so a late tick can skip
            // steps. For example, at 650 ms expected is 3 and blinkCount jumps from 1 to 3.
            val expectedBlinkCount = (elapsed / BLINK_INTERVAL_MS).toInt()
            
            if (expectedBlinkCount > animation.blinkCount && animation.blinkCount < TOTAL_BLINKS) {
                animation.blinkCount = expectedBlinkCount
                
                // Toggle state (on on even counts: 2, 4, 6... and off on odd counts: 1, 3, 5)
                val shouldBeActive = (animation.blinkCount % 2 == 0)
                setActiveState(animation, shouldBeActive)
                
                // Play sound; pitch rises with each "on" blink and falls with each "off" blink
                val pitch = if (shouldBeActive) 1.8f + (animation.blinkCount * 0.1f) else 1.2f - (animation.blinkCount * 0.05f)
                level.method_8396(
                    null, 
                    animation.blockPos, 
                    if (shouldBeActive) class_3417.field_14793.comp_349() else class_3417.field_14725.comp_349(),
                    class_3419.field_15245,
                    0.15f,
                    pitch
                )
                
                // Spawn particles for this blink
                spawnBlinkParticles(animation, shouldBeActive)
            }
            
            // Check if animation is complete
            if (animation.blinkCount >= TOTAL_BLINKS) {
                // Restore original state
                setActiveState(animation, animation.originalActiveState)
                level.method_8396(null, animation.blockPos, class_3417.field_14703, class_3419.field_15245, 0.4f, 1.0f)
                // Removal waits until after the loop because the list is being iterated.
                toRemove.add(animation)
            }
        }
        
        activeAnimations.removeAll(toRemove)
    }
    
    private fun setActiveState(animation: BlinkAnimation, active: Boolean) {
        val level = animation.level
        val pos = animation.blockPos
        // Reads the live state instead of a cached one. If the block was replaced by one without
        // ACTIVE, newState equals currentState and nothing is written.
        val currentState = level.method_8320(pos)
        
        val newState = when (animation.blockType) {
            BlockType.HUB_EXTENSION -> {
                if (currentState.method_28498(HubSlaveBlock.ACTIVE)) {
                    currentState.method_11657(HubSlaveBlock.ACTIVE, active)
                } else currentState
            }
            BlockType.SHIP_ANCHOR -> {
                if (currentState.method_28498(ShipAnchorBlock.ACTIVE)) {
                    currentState.method_11657(ShipAnchorBlock.ACTIVE, active)
                } else currentState
            }
        }
        
        if (newState != currentState) {
            // Flag 2 sends the change to clients without notifying neighbours. The write is
            // skipped when the value already matches.
            level.method_8652(pos, newState, 2)
        }
    }
    
    private fun spawnBlinkParticles(animation: BlinkAnimation, isOn: Boolean) {
        val level = animation.level
        val pos = animation.blockPos
        
        // More particles when turning on
        val particleCount = if (isOn) 8 else 5
        val particleType = if (isOn) class_2398.field_11207 else class_2398.field_29644
        
        for (i in 0 until particleCount) {
            // Offsets fall in [-0.6, 0.6) on x and z and [0, 1.2) on y, measured from the block
            // centre.
            val offsetX = (Math.random() - 0.5) * 1.2
            val offsetY = Math.random() * 1.2
            val offsetZ = (Math.random() - 0.5) * 1.2
            
            // Count 1 with zero spread places each particle exactly, and the last argument is its
            // speed.
            level.method_14199(
                particleType,
                pos.method_10263() + 0.5 + offsetX,
                pos.method_10264() + 0.5 + offsetY,
                pos.method_10260() + 0.5 + offsetZ,
                1,
                0.0, 0.0, 0.0,
                if (isOn) 0.03 else 0.01
            )
        }
        
        // Extra "pop" particles when activating
        if (isOn) {
            val count = 3
            for (i in 0 until count) {
                level.method_14199(
                    class_2398.field_28479,
                    pos.method_10263() + 0.5 + (Math.random() - 0.5) * 0.8,
                    pos.method_10264() + 0.5 + Math.random() * 0.8,
                    pos.method_10260() + 0.5 + (Math.random() - 0.5) * 0.8,
                    1, 0.0, 0.0, 0.0, 0.0
                )
            }
        }
    }
    
    private fun spawnInitialParticleBurst(level: class_3218, pos: class_2338) {
        // Big dramatic burst at start
        val count = 15
        for (i in 0 until count) {
            // The angle and radius pick a random point in a horizontal disc of radius 1.5 around
            // the centre.
            val angle = Math.random() * Math.PI * 2
            val radius = Math.random() * 1.5
            val offsetX = Math.cos(angle) * radius
            val offsetZ = Math.sin(angle) * radius
            val offsetY = Math.random() * 1.5
            
            level.method_14199(
                class_2398.field_22246,
                pos.method_10263() + 0.5 + offsetX,
                pos.method_10264() + 0.5 + offsetY,
                pos.method_10260() + 0.5 + offsetZ,
                1, 0.0, 0.1, 0.0, 0.05
            )
        }
    }
    
    fun isBlinking(pos: class_2338): Boolean {
        return activeAnimations.any { it.blockPos == pos }
    }
    
    fun cancelAnimation(pos: class_2338) {
        // Drops the entry without restoring originalActiveState, so the block keeps whatever
        // ACTIVE value it last had.
        activeAnimations.removeIf { it.blockPos == pos }
    }
    
    fun getRemainingTime(pos: class_2338): Long {
        val animation = activeAnimations.firstOrNull { it.blockPos == pos } ?: return 0L
        // Gives 1200 ms in total. At 500 ms elapsed this returns 700, and it is clamped to 0 once
        // time has run out but tick has not yet removed the entry.
        val totalDuration = BLINK_INTERVAL_MS * TOTAL_BLINKS
        val elapsed = System.currentTimeMillis() - animation.startTime
        return (totalDuration - elapsed).coerceAtLeast(0L)
    }
}
