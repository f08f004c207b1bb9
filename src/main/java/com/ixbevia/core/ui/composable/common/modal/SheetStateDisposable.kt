/*
 * On disposal, the nav controller stops handling system back presses, so those events reach other
 * handlers.
 */
package com.ixbevia.core.ui.composable.common.modal

import androidx.compose.runtime.DisposableEffectResult
import androidx.navigation.NavHostController

private class SheetStateDisposable(
    private val navController: NavHostController
) : DisposableEffectResult {
    override fun dispose() = navController.enableOnBackPressed(false)
}
