/*
 * Checks that a ModalSheetLayout declared inside content is drawn by ModalSheetHost through the
 * ModalSheetHostState provided as a composition local. It also checks that turning off the state
 * guarding the layout removes the sheet from the host.
 */
package com.ixbevia.core.ui.composable.common.modal

import androidx.compose.foundation.layout.Box
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import testing.ComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.design.theme.ZbTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A sheet declared anywhere is drawn by the host, and leaves the host when its caller leaves composition. */
@RunWith(RobolectricTestRunner::class)
class ModalSheetHostTest {
    @get:Rule
    val compose = ComposeRule()

    @Test
    fun hostDrawsTheDeclaredSheetUntilItsCallerLeaves() {
        val host = ModalSheetHostState()
        // Snapshot state, so setting it recomposes the content and takes the layout out of
        // composition.
        var shown by mutableStateOf(true)
        compose.setContent {
            ZbTheme(isDarkMode = false) {
                androidx.compose.runtime.CompositionLocalProvider(LocalModalSheetHostState provides host) {
                    Box {
                        if (shown) ModalSheetLayout(onDismiss = {}) { Text("Sheet body") }
                        ModalSheetHost()
                    }
                }
            }
        }
        compose.onNodeWithText("Sheet body").assertExists()
        // The provided host is at level 0, and a state built from it is one level deeper.
        assertEquals(0 to 1, host.level to ModalSheetHostState(host).level)

        shown = false
        // Lets the recomposition from the state change finish before the sheet's absence is
        // checked.
        compose.waitForIdle()
        compose.onNodeWithText("Sheet body").assertDoesNotExist()
        assertEquals(null, host.currentSheet)
    }
}
