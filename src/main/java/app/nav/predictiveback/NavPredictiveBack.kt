/*
 * Passes the enabled flag and the back-event flow handler unchanged to PredictiveBackHandler, and
 * separately generates random UUID strings.
 */
package app.nav.predictiveback

import androidx.activity.BackEventCompat
import androidx.activity.compose.PredictiveBackHandler
import androidx.compose.runtime.Composable
import java.util.UUID
import kotlinx.coroutines.flow.Flow

@Composable
fun handlePredictiveBack(
    enabled: Boolean = true,
    onBack: suspend Flow<BackEventCompat>.() -> Unit
) {
    // Delegates to the AndroidX PredictiveBackHandler.
    PredictiveBackHandler(
        enabled = enabled,
        onBack = onBack
    )
}

fun generateUuid(): String {
    // randomUUID yields a version-4 UUID, and toString gives its 36-character hyphenated form.
    return UUID.randomUUID().toString()
}
