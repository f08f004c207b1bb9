/*
 * A slide-to-confirm control: the user drags a round knob along a rounded track, and releasing it
 * far enough animates it to the end and calls onConfirm. The drag offset is kept in pixels in one
 * Animatable, which both widens the knob and yields a progress fraction of the track width. That
 * fraction drives the haptic tick, the release decision, the text offset, the padding and the
 * cross-fade between default and confirmed text and icons. The caller's confirmed flag only swaps
 * the confirmed icon for a spinner, and resetButton snaps everything back.
 */
package com.ixbevia.core.ui.composable.common.slidebutton

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ixbevia.core.ui.design.colors.ZbColor
import com.ixbevia.core.ui.utils.round2Dec
import resources.Drawables
import kotlinx.coroutines.launch
import app.ui.loading.LoadingSpinner
import app.design.theme.ZbTheme

/**
 * Track height and knob diameter in dp; the text math below divides it as an Int, giving 12 for
 * padding and 36 for offset.
 */
private const val BUTTON_SIZE = 72
private const val REVERSE_DRAG_COMPLETE = false
/**
 * On a 360dp track, progress 0.7 means the knob's right edge is past 252dp, which is 180dp of
 * drag.
 */
private const val CONFIRMED_PROGRESS = 0.7f

@Composable
fun SlideToConfirm(
    modifier: Modifier = Modifier,
    defaultText: String,
    confirmedText: String,
    confirmed: Boolean,
    onConfirm: () -> Unit,
    resetButton: Boolean = false
) {
    val density = LocalDensity.current
    val scope = rememberCoroutineScope()
    // Extra knob width in pixels beyond its resting diameter; 0 means at rest, and maxWidth minus
    // BUTTON_SIZE in pixels means the knob fills the track.
    val dragWidth = remember { Animatable(0f) }

    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .height(BUTTON_SIZE.dp)
            .background(
                color = ZbTheme.colors.colorOf(ZbColor.focusDeviation_10_20),
                shape = RoundedCornerShape(BUTTON_SIZE.dp)
            )
    ) {
        // Each drag delta launches its own snapTo on the stored offset, so the knob follows the
        // finger without animation; nothing here bounds the value.
        val state = rememberDraggableState { delta ->
            scope.launch { dragWidth.snapTo(dragWidth.value + delta) }
        }

        // The knob's right edge as a fraction of the track width, so it is never 0 at rest: with
        // maxWidth 360dp and no drag it is 72/360 = 0.2.
        val dragProgress by derivedStateOf {
            (density.run { dragWidth.value.toDp() } + BUTTON_SIZE.dp) / maxWidth
        }
        // This value, passed through round2Dec, is the one every threshold and fade below reads,
        // not the raw derived state.
        val progress = dragProgress.round2Dec()

        val haptics = LocalHapticFeedback.current
        val isConfirmed = remember { mutableStateOf(false) }

        // Keyed on the boolean, so the effect restarts only when the threshold is crossed in
        // either direction, and it vibrates only on the upward crossing.
        LaunchedEffect(progress > CONFIRMED_PROGRESS) {
            if (progress > CONFIRMED_PROGRESS) {
                haptics.performHapticFeedback(HapticFeedbackType.LongPress)
            }
        }

        // Resets the drag position and the confirmation state
        LaunchedEffect(resetButton) {
            // Acts only when the key turns true; a caller leaving it true gets no second reset
            // until it goes false and true again.
            if (resetButton) {
                dragWidth.snapTo(density.run { 0.dp.toPx() })
                isConfirmed.value = false
            }
        }

        // At rest on a 360dp track the computed offset is 36 - 0.2 × 36 = 7.2 less than 36, i.e.
        // 28.8, and the animation smooths jumps as progress changes.
        val textOffset by animateFloatAsState(computeTextOffset(progress))

        // The decision uses the progress at release time, and the fling velocity handed to
        // onDragStopped is ignored.
        DraggableControl(
            state = state,
            dragOffset = dragWidth.value,
            buttonSize = BUTTON_SIZE.dp,
            onDragStopped = {
                isConfirmed.value = progress > CONFIRMED_PROGRESS
                if (isConfirmed.value) {
                    // if confirmed, move to the end of the track, then call onConfirm
                    scope.launch {
                        // The target width makes the knob span the whole track; animateTo suspends
                        // until it finishes.
                        dragWidth.animateTo(
                            density.run { (maxWidth - BUTTON_SIZE.dp).toPx() },
                            animationSpec = tween(durationMillis = 500)
                        )
                        // Runs only after the end animation completes, so the caller sees the
                        // filled track first.
                        onConfirm()
                    }
                } else {
                    // if not confirmed, restore to start position
                    scope.launch {
                        dragWidth.animateTo(
                            density.run { 0.dp.toPx() },
                            animationSpec = tween(durationMillis = 500)
                        )
                    }
                }
            },
            isConfirmed = isConfirmed.value
        )

        // Content gets the caller's confirmed flag, not the local isConfirmed, so the spinner
        // depends on the caller's state.
        Content(
            modifier = Modifier
                .align(Alignment.Center)
                .offset(x = textOffset.dp, y = 0.dp),
            progress = progress, // used to calculate the padding
            defaultText = defaultText,
            confirmedText = confirmedText,
            isConfirmed = confirmed,
        )
    }
}

