/*
 * Renders the image error placeholder for a given retry action. It skips when retry is known to be
 * unchanged, and otherwise hands ImagePlaceHolderError a remembered callback that forwards to
 * retry.
 */
package app.whatsnew.details

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

object RetryActionContent {
  @Suppress("UNCHECKED_CAST")
  fun content(
    retry: () -> Unit,
    composer: Composer,
    changed: Int,
  ) {
    var dirty = changed
    // When the caller has not reported retry's state in bits 1-2, the composer compares the
    // instance: 4 marks it changed, 2 marks it unchanged.
    if ((dirty and 6) == 0) {
      dirty = dirty or if (composer.changedInstance(retry)) 4 else 2
    }
    // 0x13 keeps bits 0, 1 and 4; a result of 18 means retry is unchanged and no forced
    // recomposition is set.
    if ((dirty and 0x13) == 18 && composer.skipping) {
      composer.skipToGroupEnd()
      return
    }
    if (isTraceInProgress()) {
      traceEventStart(-1809856994, dirty, -1, "com.example.app.features.whatsnew.details.ComposableSingletons\$WhatsNewDetailsScreenKt.lambda\$-1809856994.<anonymous> (WhatsNewDetailsScreen.kt:120)")
    }
    composer.startReplaceGroup(5004770)
    // The remembered callback is rebuilt whenever the retry action changes.
    val retryChanged = (dirty and 0xe) == 4
    var remembered = composer.rememberedValue()
    if (retryChanged || remembered == Composer.Empty) {
      remembered = { retry() }
      composer.updateRememberedValue(remembered)
    }
    val onRetry = remembered as () -> Unit
    composer.endReplaceGroup()
    ImagePlaceHolderError(onRetry, composer, 0)
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  }
}
