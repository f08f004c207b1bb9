package app.whatsnew.details

import androidx.compose.foundation.layout.f_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Composables of [WhatsNewDetailsScreen].
 */
@Suppress("UNCHECKED_CAST")
object WhatsNewDetailsComposables {
  /**
   * Shows the image loading placeholder.
   */
  val screenLambda: (Composer, Int) -> Unit =
    composableLambdaInstance(1612909149, false, { composer: Composer, changed: Int ->
      ScreenContent.content(composer, changed)
    }) as (Composer, Int) -> Unit

  /**
   * Shows the image error placeholder with the given retry action.
   */
  val retryLambda: (() -> Unit, Composer, Int) -> Unit =
    composableLambdaInstance(-1809856994, false, { retry: () -> Unit, composer: Composer, changed: Int ->
      RetryActionContent.content(retry, composer, changed)
    }) as (() -> Unit, Composer, Int) -> Unit

  /**
   * Previews of the screen.
   */
  private val previewLambda: (f_2, Composer, Int) -> Unit =
    composableLambdaInstance(870752143, false, { scope: f_2, composer: Composer, changed: Int ->
      PreviewContent.content(scope, composer, changed)
    }) as (f_2, Composer, Int) -> Unit
}
