/*
 * Keeps a shared list of short on-screen messages and draws them stacked at the top centre of the
 * screen. The show methods append an entry whose expiry lies two, three or four seconds ahead,
 * depending on kind. When called, render first drops expired entries and then draws the rest in
 * insertion order. Every access locks the list itself, so adds from any thread cannot interleave
 * with render's pruning and iteration.
 */
package org.alrolio.srs.common.util

import net.minecraft.class_310
import net.minecraft.class_332

object ToastManager {
    
    private data class Toast(
        val message: String,
        val type: ToastType,
        val endTime: Long
    )
    
    private enum class ToastType {
        SUCCESS, ERROR, WARNING
    }
    
    private val toasts = mutableListOf<Toast>()
    
    fun showSuccess(message: String) {
        synchronized(toasts) {
            toasts.add(Toast(message, ToastType.SUCCESS, System.currentTimeMillis() + 2000))
        }
    }
    
    fun showError(message: String) {
        synchronized(toasts) {
            toasts.add(Toast(message, ToastType.ERROR, System.currentTimeMillis() + 3000))
        }
    }
    
    fun showWarning(message: String) {
        synchronized(toasts) {
            toasts.add(Toast(message, ToastType.WARNING, System.currentTimeMillis() + 4000))
        }
    }
    
    fun render(guiGraphics: class_332, width: Int) {
        synchronized(toasts) {
            val currentTime = System.currentTimeMillis()
            // Entries are removed only here, so shown messages pile up in the list until render
            // next runs.
            toasts.removeIf { it.endTime < currentTime }
            
            val font = class_310.method_1551().field_1772
            
            var yOffset = 10
            toasts.forEach { toast ->
                val textWidth = font.method_1727(toast.message)
                val boxWidth = textWidth + 20
                // A 100-pixel message is drawn in a 120-pixel box; on a 400-wide screen the box
                // starts at x = (400 - 120) / 2 = 140.
                val x = (width - boxWidth) / 2
                
                val bgColor = when (toast.type) {
                    ToastType.SUCCESS -> 0xDD00AA00.toInt()  // Green
                    ToastType.ERROR -> 0xDDAA0000.toInt()    // Red
                    ToastType.WARNING -> 0xDDFFAA00.toInt()  // Orange
                }
                
                guiGraphics.method_25294(x, yOffset, x + boxWidth, yOffset + 20, bgColor)
                guiGraphics.method_25303(font, toast.message, x + 10, yOffset + 6, 0xFFFFFF)
                
                // Boxes are 20 high and step 25, leaving a 5-pixel gap, so toasts sit at y = 10,
                // 35, 60 and so on.
                yOffset += 25
            }
        }
    }
}
