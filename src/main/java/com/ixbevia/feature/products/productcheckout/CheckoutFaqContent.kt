/*
 * Shows the checkout FAQ list as a navigation destination. Only the padding values given at
 * construction are passed to CheckoutFAQListScreen, and the scope and back-stack entry handed to
 * invoke are not read.
 */
package com.ixbevia.feature.products.productcheckout

import androidx.compose.runtime.h_2
import androidx.navigation.NavBackStackEntry
import com.ixbevia.feature.products.productcheckout.faq.CheckoutFAQListScreen
import z8.o_2

internal class CheckoutFaqContent(
    private val paddingValues: androidx.compose.foundation.layout.T_2,
) : o_2<androidx.compose.animation.b_2, NavBackStackEntry, h_2, Int, Unit> {
    override fun invoke(
        scope: androidx.compose.animation.b_2,
        backStackEntry: NavBackStackEntry,
        composer: h_2,
        int: Int,
    ) {
        if (androidx.compose.runtime.j_2.J()) {
            androidx.compose.runtime.j_2.S(
                566258507,
                int,
                -1,
                "com.ixbevia.feature.products.productcheckout.ProductCheckoutNavHost.<anonymous>.<anonymous>.<anonymous> (ProductCheckoutScreen.kt:543)"
            )
        }

        // Only paddingValues is supplied, and the first two arguments are null.
        CheckoutFAQListScreen(null, null, paddingValues, composer, 0, 3)
        if (androidx.compose.runtime.j_2.J()) {
            androidx.compose.runtime.j_2.R()
        }
    }
}
