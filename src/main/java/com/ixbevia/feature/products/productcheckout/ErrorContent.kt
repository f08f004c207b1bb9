/*
 * Shows the checkout error state: invoke passes the thrown exception to ErrorScreen, along with a
 * callback that sends WatchPaymentsEvent through onEvent whatever string and ElementStyle it
 * receives.
 */
package com.ixbevia.feature.products.productcheckout

import androidx.compose.animation.d_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.ixbevia.core.analytics.model.ElementStyle

import errors.ErrorScreenKt

import z8.o_2

internal class ErrorContent(
  private val onEvent: (ProductCheckoutViewEvent) -> Unit
) : o_2<d_2, Throwable, Composer, Int, Unit> {
  override fun invoke(
    animatedVisibilityScope: d_2,
    exception: Throwable,
    composer: Composer,
    i: Int
  ) {
    if (isTraceInProgress()) {
      traceEventStart(
        1125885531,
        i,
        -1,
        "com.ixbevia.feature.products.productcheckout.ProductCheckoutScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProductCheckoutScreen.kt:313)"
      )
    }
    composer.Y(390923660)
    val refresh = composer.changed(onEvent)
    val onEvent = onEvent
    var it = composer.rememberedValue()
    // The callback is stored in the composition and rebuilt only when onEvent changes or nothing
    // is stored yet, so ErrorScreen gets the same lambda instance across recompositions.
    if (refresh || it === Composer.Empty) {
      it = { _: String, _: ElementStyle ->
        onEvent(WatchPaymentsEvent)
        Unit
      }
      composer.updateRememberedValue(it)
    }
    val openAppOption = it as (String, ElementStyle) -> Unit
    composer.S()
    ErrorScreenKt.ErrorScreen(
      exception,
      null,
      0,
      0,
      false,
      null,
      openAppOption,
      null,
      null,
      composer,
      i shr 3 and 0xe,
      446
    )
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  }
}
