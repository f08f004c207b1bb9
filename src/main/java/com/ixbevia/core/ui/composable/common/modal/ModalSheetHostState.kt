package com.ixbevia.core.ui.composable.common.modal

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.design.theme.ZbTheme
import com.ixbevia.core.ui.design.colors.ZbColor

/**
 * The sheets shown at one nesting level: the last one pushed is on top. A sheet's content gets a
 * host one level deeper for the sheets it opens.
 */
class ModalSheetHostState(parent: ModalSheetHostState? = null) {
    val level: Int = if (parent == null) 0 else parent.level + 1

    private val sheets = mutableStateListOf<ModalSheetState>()

    val currentSheet: ModalSheetState?
        get() = sheets.lastOrNull()

    fun pushSheet(sheet: ModalSheetState) {
        sheets.add(sheet)
    }

    fun removeSheet(sheet: ModalSheetState) {
        sheets.remove(sheet)
    }
}

/** The host sheets are pushed to; outside any sheet it is the root host. */
val LocalModalSheetHostState: ProvidableCompositionLocal<ModalSheetHostState> =
    compositionLocalOf { ModalSheetHostState() }

@Composable
fun rememberModalSheetHostState(parent: ModalSheetHostState): ModalSheetHostState =
    remember(parent) { ModalSheetHostState(parent) }

/** Whether a sheet is open on the host that this composition pushes sheets to. */
val isChildModalOpened: Boolean
    @Composable get() = LocalModalSheetHostState.current.currentSheet != null

suspend fun AnchoredDraggableState<SheetState>.animateToCollapsed() = animateTo(SheetState.Collapsed)

suspend fun AnchoredDraggableState<SheetState>.animateToExpanded() = animateTo(SheetState.Expanded)

internal suspend fun expandSheet(sheetState: AnchoredDraggableState<SheetState>) = sheetState.animateToExpanded()

/** The scrim darkens as the sheet rises, up to 32% black when it is expanded. */
internal fun scrimAlpha(sheetState: AnchoredDraggableState<SheetState>): Float =
    0.32f * sheetState.progress(SheetState.Collapsed, SheetState.Expanded)

/** The handle drawn at the top of a sheet. */
@Composable
fun SheetGrabBar(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp)
            .wrapContentWidth()
            .size(width = 36.dp, height = 4.dp)
            .background(ZbTheme.colors.color(ZbColor.focus30), RoundedCornerShape(2.dp))
    )
}
