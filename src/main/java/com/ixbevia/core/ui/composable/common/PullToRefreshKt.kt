/*
 * Wraps arbitrary content in a box that reacts to pull-down gestures and shows a themed refresh
 * indicator pinned top-center. The caller owns the refreshing flag: the pull state calls onRefresh
 * once a released pull passes the threshold. The caller must then set refreshing to true and later
 * back to false for the indicator to show and retract.
 */
package com.ixbevia.core.ui.composable.common

import androidx.compose.foundation.layout.Box
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshDefaults
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import app.design.theme.ZbTheme
import com.ixbevia.core.ui.design.colors.ZbColor

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PullToRefresh(
    modifier: Modifier = Modifier,
    indicatorModifier: Modifier = Modifier,
    refreshing: Boolean,
    onRefresh: () -> Unit,
    refreshingOffset: Dp = PullRefreshDefaults.RefreshingOffset,
    threshold: Dp = PullRefreshDefaults.RefreshThreshold,
    content: @Composable () -> Unit,
) {
    // The threshold sets how far the user must pull before a refresh triggers. The offset sets
    // where the indicator rests while refreshing. Both default to the Material pull-refresh
    // values.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = refreshing,
        onRefresh = { onRefresh() },
        refreshThreshold = threshold,
        refreshingOffset = refreshingOffset,
    )
    Box(
        modifier = (modifier).pullRefresh(state = pullRefreshState),
        contentAlignment = Alignment.TopStart,
    ) {
        // Content is emitted before the indicator, so the indicator draws on top of it. The test
        // tag lets UI tests locate the indicator.
        content()
        PullRefreshIndicator(
            refreshing = refreshing,
            state = pullRefreshState,
            modifier = indicatorModifier
                .align(Alignment.TopCenter)
                .testTag("PullToRefreshIndicator"),
            backgroundColor = ZbTheme.colors.color(ZbColor.focusDeviation_00_10),
            contentColor = ZbTheme.colors.color(ZbColor.peaceActive),
        )
    }
}
