package com.ixbevia.core.ui.composable.common

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

/**
 * Keeps showing the last non-null argument while the exit animation runs after it turns null.
 */
@Composable
fun <T> SafeAnimatedVisibility(
    nullableArgument: T?,
    modifier: Modifier = Modifier,
    enter: EnterTransition = fadeIn() + expandIn(),
    exit: ExitTransition = shrinkOut() + fadeOut(),
    label: String = "SafeAnimatedVisibility",
    visible: Boolean = false,
    content: @Composable AnimatedVisibilityScope.(T) -> Unit
) {
    // Updated only with non-null values, so a null argument leaves the previous one in place.
    var nonNullArg by remember { mutableStateOf<T?>(nullableArgument) }
    LaunchedEffect(key1 = nullableArgument) {
        nullableArgument?.let {
            nonNullArg = it
        }
    }
    val visibleState = remember { MutableTransitionState(nullableArgument != null) }
    // Re-set on each recomposition so the animation target follows the argument's nullness.
    visibleState.targetState = nullableArgument != null
    AnimatedVisibility(visibleState = visibleState, modifier = modifier, enter = enter, exit = exit, label = label) {
        nonNullArg?.let {
            content(it)
        }
    }
    // Drops the retained value once the exit animation has finished
    if (visible && !visibleState.currentState && !visibleState.targetState) {
        nonNullArg = null
    }
}