/**
 * The knob is a circle that grows into a pill: its width is the drag offset plus its diameter,
 * rather than being moved by an offset.
 */
@Composable
private fun DraggableControl(
    state: DraggableState,
    dragOffset: Float,
    buttonSize: Dp,
    onDragStopped: (Float) -> Unit,
    isConfirmed: Boolean,
) {
    val density = LocalDensity.current
    // The draggable is disabled once the local confirmation is set, so a confirmed knob cannot be
    // dragged back until a reset.
    Box(
        modifier = Modifier
            .shadow(elevation = 2.dp, shape = CircleShape, clip = false)
            .background(
                color = ZbTheme.colors.colorOf(ZbColor.focus90),
                shape = CircleShape
            )
            .defaultMinSize(minWidth = buttonSize, minHeight = buttonSize)
            .height(buttonSize)
            .width(density.run { dragOffset.toDp() } + buttonSize)
            .draggable(
                state = state,
                orientation = Orientation.Horizontal,
                enabled = !isConfirmed,
                reverseDirection = REVERSE_DRAG_COMPLETE,
                onDragStopped = { velocity -> onDragStopped(velocity) }
            ),
        contentAlignment = Alignment.Center
    ) {
        // The hint sits at the knob's right end, so it is visible only once the knob is wide
        // enough, and it fades out on confirmation.
        AnimatedVisibility(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(24.dp),
            visible = !isConfirmed,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // Both the label and the draggable's reverseDirection read the same constant, so they
            // stay in agreement.
            val text = if (REVERSE_DRAG_COMPLETE) "Drag to incomplete " else "Drag to complete "
            Text(
                text = text,
                style = ZbTheme.typography.labelMedium,
                color = ZbTheme.colors.colorOf(ZbColor.onSurface50_80)
            )
        }
    }
}

/**
 * The default and confirmed text, and likewise the two icons, are stacked in the same Box and
 * cross-fade by progress.
 */
@Composable
private fun Content(
    modifier: Modifier,
    progress: Float,
    defaultText: String,
    confirmedText: String,
    isConfirmed: Boolean,
) {
    // Shrinks from 12dp toward 0 as progress grows, e.g. 6dp at 0.5.
    val textPadding = computeTextPadding(progress)

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(contentAlignment = Alignment.Center) {
            Text(
                modifier = Modifier
                    .alpha(1 - progress) // change alpha to complement the confirmed text to 1
                    .padding(end = textPadding),
                text = defaultText,
                style = ZbTheme.typography.labelMedium
            )
            // On a 360dp track the resting progress of 0.2 stays hidden, and 0.22 is reached after
            // about 7.2dp of drag.
            Text(
                modifier = Modifier
                    .alpha(if (progress >= 0.22) progress else 0f) // keep alpha 0 until there is enough space
                    .padding(end = 12.dp),
                text = confirmedText,
                style = ZbTheme.typography.labelMedium,
                color = ZbTheme.colors.colorOf(ZbColor.focus00)
            )
        }

        Box(contentAlignment = Alignment.Center) {
            Icon(
                modifier = Modifier.alpha(1 - progress),
                painter = painterResource(Drawables.defaultIcon),
                contentDescription = null,
                tint = ZbTheme.colors.colorOf(ZbColor.focus30)
            )
            // While the caller reports confirmed, a spinner replaces the confirmed icon at the
            // same spot.
            if (isConfirmed) {
                LoadingSpinner(modifier = Modifier.size(24.dp))
            } else {
                Image(
                    modifier = Modifier.alpha(if (progress >= 0.22) progress else 0f),
                    painter = painterResource(Drawables.confirmedIcon),
                    contentDescription = null
                )
            }
        }
    }
}

/**
 * 72 / 6 is 12 in Int math, so progress 0.25 gives 12 - 3 = 9dp, and anything at or above 1 is
 * clamped to 0.
 */
private fun computeTextPadding(progress: Float) =
    if (progress >= 1f) {
        0.dp
    } else {
        (BUTTON_SIZE / 6 - progress * (BUTTON_SIZE / 6)).dp
    }

/**
 * Uses 72 / 2 = 36, so progress 0.5 gives 18; the result is read as dp by SlideToConfirm's offset.
 */
private fun computeTextOffset(progress: Float) =
    if (progress >= 1f) {
        0f
    } else {
        BUTTON_SIZE / 2 - progress * (BUTTON_SIZE / 2)
    }
