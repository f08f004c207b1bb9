package backhandler

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

/** Handles back presses with [onBack] ([BackHandler] under the name the product checkout uses). */
@Composable
fun ZbBackHandler(onBack: () -> Unit) {
    BackHandler(onBack = onBack)
}
