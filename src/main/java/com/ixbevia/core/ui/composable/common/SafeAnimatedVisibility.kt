/*
 * Lets a nullable value drive AnimatedVisibility while keeping something to draw during the exit
 * animation.
 */
package com.ixbevia.core.ui.composable.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Shows [content] while [visible] holds a value; the last value stays on screen while it animates
 * out.
 */
@Composable
fun <T : Any> SafeAnimatedVisibility(
    visible: T?,
    modifier: Modifier = Modifier,
    enter: EnterTransition = fadeIn(),
    exit: ExitTransition = fadeOut(),
    content: @Composable AnimatedVisibilityScope.(T) -> Unit,
) {
    // A one-slot array written in place survives recomposition and, unlike state, triggers no
    // recomposition when written.
    val last = remember { arrayOfNulls<Any>(1) }
    if (visible != null) last[0] = visible
    AnimatedVisibility(visible = visible != null, modifier = modifier, enter = enter, exit = exit) {
        // After visible turns null, last[0] still holds the prior value, so exiting content can
        // render it; only values of T are ever stored there.
        @Suppress("UNCHECKED_CAST")
        (last[0] as T?)?.let { content(it) }
    }
}
