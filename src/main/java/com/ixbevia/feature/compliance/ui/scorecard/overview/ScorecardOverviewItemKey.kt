/*
 * Maps a lazy list index to the key of that item.
 */
package com.ixbevia.feature.compliance.ui.scorecard.overview

private class ScorecardOverviewItemKey<T>(private val key: (T) -> Any, private val items: List<T>) : (Int) -> Any {
  override fun invoke(index: Int): Any {
    return key(items[index])
  }
}
