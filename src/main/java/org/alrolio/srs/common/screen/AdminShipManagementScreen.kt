/*
 * Shows an admin list of ships on the client that can be searched, filtered by static or dynamic,
 * sorted, scrolled and opened into a detail screen. method_25426 lays out the search field and
 * buttons and runs filterShips, which builds filteredShipList from shipList; every other method
 * reads that list. method_25394 draws the visible rows and records a ClickRegion for each one, and
 * method_25402 later checks clicks against those regions, so hit testing uses the layout of the
 * last drawn frame. The scroll, click, drag and release handlers share scrollOffsetRow and the
 * drag fields, and each one recomputes the same 360 by 240 layout from the current window size.
 */
package org.alrolio.srs.common.screen

import net.minecraft.class_2561
import net.minecraft.class_310
import net.minecraft.class_332
import net.minecraft.class_3417
import net.minecraft.class_3419
import net.minecraft.class_342
import net.minecraft.class_4185
import net.minecraft.class_437

import org.alrolio.mod.common.AlroLioMod
import org.alrolio.srs.common.config.SRSConfig
import org.alrolio.srs.common.config.Translations
import org.alrolio.srs.common.networking.AdminActionType
import org.alrolio.srs.common.networking.PacketAdminAction
import org.alrolio.srs.common.networking.PacketRequestShipList
import org.alrolio.srs.common.networking.ShipListEntry

/**
 * The three constructor values let the screen open with a given list, search text and first
 * visible row; initialScrollRow is not checked here but is clamped at the end of method_25426.
 */
