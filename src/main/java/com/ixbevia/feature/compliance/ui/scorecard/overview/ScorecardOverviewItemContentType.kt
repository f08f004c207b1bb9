/*
 * Maps a lazy list index to the content type computed from that item.
 */
package com.ixbevia.feature.compliance.ui.scorecard.overview

private class ScorecardOverviewItemContentType<T>(private val contentType: (T) -> Any?, private val items: List<T>) : (Int) -> Any? {
  override fun invoke(index: Int): Any? {
    return contentType(items[index])
  }
}
