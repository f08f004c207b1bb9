/*
 * Shows a 36dp loading indicator. At runtime it plays a looping Lottie animation. Under inspection
 * mode it draws a fixed, partly filled circular indicator in the brand colour instead.
 */
package app.ui.loading

import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import app.design.theme.ZbTheme
import resources.R
import com.ixbevia.core.ui.design.colors.ZbColor
import garralio.RepeatingLottieAnimation

@Composable
fun LoadingSpinner(modifier: Modifier = Modifier) {
    if (!LocalInspectionMode.current) {
        // Both branches apply the same 36dp size after the caller's modifier, so swapping branches
        // does not change the layout.
        RepeatingLottieAnimation(
            modifier
                .size(36.dp),
            R.raw.loading_spinner,
        )
    } else {
        // Static indicator while rendered in inspection mode (previews)
        CircularProgressIndicator(
            modifier = modifier.size(36.dp),
            progress = 0.7f,
            color = ZbTheme.colors.colorOf(ZbColor.peaceBrand),
        )
    }
}
