/*
 * Collects composable lambdas in one object and exposes some of them through getter functions. Two
 * stored lambdas, one taking a Function0 and one taking nothing, both render the same preview
 * placeholder image. A private preview lambda stacks product cards, one for each status variant
 * plus one without a status. Each getter returns the single lambda held in its property, so every
 * call yields the same instance.
 */
package product

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.f_2
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixbevia.core.ui.design.colors.ZbColor
import app.design.theme.ZbTheme

/**
 * The object holds no mutable state, so the getters can be called in any order and any number of
 * times.
 */
object ProductCardComposables {
    /**
     * The parameter type accepts a callback, but the body only draws the placeholder image.
     */
    private val productCardContent: @Composable (Function0<Unit>) -> Unit = {
        previewPlaceholderImage()
    }
    /**
     * This lambda draws the same placeholder image with no parameters.
     */
    private val placeholderContent: @Composable () -> Unit = {
        previewPlaceholderImage()
    }

    // Shows the product card in each of its status states
    private val previewContent: @Composable f_2.() -> Unit = {
        Box(modifier = Modifier.padding(32.dp)) {
            // The five cards sit 8dp apart inside a 32dp padded box. The column's height grows
            // with the number of cards.
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // "Active" pairs a green main background with primary text. Each status sets its
                // own background and text colour, so those two colours always travel with the
                // status label.
                productCard(
                    productImage = "",
                    title = "Acme Bank Account",
                    description = "Business checking with expense tracking and tax prep tools.",
                    status = "Active",
                    statusBackgroundColor = ZbTheme.colors.color(ZbColor.zuiBackgroundGreenMain),
                    statusTextColor = ZbTheme.colors.color(ZbColor.zuiTextPrimary)
                )

                // "Buy" is the only dark variant. It uses a black background with white text so
                // the label stays readable.
                productCard(
                    productImage = "",
                    title = "Beneficial Ownership Filing",
                    description = "Report key business owners to stay compliant.",
                    status = "Buy",
                    statusBackgroundColor = ZbTheme.colors.color(ZbColor.zuiBackgroundBlack),
                    statusTextColor = ZbTheme.colors.color(ZbColor.zuiTextWhite)
                )

                // "Completed" uses a light blue background with primary text.
                productCard(
                    productImage = "",
                    title = "Acme Bank Account",
                    description = "Business checking with expense tracking and tax prep tools.",
                    status = "Completed",
                    statusBackgroundColor = ZbTheme.colors.color(ZbColor.zuiBackgroundBlueLight),
                    statusTextColor = ZbTheme.colors.color(ZbColor.zuiTextPrimary)
                )

                // "Action Required" uses a light red background with primary text.
                productCard(
                    productImage = "",
                    title = "Acme Bank Account",
                    description = "Business checking with expense tracking and tax prep tools.",
                    status = "Action Required",
                    statusBackgroundColor = ZbTheme.colors.color(ZbColor.zuiBackgroundRedLight),
                    statusTextColor = ZbTheme.colors.color(ZbColor.zuiTextPrimary)
                )

                // This card leaves out the status and both colour arguments, so productCard's own
                // default values decide how it looks.
                productCard(
                    productImage = "",
                    title = "Acme Bank Account",
                    description = "Business checking with expense tracking and tax prep tools."
                )
            }
        }
    }

    /**
     * This getter returns the stored instance rather than building a new lambda on each call.
     */
    fun getProductCardContent(): @Composable (Function0<Unit>) -> Unit = productCardContent

    /**
     * This getter also returns its stored lambda instance.
     */
    fun getPlaceholderContent(): @Composable () -> Unit = placeholderContent
}
