/*
 * A suspend effect that stops the activity's window decor from fitting system windows, so the nav
 * host handles insets itself; a null activity or window makes it a no-op.
 */
package com.ixbevia.core.ui.composable.common.modal

import android.app.Activity
import androidx.core.view.WindowCompat
import kotlinx.coroutines.CoroutineScope

internal class PreviewModalSheetNavHostEffect(
    private val activity: Activity?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Remove decor that automatically applies window insets
        activity?.window?.let {
            WindowCompat.setDecorFitsSystemWindows(
                /* window = */ it,
                /* decorFitsSystemWindows = */ false,
            )
        }
    }
}
