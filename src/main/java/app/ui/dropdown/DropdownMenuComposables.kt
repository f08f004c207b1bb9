/*
 * Shows a popup menu only while it is expanded, enabled and not read-only, and keeps it composed
 * until the closing transition finishes. A transition state drives visibility. The position
 * provider places the popup and reports the anchor and menu bounds. From those bounds a transform
 * origin is computed and passed to the content together with the transition state.
 */
package app.ui.dropdown

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

@Composable
fun CustomDropdownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    contentOffset: DpOffset = DpOffset(0.dp, 0.dp),
    properties: PopupProperties =
        PopupProperties(
            focusable = true,
        ),
    focusable: Boolean = false,
    forceShowBelow: Boolean = false,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    content: @Composable ColumnScope.() -> Unit
) {
    // Remembered across recompositions so the current state can lag behind the target while the
    // content animates; starting at false makes the first expand run from closed.
    val expandedStates = remember { MutableTransitionState(false) }
    // Being collapsed, disabled or read-only sets the target to closed, so a read-only menu never
    // opens even when expanded is true.
    expandedStates.targetState = expanded && enabled && !readOnly

    // When expanded turns false, currentState stays true until the exit transition ends, so the
    // popup remains composed until then.
    if (expandedStates.currentState || expandedStates.targetState) {
        // Starts at the centre and is replaced each time the provider reports new bounds.
        val transformOriginState = remember { mutableStateOf(TransformOrigin.Center) }
        val density = LocalDensity.current
        
        // Remembered so every recomposition hands the provider the same lambda instance; because
        // the provider is a data class, successive providers then compare equal when the other
        // arguments are unchanged.
        val saveAnchorPosition = remember {
            { parentBounds: IntRect, menuBounds: IntRect ->
                transformOriginState.value = calculateTransformOrigin(parentBounds, menuBounds)
            }
        }
        
        // focusable is passed as hasMidScreenAnchor, which centres the menu horizontally in the
        // window instead of aligning it to the anchor's left edge.
        val popupProvider = DropdownMenuPositionProvider(
            contentOffset = contentOffset,
            density = density,
            hasMidScreenAnchor = focusable,
            shouldForceBelowAnchor = forceShowBelow,
            onPositionCalculated = saveAnchorPosition
        )
        
        Popup(
            popupPositionProvider = popupProvider,
            onDismissRequest = onDismissRequest,
            properties = properties
        ) {
            DropdownMenuContent(
                expandedStates = expandedStates,
                transformOriginState = transformOriginState,
                modifier = modifier,
                content = content
            )
        }
    }
}
