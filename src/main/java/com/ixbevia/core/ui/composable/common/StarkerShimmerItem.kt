/*
 * Draws a full-width box filled with one colour as a loading placeholder. With no content it has
 * no height of its own, so the caller's modifier must size it.
 */
package com.ixbevia.core.ui.composable.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** A placeholder row in [color] shown while content loads. */
@Composable
fun StarkerShimmerItem(
    modifier: Modifier = Modifier,
    color: Color,
) {
    Box(modifier = modifier.fillMaxWidth().background(color))
}
