/*
 * Contract that accepts URIs or intents and passes dispatched URIs to a suspending collector
 * callback.
 */
package app.deeplink

import android.content.Intent
import android.net.Uri

interface DeeplinkDispatcher {
  suspend fun collectSignals(onDispatch: suspend (Uri) -> Unit)

  suspend fun handleUri(uri: Uri)

  fun handleIntent(intent: Intent)

  fun clear()
}
