/*
 * Draws a dropdown menu's card, animating scale and alpha as its expanded state changes. It also
 * computes the pivot the card grows from: the part of the menu nearest its parent.
 */
package app.ui.dropdown

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.dp

/** The menu's card, scaling and fading in from the anchor while it opens and out while it closes. */
@Composable
internal fun DropdownMenuContent(
    expandedStates: MutableTransitionState<Boolean>,
    transformOriginState: MutableState<TransformOrigin>,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    // Both animations read this one transition, so they start together whenever the target of
    // expandedStates changes.
    val transition = rememberTransition(expandedStates, "DropDownMenu")
    // Opening scales from 0.8 to 1 in 120 ms; closing shrinks back in 75 ms.
    val scale by transition.animateFloat(transitionSpec = { tween(if (targetState) 120 else 75) }, label = "") {
        if (it) 1f else 0.8f
    }
    // Opening fades in within 30 ms, well before the scaling ends. Closing fades over the same 75
    // ms as the shrink.
    val alpha by transition.animateFloat(transitionSpec = { tween(if (targetState) 30 else 75) }, label = "") {
        if (it) 1f else 0f
    }
    Card(
        modifier = Modifier.graphicsLayer {
            scaleX = scale
            scaleY = scale
            this.alpha = alpha
            // Read inside the layer block, so a later change of origin updates the layer without
            // recomposing the card.
            transformOrigin = transformOriginState.value
        },
        elevation = 8.dp
    ) {
        // The caller's modifier lands on the inner column, not the card. The scroll lets tall
        // menus scroll inside the card.
        Column(modifier = modifier.padding(vertical = 8.dp).verticalScroll(rememberScrollState()), content = content)
    }
}

/** The point of the menu nearest the anchor, from which it grows. */
internal fun calculateTransformOrigin(parentBounds: IntRect, menuBounds: IntRect): TransformOrigin {
    // A menu wholly to the right of the parent grows from its left edge, and one wholly to the
    // left grows from its right. A zero width skips the division.
    val pivotX = when {
        menuBounds.left >= parentBounds.right -> 0f
        menuBounds.right <= parentBounds.left -> 1f
        menuBounds.width == 0 -> 0f
        else -> {
            // Otherwise the pivot is the middle of the horizontal overlap. For a parent at
            // 100..200 and a menu at 150..350, the overlap is 150..200 and its centre is 175, so
            // the pivot is (175-150)/200 = 0.125.
            val intersectionCenter = (maxOf(parentBounds.left, menuBounds.left) + minOf(parentBounds.right, menuBounds.right)) / 2
            (intersectionCenter - menuBounds.left).toFloat() / menuBounds.width
        }
    }
    // The same rules apply vertically: a menu below the parent grows from its top, and one above
    // grows from its bottom.
    val pivotY = when {
        menuBounds.top >= parentBounds.bottom -> 0f
        menuBounds.bottom <= parentBounds.top -> 1f
        menuBounds.height == 0 -> 0f
        else -> {
            val intersectionCenter = (maxOf(parentBounds.top, menuBounds.top) + minOf(parentBounds.bottom, menuBounds.bottom)) / 2
            (intersectionCenter - menuBounds.top).toFloat() / menuBounds.height
        }
    }
    return TransformOrigin(pivotX, pivotY)
}

/** The margin the menu keeps from the top and bottom of the window. */
internal fun dropdownMenuVerticalPadding(): Dp = 48.dp
