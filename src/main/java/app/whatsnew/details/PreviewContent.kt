/*
 * Renders a preview body. Unless recomposition can be skipped, it reads the default what's-new
 * response's detail items and passes them to Content, along with a remembered retry callback that
 * does nothing. The work is wrapped in trace events while tracing is active.
 */
package app.whatsnew.details

import androidx.compose.foundation.layout.f_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.ixbevia.data.whatsnew.impl.service.WhatsNewDefaults

object PreviewContent {
  @Suppress("UNCHECKED_CAST")
  fun content(
    scope: f_2,
    composer: Composer,
    changed: Int,
  ) {
    // Bit 0 clear with bit 4 set in changed means the inputs are unchanged. If the composer also
    // allows skipping, the previous output is kept and nothing below runs.
    if ((changed and 0x11) == 16 && composer.skipping) {
      composer.skipToGroupEnd()
      return
    }
    if (isTraceInProgress()) {
      traceEventStart(870752143, changed, -1, "com.example.app.features.whatsnew.details.ComposableSingletons\$WhatsNewDetailsScreenKt.lambda\$870752143.<anonymous> (WhatsNewDetailsScreen.kt:214)")
    }
    val items = WhatsNewDefaults.response().detailItems
    composer.startReplaceGroup(1849434622)
    // The no-op callback is created once and kept across recompositions.
    var remembered = composer.rememberedValue()
    if (remembered == Composer.Empty) {
      remembered = { noop() }
      composer.updateRememberedValue(remembered)
    }
    val retry = remembered as () -> Unit
    composer.endReplaceGroup()
    Content(null, items, retry, composer, 384, 1)
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  }

  /**
   * Serves as the preview's retry action, so triggering retry has no effect.
   */
  private fun noop() {
  }
}
