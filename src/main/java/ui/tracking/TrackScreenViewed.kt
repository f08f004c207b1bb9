package ui.tracking

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

/**
 * Calls [trackScreenView] every time the current lifecycle owner reaches ON_START.
 * The observer is re-registered when [keys] or the lifecycle owner change.
 */
@Composable
fun TrackScreenViewed(
    vararg keys: Any,
    trackScreenView: () -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // The owner joins the keys, so a new owner drops the old observer and registers a fresh one.
    DisposableEffect(*(keys.toList() + lifecycleOwner).toTypedArray()) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_START) {
                trackScreenView()
            }
        }
        // An owner already started replays ON_START to the new observer, so tracking fires at
        // once.
        lifecycleOwner.lifecycle.addObserver(observer)

        ObserverDisposable(lifecycleOwner, observer)
    }
}
