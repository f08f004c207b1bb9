/*
 * Builds four horizontal slide transitions, each taking 400 ms with the theme's standard easing.
 * The offset lambda receives the content's full width. A negative result places the content past
 * the left edge, and a positive one past the right.
 */
package com.ixbevia.feature.documents.utils

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import app.design.theme.ZbTheme

/**
 * The content starts one full width to the left, so on a 1080 px screen it moves from -1080 to 0.
 */
fun slideInFromLeft(): EnterTransition =
    slideInHorizontally(
        animationSpec =
            tween(
                durationMillis = 400,
                easing = ZbTheme.animation.standardEasing,
            ),
    ) { fullWidth -> -fullWidth }

/**
 * This is the end offset, so the content leaves fully past the left edge.
 */
fun slideOutToLeft(): ExitTransition =
    slideOutHorizontally(
        animationSpec =
            tween(
                durationMillis = 400,
                easing = ZbTheme.animation.standardEasing,
            ),
    ) { fullWidth -> -fullWidth }

fun slideInFromRight(): EnterTransition =
    slideInHorizontally(
        animationSpec =
            tween(
                durationMillis = 400,
                easing = ZbTheme.animation.standardEasing,
            ),
    ) { fullWidth -> fullWidth }

fun slideOutToRight(): ExitTransition =
    slideOutHorizontally(
        animationSpec =
            tween(
                durationMillis = 400,
                easing = ZbTheme.animation.standardEasing,
            ),
    ) { fullWidth -> fullWidth }
