package com.ixbevia.feature.checkout.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry

/**
 * Renders the checkout screen entry point in the UI.
 *
 * @property paddingValues The padding values for the checkout screen.
 * @property model The checkout view model for managing the checkout state.
 * @property onNavigateBack The callback for navigating back from the checkout screen.
 * @property onContinue The callback for continuing the checkout flow.
 * @property state The current state of the checkout view.
 */
private class CheckoutEntryRenderer(
    private val paddingValues: PaddingValues,
    private val model: CheckoutViewModel,
    private val onNavigateBack: () -> Unit,
    private val onContinue: () -> Unit,
    private val state: State<CheckoutViewState>
) : @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit {

    /**
     * The AnimatedContentScope and back stack entry are ignored, so the screen depends only on the
     * constructor arguments.
     */
    @Composable
    override fun invoke(
        composableScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Reading state.value during composition makes this screen recompose on every state
        // change, and UI events flow back through model.processEvent.
        CheckoutScreenState(
            paddingValues,
            state.value,
            model::processEvent,
            onNavigateBack,
            onContinue
        )
    }
}
