/*
 * Draws a payment-processing panel: a column with a themed background holds a heading-styled text
 * and, only when imageRes is not null, an image sized from imageSize. The column node is emitted
 * inline. A measure policy, the local map, a composite key hash and the materialized modifier are
 * pushed into it through Updater before the children are composed, and the node is closed after
 * them. What is shown depends only on text, imageRes and AppTheme.
 */
package com.ixbevia.feature.products.productcheckout

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.i_2
import androidx.compose.material.TextKt
import androidx.compose.runtime.Updater
import androidx.compose.runtime.h_2
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.node.ComposeUiNode
import com.ixbevia.core.ui.design.colors.ZbColor
import theme.AppTheme

internal class PaymentProcessingContent(
    private val text: String,
    private val imageRes: Int?,
) : Function2<h_2, Int, Unit> {

    override fun invoke(composer: h_2, changed: Int) {
        // Skips when the parameters are unchanged and the composer allows skipping
        if (changed and 3 == 2 && composer.k()) {
            composer.O()
        } else {
            if (androidx.compose.runtime.j_2.J()) {
                androidx.compose.runtime.j_2.S(
                    985337553,
                    changed,
                    -1,
                    "com.ixbevia.feature.products.productcheckout.PaymentProcessingScreen.<anonymous>.<anonymous>.<anonymous> (ProductCheckoutScreen.kt:419)"
                )
            }
            val modifierCompanion = androidx.compose.ui.h_2.Z3
            val fullWidth = SizeKt.h(modifierCompanion, 0.0f, 1, null)
            val theme = AppTheme
            // The colour is looked up from AppTheme with ZbColor.focusDeviation_10_20 each time
            // the body runs. The BackgroundKt call wraps fullWidth first, and the PaddingKt call
            // with 24f then wraps that result.
            val columnModifier =
                PaddingKt
                    .i(
                        BackgroundKt.d(
                            fullWidth,
                            theme.colors().colorOf(
                                ZbColor.focusDeviation_10_20,
                                composer,
                                6
                            ),
                            null,
                            2,
                            null
                        ),
                        T.h_2.i(24f)
                    )
            val message = text
            val image = imageRes
            val verticalArrangement = Arrangement.a.h()
            val alignment = androidx.compose.ui.c_2.a
            // The measure policy is built from verticalArrangement and alignment.k(), and Updater
            // writes it into the node below.
            val measurePolicy = i_2.a(
                verticalArrangement,
                alignment.k(),
                composer,
                0
            )
            val compositeKeyHash = androidx.compose.runtime.f_2.a(composer, 0)
            val localMap = composer.s()
            val materializedModifier = ComposedModifierKt.e(composer, columnModifier)
            val nodeCompanion = ComposeUiNode.d4
            val nodeFactory = nodeCompanion.a()
            if (composer.l() == null) {
                androidx.compose.runtime.f_2.d()
            }
            // Emits the column layout node and updates its properties
            composer.J()
            if (composer.h()) {
                composer.N(nodeFactory)
            } else {
                composer.t()
            }
            val updater = Updater.a(composer)
            Updater.c(updater, measurePolicy, nodeCompanion.e())
            Updater.c(updater, localMap, nodeCompanion.g())
            val setCompositeKeyHash = nodeCompanion.b()
            // The hash is written when updater.h() is true or when the stored value differs from
            // compositeKeyHash, so an unchanged hash is not written again.
            if (updater.h() || updater.E() != compositeKeyHash) {
                updater.u(compositeKeyHash)
                updater.o(compositeKeyHash, setCompositeKeyHash)
            }
            // The materialized modifier is written last, after the measure policy, the local map
            // and the key hash.
            Updater.c(updater, materializedModifier, nodeCompanion.f())
            val columnScope = androidx.compose.foundation.layout.k_2.a
            // Of the four spacing values passed, only the fourth is non-zero (16f). The modifier
            // starts from the column scope call with alignment.g().
            val textModifier =
                PaddingKt.m(
                    columnScope.c(modifierCompanion, alignment.g()),
                    0.0f,
                    0.0f,
                    0.0f,
                    T.h_2.i(16f),
                    7,
                    null
                )
            val textStyle = theme.typography().heading()
            // The text colour is ZbColor.focus90 from the theme, and textStyle from
            // theme.typography().heading() is passed alongside it.
            TextKt.c(
                message,
                textModifier,
                theme.colors().colorOf(ZbColor.focus90, composer, 6),
                0L,
                null,
                null,
                null,
                0L,
                null,
                androidx.compose.ui.text.style.i_2.h(androidx.compose.ui.text.style.i_2.b.a()),
                0L,
                0,
                false,
                0,
                0,
                null,
                textStyle,
                composer,
                0,
                0,
                65016
            )
            composer.Y(1863557033)
            // With imageRes null, only the text is drawn. With a drawable id, the painter is
            // loaded from that id, and both SizeKt calls receive imageSize (120f).
            if (image != null) {
                val imageId = image
                val imageModifier = columnScope.c(modifierCompanion, alignment.g())
                val imageSize = 120f
                val sizedModifier =
                    SizeKt.i(
                        SizeKt.y(imageModifier, T.h_2.i(imageSize)),
                        T.h_2.i(imageSize)
                    )
                val painter = M.e_2.c(imageId, composer, 0)
                val contentScale = androidx.compose.ui.layout.h_2.a.a()
                ImageKt
                    .a(
                        painter,
                        null,
                        sizedModifier,
                        alignment.m(),
                        contentScale,
                        0.0f,
                        null,
                        composer,
                        27696,
                        96
                    )
            }
            composer.S()
            composer.w()
            if (androidx.compose.runtime.j_2.J()) {
                androidx.compose.runtime.j_2.R()
            }
        }
    }
}
