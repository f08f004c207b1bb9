/*
 * Renders the checkout purchase button. A modifier is built from a fixed string key and spacing
 * values, the purchase label is read from Strings, and the enabled and in-progress flags come from
 * the held state. PrimaryButton gets a handler that turns the text and style it is given into a
 * ButtonClickEvent for onEvent. The scope and items passed to invoke are not read, so the output
 * depends only on the state and onEvent this instance was built with.
 */
package com.ixbevia.feature.products.productcheckout

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.h_2
import androidx.compose.ui.platform.B0_2
import com.ixbevia.core.analytics.model.ElementStyle
import com.ixbevia.core.ui.composable.common.buttons.PrimaryButton
import model.CheckoutItem
import resources.Strings
import z8.o_2

internal class ButtonContent(
    private val state: ProductCheckoutUiState,
    private val onEvent: (ProductCheckoutViewEvent) -> Unit,
) : o_2<androidx.compose.animation.d_2, List<CheckoutItem>, h_2, Int, Unit> {
    override fun invoke(
        scope: androidx.compose.animation.d_2,
        items: List<CheckoutItem>,
        composer: h_2,
        int: Int,
    ) {
        if (androidx.compose.runtime.j_2.J()) {
            androidx.compose.runtime.j_2.S(
                -2017968670,
                int,
                -1,
                "com.ixbevia.feature.products.productcheckout.ProductCheckoutScreen.<anonymous>.<anonymous>.<anonymous> (ProductCheckoutScreen.kt:182)"
            )
        }
        val taggedModifier =
            B0_2.a(
                androidx.compose.ui.h_2.Z3,
                "product_checkout_screen/button_purchase"
            )
        // The same 16f value is passed in three positions, and bottomPadding reuses it; the
        // remaining position gets 0.0f.
        val padding = 16f
        val bottomPadding = T.h_2.i(padding)
        val modifier = SizeKt.h(
            PaddingKt.m(
                taggedModifier,
                T.h_2.i(padding),
                0.0f,
                T.h_2.i(padding),
                bottomPadding,
                2,
                null
            ),
            0.0f,
            1,
            null
        )
        val label = M.h_2.b(Strings.purchase, composer, 0)
        // Both flags are read from state on every invocation, not cached in this class.
        val enabled = state.isPurchaseEnabled()
        val inProgress = state.isPurchaseInProgress()
        // The click handler is remembered until the event callback changes
        composer.Y(-586870721)
        // A new lambda is built only when changed is true or when the stored value equals
        // h_2.a.a(). Otherwise the earlier lambda is reused, so PrimaryButton keeps the same
        // handler while onEvent stays the same.
        val changed = composer.X(onEvent)
        var onClick = composer.E()
        if (changed || onClick == h_2.a.a()) {
            // The text and style come from whoever calls the handler, not from label, so the event
            // carries what the button reports.
            onClick = { text: String, style: ElementStyle ->
                onEvent(ButtonClickEvent(text, style))
            }
            composer.u(onClick)
        }
        composer.S()
        PrimaryButton(
            modifier,
            label,
            enabled,
            inProgress,
            null,
            0L,
            0L,
            0L,
            0L,
            null,
            onClick as (String, ElementStyle) -> Unit,
            composer,
            0,
            0,
            1008
        )
        if (androidx.compose.runtime.j_2.J()) {
            androidx.compose.runtime.j_2.R()
        }
    }
}
