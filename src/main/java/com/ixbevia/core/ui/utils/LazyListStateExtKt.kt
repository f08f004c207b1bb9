package com.ixbevia.core.ui.utils

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState

/**
 * Checks if the last item is visible in [LazyListState.layoutInfo]
 *
 * @return true if last item is visible, false otherwise
 */
public fun LazyListState.isLastItemVisible(): Boolean {
    val lastIndex = layoutInfo.totalItemsCount - 1 // -1 since the item count is not a zero-based index
    val lastVisibleItem: LazyListItemInfo? = layoutInfo.visibleItemsInfo.lastOrNull()

    // An empty list gives lastIndex -1 and no visible item, so null never equals it and this
    // returns false.
    return lastVisibleItem?.index == lastIndex
}
