/*
 * Renders each lazy list row as the scorecard header for the view state at that row's index.
 * Recomposition is skipped when the scope and the index are both reported unchanged.
 */
package com.ixbevia.feature.compliance.ui.scorecard.overview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

private class ScorecardOverviewItemContent(private val items: List<ScorecardOverviewViewState>) : (LazyItemScope, Int, Composer, Int) -> Unit {
  override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
    // Mark which arguments changed so the item can be skipped when nothing did.
    var dirty = changed
    // Bits 6 track the scope and bits 0x30 track the index. When the caller leaves them unset, the
    // composer is asked, and 4 or 0x20 (changed) or 2 or 0x10 (same) is recorded.
    if ((changed and 6) == 0) dirty = dirty or (if (composer.changed(scope)) 4 else 2)
    if ((changed and 0x30) == 0) dirty = dirty or if (composer.changed(index)) 0x20 else 0x10
    // The row is skipped only when dirty masked with 0x93 equals 146, meaning both arguments are
    // the same and bit 0x80 came in set.
    if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
      if (isTraceInProgress()) traceEventStart(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
      val item = items[index]
      composer.startReplaceGroup(-149598188)
      ScorecardOverviewHeaderForState(null, item, composer, 0, 1)
      composer.endReplaceGroup()
      if (isTraceInProgress()) traceEventEnd()
    } else {
      composer.skipToGroupEnd()
    }
  }
}
