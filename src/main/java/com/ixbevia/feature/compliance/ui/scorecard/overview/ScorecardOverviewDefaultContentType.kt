package com.ixbevia.feature.compliance.ui.scorecard.overview

// Default content type for lazy list items: every item has none.
private object ScorecardOverviewDefaultContentType : (Any?) -> Any? {
  /**
   * Returns null for any argument, so all items share one content type.
   */
  override fun invoke(index: Any?): Any? = null
}
