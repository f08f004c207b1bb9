package effects

import androidx.compose.runtime.Composable
import ui.tracking.TrackScreenViewed

/** Runs [onViewed] each time the screen is started: [TrackScreenViewed] under the login landing's name. */
@Composable
fun ScreenEffect(onViewed: () -> Unit) = TrackScreenViewed(trackScreenView = onViewed)
