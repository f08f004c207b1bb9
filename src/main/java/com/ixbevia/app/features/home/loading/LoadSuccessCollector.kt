/*
 * Turns the view model's effect flow into a plain callback: every `HandleSuccess` received calls
 * `onSuccess`.
 */
package com.ixbevia.app.features.home.loading

import kotlinx.coroutines.flow.FlowCollector

internal class LoadSuccessCollector(
    private val onSuccess: () -> Unit,
) : FlowCollector<HomeLoaderEffect> {
    override suspend fun emit(value: HomeLoaderEffect) {
        when (value) {
            HandleSuccess -> onSuccess()
        }
    }
}
