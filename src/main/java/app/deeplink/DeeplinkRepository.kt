/*
 * Contract exposing a nullable DeeplinkSignal flow, with emit, reset and URI-offer operations.
 */
package app.deeplink

import android.net.Uri
import kotlinx.coroutines.flow.Flow

interface DeeplinkRepository {
  val signals: Flow<DeeplinkSignal?>

  fun emit(signal: DeeplinkSignal)

  fun reset()

  fun offerUri(uri: Uri)
}
