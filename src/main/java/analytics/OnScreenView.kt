package analytics

import androidx.compose.runtime.Composable
import ui.tracking.TrackScreenViewed

/** Calls [onView] each time the screen is shown ([TrackScreenViewed] under the product checkout's name). */
@Composable
fun OnScreenView(onView: () -> Unit) {
    TrackScreenViewed(trackScreenView = onView)
}
