/*
 * Collects instruction effects. A camera-permission request goes to the navigator, while the two
 * navigation effects report back through onResult, with true for NavigateToCheckDeposit and false
 * for NavigateToCameraPermissions.
 */
package com.ixbevia.feature.banking.ui.checkdeposit.instructions

import kotlinx.coroutines.flow.FlowCollector
import kotlin.Unit
import navigation.Navigator

internal class InstructionEffectCollector(
    private val navigator: Navigator,
    private val onResult: (continueWithWarning: Boolean) -> Unit,
) : FlowCollector<InstructionEffect> {

    override suspend fun emit(value: InstructionEffect) {
        when (value) {
            ShowCameraPermissions -> {
                navigator.showCameraPermissions()
            }

            NavigateToCheckDeposit -> {
                onResult(true)
            }

            NavigateToCameraPermissions -> {
                onResult(false)
            }
        }
    }
}
