/*
 * Draws the Drawables.paymentProcessing image inside the column scope given at construction, using
 * that scope's alignment call and the values 200f and 160f. The modifier passed to invoke as it is
 * never used.
 */
package com.ixbevia.feature.products.productcheckout

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.h_2
import resources.Drawables
import z8.n_2

internal class PaymentProcessingImage(
    private val columnScope: androidx.compose.foundation.layout.j_2,
) : n_2<androidx.compose.ui.h_2, h_2, Int, Unit> {
    override fun invoke(
        it: androidx.compose.ui.h_2,
        composer: h_2,
        changed: Int,
    ) {
        // Skips when the parameters are unchanged and the composer allows skipping
        if (changed and 0x11 == 16 && composer.k()) {
            composer.O()
        } else {
            if (androidx.compose.runtime.j_2.J()) {
                androidx.compose.runtime.j_2.S(
                    905449293,
                    changed,
                    -1,
                    "com.ixbevia.feature.products.productcheckout.PaymentProcessingScreen.<anonymous>.<anonymous>.<anonymous> (ProductCheckoutScreen.kt:379)"
                )
            }
            // The base modifier is always the companion h_2.Z3, not the it argument, so a caller
            // cannot add its own modifier through this call.
            val modifier =
                SizeKt.v(
                    columnScope.c(androidx.compose.ui.h_2.Z3, androidx.compose.ui.c_2.a.g()),
                    T.h_2.i(200f),
                    T.h_2.i(160f)
                )
            // The painter is looked up from the drawable each time the body runs, and it is not
            // held in a field.
            ImageKt.a(
                M.e_2.c(Drawables.paymentProcessing, composer, 0),
                null,
                modifier,
                null,
                androidx.compose.ui.layout.h_2.a.e(),
                0.0f,
                null,
                composer,
                24624,
                104
            )
            if (androidx.compose.runtime.j_2.J()) {
                androidx.compose.runtime.j_2.R()
            }
        }
    }
}
