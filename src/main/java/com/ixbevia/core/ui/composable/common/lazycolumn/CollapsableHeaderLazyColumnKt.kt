package com.ixbevia.core.ui.composable.common.lazycolumn

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * CollapsableHeaderLazyColumn with a sticky header.
 *
 * This works similar to a CollapsingToolbar
 *
 * @param modifier of the root
 * @param header collapsing header
 * @param snapBehavior of the header
 * @param state of the internal [LazyColumn]
 * @param contentPadding of the internal [LazyColumn]
 * @param reverseLayout of the internal [LazyColumn]
 * @param verticalArrangement of the internal [LazyColumn]
 * @param horizontalAlignment of the internal [LazyColumn]
 * @param flingBehavior of the internal [LazyColumn]
 * @param content non-collapsing content
 */
@Composable
fun CollapsableHeaderLazyColumn(
    modifier: Modifier = Modifier,
    headerHeight: Dp,
    snapBehavior: SnapBehavior = SnapBehavior.biasedRoundTowardsVelocity(),
    state: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    reverseLayout: Boolean = false,
    verticalArrangement: Arrangement.Vertical =
        if (!reverseLayout) Arrangement.Top else Arrangement.Bottom,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
    header: @Composable LazyListScope.(collapseFraction: Float) -> Unit,
    content: LazyListScope.(collapseFraction: Float) -> Unit
) {
    // Header height and snapBehavior drive the collapse state shared by the scroll connection and
    // the header.
    val collapseScrollState = rememberCollapseScrollState(
        maxConsumed = headerHeight,
        settleToStrategy = snapBehavior
    )
    val collapseConnection = rememberCollapseNestedScrollConnection(collapseScrollState)
    // The collapse connection comes before the caller's modifier, so it is the parent of any
    // nestedScroll the caller adds and sees each scroll ahead of it.
    val combinedModifier = Modifier
        .nestedScroll(collapseConnection)
        .then(modifier)

    LazyColumn(
        modifier = combinedModifier,
        state = state,
        contentPadding = contentPadding,
        reverseLayout = reverseLayout,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment,
        flingBehavior = flingBehavior
    ) {
        lazyColumnBody(
            content = content,
            state = collapseScrollState,
            header = header
        )
    }
}

private fun LazyListScope.lazyColumnBody(
    content: LazyListScope.(collapseFraction: Float) -> Unit,
    state: CollapseScrollState,
    header: @Composable (LazyListScope.(collapseFraction: Float) -> Unit)
) {
    // A sticky header stays pinned at the top while items scroll beneath it, and it is redrawn
    // with the current collapse fraction.
    stickyHeader {
        header(this@lazyColumnBody, state.fraction)
    }

    // Content receives the same fraction as the header, so both follow a single collapse state.
    content(this, state.fraction)
}
