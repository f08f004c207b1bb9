/*
 * Sealed marker for CalsaNex screen events, such as ProductClicked and PullToRefresh.
 */
package com.ixbevia.feature.calsanex.calsanex

sealed interface CalsaNexEvent
