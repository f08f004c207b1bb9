package com.ixbevia.core.ui.composable.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The same pull-to-refresh as [PullToRefresh], under the parameter names some screens use.
 */
@Composable
fun PullRefreshContainer(
    modifier: Modifier = Modifier,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    content: @Composable () -> Unit,
) = PullToRefresh(modifier = modifier, refreshing = isRefreshing, onRefresh = onRefresh, content = content)
