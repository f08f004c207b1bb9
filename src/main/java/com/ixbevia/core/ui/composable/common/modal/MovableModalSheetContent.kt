/*
 * Computes padding from the system window insets during composition and passes it to the wrapped
 * content, packaged as a composable with no arguments that fits wherever a plain composable lambda
 * is expected.
 */
package com.ixbevia.core.ui.composable.common.modal

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.union
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/**
 * Combines the sheet's window insets, optionally extended by a further inset,
 * and passes them to the content as padding.
 */
internal class MovableModalSheetContent(
    private val content: @Composable (PaddingValues) -> Unit,
    private val withInsets: Boolean
) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        val composer = currentComposer
        // Only the top and horizontal parts of the status bar and display cutout insets are kept,
        // which bounds how high the sheet may reach.
        val sheetMaxHeightInsets = (
            WindowInsets.statusBars.union(
                WindowInsets.displayCutout,
            )
        ).only(
            WindowInsetsSides.Top + WindowInsetsSides.Horizontal,
        )

        // Navigation bar insets are added unfiltered, so padding also appears on whichever edge
        // the navigation bar occupies.
        val nestedInsets = if (withInsets)
            sheetMaxHeightInsets.union(WindowInsets.navigationBars)
        else sheetMaxHeightInsets

        content(nestedInsets.asPaddingValues())
    }
}
