package com.ixbevia.data.deeplinks.impl

import android.net.Uri
import com.ixbevia.data.deeplinks.DeeplinkRoute
import app.deeplink.DeeplinkRepository
import app.deeplink.DeeplinkSignal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the deeplink [Uri] or deeplink data. Used to cold-start the app flow into the requested
 * location.
 *
 * This store is held in memory only.
 */
class DefaultDeepLinkSignalStore : DeeplinkRepository {

    private val state: MutableStateFlow<DeeplinkSignal?> = MutableStateFlow(null)

    override val signals: StateFlow<DeeplinkSignal?>
        get() = state

    /** Reset the signal. */
    override fun reset() {
        // tryEmit on a MutableStateFlow never fails. A value equal to the current one does not
        // notify collectors again.
        state.tryEmit(null)
    }

    /** Before resolving a uri, mark it as in progress. */
    override fun offerUri(uri: Uri) {
        // Any earlier signal is replaced, so only the latest offered uri stays pending.
        state.value = DeeplinkSignal(DeeplinkRoute.IN_PROGRESS, storedSignal = uri)
    }

    override fun emit(signal: DeeplinkSignal) {
        state.tryEmit(signal)
    }
}
