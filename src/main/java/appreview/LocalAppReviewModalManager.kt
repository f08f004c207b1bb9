/*
 * Hands an AppReviewModalViewManager to Compose code through a composition local. Callers install
 * one with provides, and current reads it back. In inspection mode (previews) current returns a
 * private manager that does nothing instead of the installed one.
 */
package appreview

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalInspectionMode
import com.ixbevia.core.analytics.AppReviewSource

object LocalAppReviewModalManager {
    private val defaultProvider: ProvidableCompositionLocal<AppReviewModalViewManager> =
        compositionLocalOf {
            // No default exists, so reading current outside any provider throws unless in
            // inspection mode.
            error("LocalAppReviewModalViewManager not set")
        }

    val current: AppReviewModalViewManager
        @Composable
        get() =
            if (LocalInspectionMode.current) {
                NoOpAppReviewModalViewManager()
            } else {
                defaultProvider.current
            }

    infix fun provides(
        appReviewModalViewManager: AppReviewModalViewManager
    ): ProvidedValue<AppReviewModalViewManager> {
        return defaultProvider.provides(appReviewModalViewManager)
    }

    private class NoOpAppReviewModalViewManager : AppReviewModalViewManager {
        override fun show(context: Context, source: AppReviewSource?) {
            // No-op for preview
        }
    }

}
