/*
 * Renders the image loading placeholder preview through PreviewImagePlaceHolderLoading. It skips
 * when bits 0-1 of changed equal 2 and the composer allows skipping, and it emits trace events
 * while tracing is active.
 */
package app.whatsnew.details

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

object ScreenContent {
  fun content(
    composer: Composer,
    changed: Int,
  ) {
    if ((changed and 3) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
      return
    }
    if (isTraceInProgress()) {
      traceEventStart(1612909149, changed, -1, "com.example.app.features.whatsnew.details.ComposableSingletons\$WhatsNewDetailsScreenKt.lambda\$1612909149.<anonymous> (WhatsNewDetailsScreen.kt:117)")
    }
    PreviewImagePlaceHolderLoading(composer, 0)
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  }
}