class AdminShipManagementScreen(
    private val initialShipList: List<ShipListEntry> = emptyList(),
    private val initialSearch: String = "",
    private val initialScrollRow: Int = 0
) : class_437(class_2561.method_43470("Ship Management")) {
    private lateinit var searchField: class_342
    /**
     * shipList is the full list as received, and filteredShipList is what filterShips derives from
     * it; drawing, scrolling and clicks all index into filteredShipList.
     */
    private var shipList: List<ShipListEntry> = initialShipList
    private var filteredShipList: List<ShipListEntry> = initialShipList
    /**
     * Index of the first drawn row in filteredShipList, kept in 0..maxScrollRow, where
     * maxScrollRow is the list size minus the number of rows that fit in the view.
     */
    private var scrollOffsetRow: Int = initialScrollRow
    private var lastSearch: String = initialSearch
    /**
     * Every row, page, scroll and thumb calculation divides by this value, so changing it changes
     * how many rows fit in the view.
     */
    private val rowHeight = 32
    private var showHelp = false
    /**
     * Set when a left click lands on the scrollbar thumb and cleared on left release; while it is
     * set, drags move the list and the thumb is drawn in its hover colour.
     */
    private var isDraggingScrollbar = false
    /**
     * The drag offset is computed from the starting mouse Y and starting row each time, not added
     * up step by step, so rounding to whole rows cannot pile up during a long drag.
     */
    private var scrollbarDragStartY = 0
    private var scrollbarDragStartOffset = 0

    data class ClickRegion(val ship: ShipListEntry, val x1: Int, val y1: Int, val x2: Int, val y2: Int)
    /**
     * Rebuilt on every frame by method_25394 with one entry per drawn row, including rows the clip
     * hides.
     */
    private val clickRegions = mutableListOf<ClickRegion>()

    // Anti-Spam für Reload-Button
    private var lastReloadTime = 0L

    enum class SortMode { NAME, ID, STATUS }
    enum class FilterMode { ALL, STATIC, DYNAMIC }
    private var sortMode: SortMode = SortMode.NAME
    private var filterMode: FilterMode = FilterMode.ALL

    override fun method_25426() {
        super.method_25426()
        val centerX = field_22789 / 2
        val guiWidth = 360
        val guiHeight = 240
        val startX = centerX - guiWidth / 2
        val startY = field_22790 / 2 - guiHeight / 2
        val footerHeight = 30
        val actionBarY = startY + guiHeight - footerHeight
        // The search field sits in the footer bar, right of the "gui.search" label that
        // method_25394 draws at startX + 20.
        searchField = class_342(field_22793, startX + 60, actionBarY + 5, guiWidth - 150, 20, class_2561.method_43471("gui.srs.admin.search"))
        // The text is set before the change listener is registered, so restoring the saved search
        // does not run filterShips at this point and reset the kept scroll row.
        searchField.method_1852(lastSearch)
        // Each edit stores the text and refilters, which also jumps the list back to the top row.
        searchField.method_1863 { value: String ->
            lastSearch = value
            filterShips()
        }
        method_37063(searchField)
        // Hilfe-Button
        val helpBtn = class_4185.method_46430(class_2561.method_43470("?")) {
            playButtonSound()
            showHelp = !showHelp
            // Clearing the widgets and running method_25426 again rebuilds the layout so the sort
            // and filter buttons move down by 62 pixels below the help box; scrollOffsetRow
            // survives the rebuild through keptRow.
            method_37067()
            method_25426()
        }.method_46434(startX + guiWidth - 85, startY + 3, 18, 14).method_46431()
        method_37063(helpBtn)
        // Reload-Button
        val reloadBtn = class_4185.method_46430(class_2561.method_43470("⟳")) {
            val now = System.currentTimeMillis()
            // Clicks within 1000 ms of the last accepted reload are ignored with no sound; for
            // example, a click at 1500 ms after one at 1000 ms is dropped.
            if (now - lastReloadTime > 1000) {
                playButtonSound()
                lastReloadTime = now
                AlroLioMod.vsCore.simplePacketNetworking.sendToServer(PacketRequestShipList())
            }
        }.method_46434(startX + guiWidth - 65, startY + 3, 18, 14).method_46431()
        method_37063(reloadBtn)
        // Sortier-Buttons
        val sortY = startY + 24 + (if (showHelp) 62 else 0)
        val g = 2 // Abstand zwischen Buttons
        val buttonHeight = 16 // gleiche Höhe
        var x = startX + 40
        method_37063(class_4185.method_46430(class_2561.method_43470(Translations.get("sort.name"))) { playButtonSound(); sortMode = SortMode.NAME; filterShips() }.method_46434(x, sortY, 35, buttonHeight).method_46431()); x += 35 + g
        method_37063(class_4185.method_46430(class_2561.method_43470(Translations.get("sort.id"))) { playButtonSound(); sortMode = SortMode.ID; filterShips() }.method_46434(x, sortY, 25, buttonHeight).method_46431()); x += 25 + g
        method_37063(class_4185.method_46430(class_2561.method_43470(Translations.get("sort.status"))) { playButtonSound(); sortMode = SortMode.STATUS; filterShips() }.method_46434(x, sortY, 40, buttonHeight).method_46431())
        // Filter-Buttons
        x = startX + 190
        method_37063(class_4185.method_46430(class_2561.method_43470(Translations.get("filter.all"))) { playButtonSound(); filterMode = FilterMode.ALL; filterShips() }.method_46434(x, sortY, 28, buttonHeight).method_46431()); x += 28 + g
        method_37063(class_4185.method_46430(class_2561.method_43470(Translations.get("filter.static"))) { playButtonSound(); filterMode = FilterMode.STATIC; filterShips() }.method_46434(x, sortY, 38, buttonHeight).method_46431()); x += 38 + g
        method_37063(class_4185.method_46430(class_2561.method_43470(Translations.get("filter.dynamic"))) { playButtonSound(); filterMode = FilterMode.DYNAMIC; filterShips() }.method_46434(x, sortY, 48, buttonHeight).method_46431());
        // Exit-Button
        method_37063(class_4185.method_46430(class_2561.method_43470(Translations.get("gui.exit"))) { playButtonSound(); method_25419() }.method_46434(startX + guiWidth - 70, actionBarY + 5, 60, 20).method_46431())
        // filterShips always resets scrollOffsetRow to 0, so the row is saved first and put back
        // afterwards.
        val keptRow = scrollOffsetRow
        filterShips()
        // Keep the row the screen opened at, clamped as the scroll code clamps it
        val listViewHeight = guiHeight - footerHeight - 20 - 22 - (if (showHelp) 62 else 0)
        // Without help the view is 240 - 30 - 20 - 22 = 168 pixels, which fits 168 / 32 = 5 rows;
        // with 12 ships the row is clamped to 0..7, so a kept row of 9 becomes 7.
        scrollOffsetRow = keptRow.coerceIn(0, (filteredShipList.size - listViewHeight / rowHeight).coerceAtLeast(0))
    }

    /**
     * Sends the action and then a list request, so the server's reply with the current list can
     * show the result of the action.
     */
    private fun sendAdminAction(entry: ShipListEntry, action: AdminActionType, freezeState: Boolean? = null) {
        if (SRSConfig.debugMode) {
            class_310.method_1551().field_1724?.method_43496(class_2561.method_43470("[srsDebug] Client: sende AdminAction $action für Ship ${entry.shipId}"))
        }
        AlroLioMod.vsCore.simplePacketNetworking.sendToServer(PacketAdminAction(entry.shipId, action, freezeState))
        AlroLioMod.vsCore.simplePacketNetworking.sendToServer(PacketRequestShipList())
    }
    private fun playButtonSound() {
        val mc = class_310.method_1551()
        mc.field_1724?.method_17356(class_3417.field_15015.comp_349(), class_3419.field_15250, 1f, 1f)
    }
    private fun filterShips() {
        // Reads searchField directly, so this must not run before method_25426 has created the
        // field.
        val search = searchField.method_1882().lowercase()
        // A blank search, including one made only of spaces, keeps every ship; otherwise a ship
        // matches on a case-insensitive substring of its name, owner or notes, and a null owner or
        // notes never matches.
        var result: List<ShipListEntry> = if (search.isBlank()) shipList else shipList.filter {
            it.name.lowercase().contains(search) ||
            (it.owner?.lowercase()?.contains(search) ?: false) ||
            (it.notes?.lowercase()?.contains(search) ?: false)
        }
        // Filter
        result = when (filterMode) {
            FilterMode.ALL -> result
            FilterMode.STATIC -> result.filter { it.isStatic }
            FilterMode.DYNAMIC -> result.filter { !it.isStatic }
        }
        // Sort
        result = when (sortMode) {
            SortMode.NAME -> result.sortedWith(ShipNameComparator())
            SortMode.ID -> result.sortedWith(ShipIdComparator())
            SortMode.STATUS -> result.sortedWith(StaticFirstComparator())
        }
        filteredShipList = result
        // Any change of search, sort or filter starts the list again at the top row.
        scrollOffsetRow = 0
    }
    override fun method_25394(guiGraphics: class_332, mouseX: Int, mouseY: Int, partialTick: Float) {
        val centerX = field_22789 / 2
        val guiWidth = 360
        val guiHeight = 240
        val startX = centerX - guiWidth / 2
        val startY = field_22790 / 2 - guiHeight / 2
        val footerHeight = 30
        val borderColor = 0xFF00695C.toInt()
        val listBgColor = 0xFF37474F.toInt()
        val footerColor = 0xFF263238.toInt()
        method_25420(guiGraphics)
        // Hintergrund
        guiGraphics.method_25294(startX, startY, startX + guiWidth, startY + 20, 0xFF00838F.toInt()) // Header
        guiGraphics.method_25294(startX, startY, startX + guiWidth, startY + 2, borderColor) // Rahmen oben
        guiGraphics.method_25294(startX, startY + 20, startX + guiWidth, startY + guiHeight - footerHeight, listBgColor) // Liste
        guiGraphics.method_25294(startX, startY + guiHeight - footerHeight, startX + guiWidth, startY + guiHeight, footerColor) // Footer
        guiGraphics.method_25294(startX, startY + guiHeight - 2, startX + guiWidth, startY + guiHeight, borderColor) // Rahmen unten
        // Footer
        val actionBarY = startY + guiHeight - footerHeight
        guiGraphics.method_25303(field_22793, Translations.get("gui.search"), startX + 20, actionBarY + 8, 0x404040)
        // Header
        val translatedTitle = Translations.get("gui.title")
        guiGraphics.method_25303(field_22793, translatedTitle, startX + 10, startY + 6, 0xFFFFFF)
        // Beschriftungen für Sort/Filter einblenden
        val labelOffset = if (showHelp) 62 else 0
        guiGraphics.method_25303(field_22793, "Sort:", startX + 10, startY + 28 + labelOffset, 0xFFFFFF)
        guiGraphics.method_25303(field_22793, "Filter:", startX + 156, startY + 28 + labelOffset, 0xFFFFFF)
        // Hilfe-Text (optional)
        if (showHelp) {
            val helpY = startY + 22
            guiGraphics.method_25294(startX + 5, helpY, startX + guiWidth - 5, helpY + 60, 0xDD000000.toInt())
            guiGraphics.method_25303(field_22793, "TP To Ship: Teleport to ship", startX + 10, helpY + 5, 0xFFFFFF)
            guiGraphics.method_25303(field_22793, "TP Ship To Me: Teleport ship to you", startX + 10, helpY + 15, 0xFFFFFF)
            guiGraphics.method_25303(field_22793, "Freeze: Freeze/unfreeze ship", startX + 10, helpY + 25, 0xFFFFFF)
            guiGraphics.method_25303(field_22793, "Delete: Delete ship", startX + 10, helpY + 35, 0xFFFFFF)
            guiGraphics.method_25303(field_22793, "?: Toggle this help", startX + 10, helpY + 45, 0xFFFFFF)
        }
        // Pagination korrekt für Zeilen
        val sortHeight = 22
        val helpOffset = if (showHelp) 62 else 0
        val mainAreaY = startY + 20 + sortHeight + helpOffset
        val totalShips = filteredShipList.size
        // Same 168-pixel view as in method_25426, so 5 rows without help and 106 / 32 = 3 rows
        // with help; the floor of 1 prevents division by zero in the page maths.
        val maxVisibleRows = ((startY + guiHeight - footerHeight - mainAreaY) / rowHeight).coerceAtLeast(1)
        // Page numbers are derived from the first visible row; for example, with 5 rows per page
        // and row 7 on top the text reads page 2, and 12 ships give (12 + 4) / 5 = 3 pages.
        val page = (scrollOffsetRow / maxVisibleRows) + 1
        val pageCount = ((totalShips + maxVisibleRows - 1) / maxVisibleRows).coerceAtLeast(1)
        val pageText = "Page $page/$pageCount ($totalShips ships)"
        val pageTextWidth = field_22793.method_1727(pageText)
        guiGraphics.method_25303(field_22793, pageText, startX + guiWidth - 140 - pageTextWidth, actionBarY + 8, 0x404040)
        // ScrollArea für Schiffsliste (Scrollbar rechts)
        val listLeft = startX + 5
        val listRight = startX + guiWidth - 13
        // Clips drawing to the list box, so the extra rows drawn below the view and the last
        // partly visible row are cut off at the footer.
        guiGraphics.method_44379(listLeft, mainAreaY, listRight, startY + guiHeight - footerHeight)
        clickRegions.clear()
        val startRow = scrollOffsetRow.coerceAtLeast(0)
        // Two rows more than fit are drawn so the area down to the clip edge is filled even though
        // rows start 5 pixels below mainAreaY.
        val maxRowsTotal = (startY + guiHeight - footerHeight - mainAreaY) / rowHeight + 2
        val minIndex = startRow
        val maxIndex = (startRow + maxRowsTotal).coerceAtMost(filteredShipList.size)
        var y = mainAreaY + 5
        for (i in minIndex until maxIndex) {
            val entry = filteredShipList[i]
            val x = startX + 6
            // Farbliche Hervorhebung für statische Schiffe
            val shipColor = if (entry.isStatic) 0xC0225522.toInt() else 0xC0223377.toInt() // dunkelgrün für static, dunkelblau für dynamic
            guiGraphics.method_25294(x, y, x + guiWidth - 14, y + rowHeight - 2, shipColor)
            guiGraphics.method_25303(field_22793, renderTruncate(entry.name, 40), x + 4, y + 4, 0xFFFFFF)
            // Details-Text (rechts)
            guiGraphics.method_25303(field_22793, Translations.get("list.details"), x + guiWidth - 70, y + 4, 0xCCCCCC)
            // Owner-Zeile (Zeile 2)
            val ownerText = Translations.get("list.owner") + " " + (if (entry.owner.isNullOrBlank()) "-" else entry.owner)
            guiGraphics.method_25303(field_22793, renderTruncate(ownerText, 50), x + 4, y + 16, 0xFFAAAAAA.toInt())
            // Regions use the full row rectangle even for clipped rows, which is why method_25402
            // also checks that the click lies inside the list view.
            clickRegions.add(ClickRegion(entry, x, y, x + guiWidth - 14, y + rowHeight - 2))
            y += rowHeight
        }
        guiGraphics.method_44380()
        // Scrollbar rechts zeichnen, wenn nötig
        val rowsTotal = filteredShipList.size
        val listHeightBar = rowsTotal * rowHeight
        val listViewHeight = startY + guiHeight - footerHeight - mainAreaY
        val maxScrollRow = (rowsTotal - (listViewHeight / rowHeight)).coerceAtLeast(0)
        // The scrollbar is drawn only when all rows together are taller than the view; for
        // example, 12 ships need 384 pixels against 168.
        if (listHeightBar > listViewHeight) {
            val scrollbarX = startX + guiWidth - 13
            val scrollbarY = mainAreaY
            val scrollbarWidth = 8
            val scrollbarHeight = listViewHeight
            val scrollbarTop = scrollbarY
            val scrollbarBottom = scrollbarY + scrollbarHeight
            val totalScroll = maxScrollRow
            guiGraphics.method_25294(scrollbarX, scrollbarTop, scrollbarX + scrollbarWidth, scrollbarBottom, 0xFF333333.toInt())
            // The thumb height is the share of the list that is visible, with a minimum of 10
            // pixels; for 12 ships that is 168 / 384 * 168 = 73 pixels.
            val thumbHeight = (listViewHeight.toFloat() / listHeightBar * scrollbarHeight).coerceAtLeast(10f).toInt()
            // The thumb moves over the remaining track in proportion to the row; with 12 ships,
            // row 7 of 7 gives 7 / 7 * (168 - 73) = 95 pixels, the bottom of the track.
            val thumbOffset = (scrollOffsetRow / totalScroll.toFloat().coerceAtLeast(1f) * (scrollbarHeight - thumbHeight)).toInt().coerceIn(0, scrollbarHeight - thumbHeight)
            val thumbTop = scrollbarTop + thumbOffset
            val thumbBottom = thumbTop + thumbHeight
            val thumbLeft = scrollbarX
            val thumbRight = scrollbarX + scrollbarWidth
            val isHover = mouseX in thumbLeft until thumbRight && mouseY in thumbTop until thumbBottom
            val color = if (isHover || isDraggingScrollbar) 0xFFAAAAAA.toInt() else 0xFF888888.toInt()
            guiGraphics.method_25294(thumbLeft, thumbTop, thumbRight, thumbBottom, color)
        }
        // Calling super last draws the buttons and search field on top of the list and scrollbar.
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick)
    }
    override fun method_25401(mouseX: Double, mouseY: Double, delta: Double): Boolean {
        val centerX = field_22789 / 2
        val guiWidth = 360
        val guiHeight = 240
        val startX = centerX - guiWidth / 2
        val startY = field_22790 / 2 - guiHeight / 2
        val footerHeight = 30
        val sortHeight = 22
        val helpOffset = if (showHelp) 62 else 0
        val mainAreaY = startY + 20 + sortHeight + helpOffset
        val listViewHeight = startY + guiHeight - footerHeight - mainAreaY
        val totalRows = filteredShipList.size
        val maxScrollRow = (totalRows - (listViewHeight / rowHeight)).coerceAtLeast(0)
        val scrollbarX = startX + guiWidth - 13
        // Only the list box to the left of the scrollbar column counts, so scrolling over the
        // header, the buttons or the footer is passed on.
        val inListArea = mouseX >= startX && mouseX < scrollbarX &&
                mouseY >= mainAreaY && mouseY < startY + guiHeight - footerHeight
        if (inListArea && maxScrollRow > 0) {
            // Each scroll event moves exactly one row whatever the size of delta, and returning
            // false when nothing can scroll lets the event pass through.
            if (delta > 0) {
                scrollOffsetRow = (scrollOffsetRow - 1).coerceAtLeast(0)
                return true
            }
            if (delta < 0) {
                scrollOffsetRow = (scrollOffsetRow + 1).coerceAtMost(maxScrollRow)
                return true
            }
        }
        return false
    }
    override fun method_25402(mouseX: Double, mouseY: Double, button: Int): Boolean {
        // Buttons and the search field get the click first; only left clicks that no widget takes
        // reach the scrollbar and the list rows.
        if (super.method_25402(mouseX, mouseY, button)) return true
        if (button != 0) return false
        val centerX = field_22789 / 2
        val guiWidth = 360
        val guiHeight = 240
        val startX = centerX - guiWidth / 2
        val startY = field_22790 / 2 - guiHeight / 2
        val footerHeight = 30
        val sortHeight = 22
        val helpOffset = if (showHelp) 62 else 0
        val mainAreaY = startY + 20 + sortHeight + helpOffset
        val listViewHeight = startY + guiHeight - footerHeight - mainAreaY
        val totalRows = filteredShipList.size
        val maxScrollRow = (totalRows - (listViewHeight / rowHeight)).coerceAtLeast(0)
        val mx = mouseX.toInt()
        val my = mouseY.toInt()
        // Scrollbar-Interaktion
        if (maxScrollRow > 0) {
            val scrollbarX = startX + guiWidth - 13
            val scrollbarY = mainAreaY
            val scrollbarWidth = 8
            val scrollbarHeight = listViewHeight
            val scrollbarTop = scrollbarY
            val scrollbarBottom = scrollbarY + scrollbarHeight
            val totalScroll = maxScrollRow
            // Thumb-Größe und Position
            val thumbHeight = (listViewHeight.toFloat() / (totalRows * rowHeight) * scrollbarHeight).coerceAtLeast(10f).toInt()
            // Uses the same thumb formula as method_25394 so the click area matches the drawn
            // thumb; a mismatch would start drags from the wrong place.
            val thumbTop = scrollbarTop + (scrollOffsetRow / totalScroll.toFloat().coerceAtLeast(1f) * (scrollbarHeight - thumbHeight)).toInt().coerceIn(0, scrollbarHeight - thumbHeight)
            val thumbBottom = thumbTop + thumbHeight
            // Prüfe, ob auf Thumb geklickt wurde
            if (mx in scrollbarX until scrollbarX + scrollbarWidth && my in thumbTop until thumbBottom) {
                isDraggingScrollbar = true
                scrollbarDragStartY = my
                scrollbarDragStartOffset = scrollOffsetRow
                return true
            }
            // Klick auf Scrollbar außerhalb des Thumbs: Springe dorthin
            if (mx in scrollbarX until scrollbarX + scrollbarWidth && my in scrollbarTop until scrollbarBottom) {
                val relY = my - scrollbarTop
                // A click on the track maps its height onto the row range; 84 pixels down a
                // 168-pixel track with maxScrollRow 7 gives row 3.
                val newRow = ((relY.toFloat() / scrollbarHeight) * maxScrollRow).toInt().coerceIn(0, maxScrollRow)
                scrollOffsetRow = newRow
                playButtonSound()
                return true
            }
        }
        // Detail-Button-Aktion
        for (region in clickRegions) {
            // Region bounds are inclusive, and the check against the list view stops clicks on a
            // region hidden by the clip from opening a ship.
            if (mx in region.x1..region.x2 && my in region.y1..region.y2 && my in mainAreaY until mainAreaY + listViewHeight) {
                playButtonSound()
                // Passes the unfiltered shipList, the search text and the current row along with
                // the chosen ship, so that screen has the state this list was showing.
                class_310.method_1551().method_1507(AdminShipDetailScreen(region.ship, shipList, lastSearch, scrollOffsetRow))
                return true
            }
        }
        return false
    }
    override fun method_25403(mouseX: Double, mouseY: Double, button: Int, dragX: Double, dragY: Double): Boolean {
        if (isDraggingScrollbar && button == 0) {
            // Scrollleiste ziehen
            val guiHeight = 240
            val startY = field_22790 / 2 - guiHeight / 2
            val footerHeight = 30
            val sortHeight = 22
            val helpOffset = if (showHelp) 62 else 0
            val mainAreaY = startY + 20 + sortHeight + helpOffset
            val listViewHeight = startY + guiHeight - footerHeight - mainAreaY
            val totalRows = filteredShipList.size
            val maxScrollRow = (totalRows - (listViewHeight / rowHeight)).coerceAtLeast(0)
            if (maxScrollRow > 0) {
                val scrollbarHeight = listViewHeight
                val thumbHeight = (listViewHeight.toFloat() / (totalRows * rowHeight) * scrollbarHeight).coerceAtLeast(10f).toInt()
                val dragRange = scrollbarHeight - thumbHeight
                val deltaY = mouseY.toInt() - scrollbarDragStartY
                // The mouse travel is scaled by the range the thumb can move; with a 95-pixel
                // range and 7 scroll rows, dragging 19 pixels moves 19 / 95 * 7 = 1.4, truncated
                // to 1 row.
                val scrollDelta = (deltaY.toFloat() / dragRange * maxScrollRow).toInt()
                val newOffset = (scrollbarDragStartOffset + scrollDelta).coerceIn(0, maxScrollRow)
                if (newOffset != scrollOffsetRow) {
                    scrollOffsetRow = newOffset
                }
            }
            return true
        }
        return super.method_25403(mouseX, mouseY, button, dragX, dragY)
    }
    override fun method_25406(mouseX: Double, mouseY: Double, button: Int): Boolean {
        if (button == 0 && isDraggingScrollbar) {
            // Ends the drag only for the left button; other releases go to the default handling.
            isDraggingScrollbar = false
            return true
        }
        return super.method_25406(mouseX, mouseY, button)
    }
    override fun method_25404(keyCode: Int, scanCode: Int, modifiers: Int): Boolean {
        if (keyCode == 256) { // ESC
            method_25419()
            return true
        }
        return super.method_25404(keyCode, scanCode, modifiers)
    }
    private fun renderTruncate(text: String, max: Int = 70): String {
        // Counts characters, not pixel width; a 45-character name with max 40 becomes its first 37
        // characters plus "...", 40 characters in all.
        return if (text.length <= max) text else text.take(max - 3) + "..."
    }
}
