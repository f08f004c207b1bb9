/*
 * Keeps the composition local private and exposes only provides, so callers can supply a
 * RootDialogViewManager but cannot read it through this object.
 */
package com.ixbevia.app.ui.dialog

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.compositionLocalOf

object LocalRootDialogViewManagerHolder {
    private val LocalRootDialogViewManager: ProvidableCompositionLocal<RootDialogViewManager> =
        compositionLocalOf { missingViewManager() }

    /**
     * Default factory: reading the local where none was provided throws.
     */
    private fun missingViewManager(): RootDialogViewManager {
        throw IllegalStateException("LocalRootDialogViewManager not set")
    }

    infix fun provides(viewManager: RootDialogViewManager): ProvidedValue<RootDialogViewManager> {
        return LocalRootDialogViewManager.provides(viewManager)
    }
}
