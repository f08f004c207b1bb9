/*
 * A Compose effect result that removes a lifecycle observer from its owner when the effect is
 * disposed. It is the cleanup for the addObserver call in TrackScreenViewed.
 */
package ui.tracking

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
