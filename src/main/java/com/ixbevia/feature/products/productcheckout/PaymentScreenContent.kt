/*
 * Shows the main checkout content as a navigation destination. It reads the current view state
 * from the state holder and hands it to productCheckoutContent together with the padding given at
 * construction and a handler that sends each ProductCheckoutViewEvent to the view model's
 * processEvent. The scope and backStackEntry passed to invoke are not read.
 */
package com.ixbevia.feature.products.productcheckout

import androidx.compose.runtime.g1_2
import androidx.compose.runtime.h_2
import androidx.navigation.NavBackStackEntry
import z8.o_2

internal class PaymentScreenContent(
    private val paddingValues: androidx.compose.foundation.layout.T_2,
    private val model: ProductCheckoutViewModel,
    private val state: g1_2<ProductCheckoutUiState>,
) : o_2<androidx.compose.animation.b_2, NavBackStackEntry, h_2, Int, Unit> {
    override fun invoke(
        scope: androidx.compose.animation.b_2,
        backStackEntry: NavBackStackEntry,
        composer: h_2,
        int: Int,
    ) {
        if (androidx.compose.runtime.j_2.J()) {
            androidx.compose.runtime.j_2.S(
                747266964,
                int,
                -1,
                "com.ixbevia.feature.products.productcheckout.ProductCheckoutNavHost.<anonymous>.<anonymous>.<anonymous> (ProductCheckoutScreen.kt:533)"
            )
        }
        // The view state is read on every invocation, so the content reflects whatever the holder
        // contains at that moment.
        val viewState = state.getViewState()
        // The event handler reference is remembered until the view model changes
        composer.Y(-282412458)
        val changed = composer.G(model)
        var onViewEvent = composer.E()
        if (changed || onViewEvent == h_2.a.a()) {
            // A bound reference to processEvent is stored, so events from the content reach this
            // exact model instance until the model changes.
            onViewEvent = model::processEvent
            composer.u(onViewEvent)
        }
        composer.S()
        productCheckoutContent(
            viewState,
            paddingValues,
            onViewEvent as (ProductCheckoutViewEvent) -> Unit,
            composer,
            0,
            0,
        )
        if (androidx.compose.runtime.j_2.J()) {
            androidx.compose.runtime.j_2.R()
        }
    }
}
