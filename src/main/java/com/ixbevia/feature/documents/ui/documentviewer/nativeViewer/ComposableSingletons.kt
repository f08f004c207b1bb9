/*
 * Holds one composable lambda, run with an AnimatedVisibilityScope receiver, that draws a loading
 * overlay. Because it is a val on an object, every caller gets the same lambda instance.
 */
package com.ixbevia.feature.documents.ui.documentviewer.nativeViewer

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.loading.LoadingSpinner

internal object ComposableSingletons {
    // Dimmed full-screen overlay that swallows clicks and shows a loading spinner.
    internal val lambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.4f))
                .clickable(enabled = false) { },
        ) {
            // The spinner is fixed at 80 dp and centred in a box that fills the whole available
            // area, so it stays centred whatever the parent's size.
            LoadingSpinner(
                modifier = Modifier
                    .size(80.dp)
                    .align(Alignment.Center),
            )
        }
    }
}
