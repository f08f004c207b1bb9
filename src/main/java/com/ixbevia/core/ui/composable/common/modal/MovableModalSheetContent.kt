package com.ixbevia.core.ui.composable.common.modal

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.n0_2
import androidx.compose.foundation.layout.o0_2
import androidx.compose.foundation.layout.p0_2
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
        val sheetMaxHeightInsets = n0_2.i(
            n0_2.j(
                p0_2.f(WindowInsets.Companion, composer, 6),
                p0_2.c(WindowInsets.Companion, composer, 6),
            ),
            o0_2.q(o0_2.a.g(), o0_2.a.e()),
        )

        // When withInsets is false, content receives only the sheet's own insets; otherwise one
        // further inset is combined on top.
        val nestedInsets = if (withInsets)
            n0_2.j(sheetMaxHeightInsets, p0_2.h(WindowInsets.Companion, composer, 6))
        else sheetMaxHeightInsets

        // Content receives padding, not raw insets, so it needs no inset handling of its own.
        content(n0_2.g(nestedInsets, composer, 0))
    }
}
