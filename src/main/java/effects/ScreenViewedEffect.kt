package effects

import androidx.compose.runtime.Composable
import ui.tracking.TrackScreenViewed

/** Runs [onViewed] each time the screen is started: [TrackScreenViewed] under the money pro screen's name. */
@Composable
fun ScreenViewedEffect(
    vararg keys: Any,
    onViewed: () -> Unit,
) = TrackScreenViewed(*keys, trackScreenView = onViewed)
