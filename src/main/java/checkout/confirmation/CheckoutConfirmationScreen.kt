/*
 * Renders the screen shown after a checkout is confirmed. Its content comes from a
 * CheckoutViewState.CheckoutConfirmation and a set of callbacks, and the only state it keeps is
 * the scroll position. A Box stacks two layers. The first is a scrolling Column with the
 * animation, the confirmation texts with the e-mail address, the order history button and, when
 * present, the recommended products. The second is a Done button pinned to the bottom edge and
 * drawn over that column. User actions are passed outward only through the callbacks.
 */
package checkout.confirmation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import garralio.RepeatingLottieAnimation
import app.ui.toggle2.PrimaryButton
import app.ui.toggle2.SecondaryButton
import com.ixbevia.core.analytics.model.ElementStyle
import com.ixbevia.core.ui.design.colors.ZbColor
import com.ixbevia.feature.checkout.ui.CheckoutViewState
import app.product.ProductItem
import product.ProductCard
import resources.CheckoutImages
import resources.CheckoutStrings
import app.design.theme.ZbTheme
import ui.tracking.TrackScreenViewed

/**
 * Post-checkout confirmation screen.
 *
 * Shows the confirmation message with the e-mail address, an order history button,
 * optional product recommendations and a "Done" button at the bottom of the screen.
 *
 * @param padding The padding values of the parent scaffold.
 * @param viewState The current checkout state.
 * @param onTextAction Callback for the order history button.
 * @param onItemClick Callback when a product recommendation is tapped.
 * @param onStyledTextAction Callback for the "Done" button.
 * @param onFirstClick Callback for the system back press.
 * @param onSecondClick Callback passed to the screen view tracker.
 */
@Composable
@Suppress("LongMethod")
internal fun CheckoutConfirmationScreen(
    padding: PaddingValues = PaddingValues(0.dp),
    viewState: CheckoutViewState.CheckoutConfirmation,
    onTextAction: (String, ElementStyle) -> Unit = { _, _ -> },
    onItemClick: (ProductItem) -> Unit = {},
    onStyledTextAction: (String, ElementStyle) -> Unit = { _, _ -> },
    onFirstClick: () -> Unit = {},
    onSecondClick: () -> Unit = {},
) {
    // System back presses are routed to onFirstClick
    BackHandler {
        // BackHandler intercepts the back press while this screen is composed, so with the default
        // empty onFirstClick a back press does nothing and leaving depends on the caller's lambda.
        onFirstClick()
    }

    TrackScreenViewed {
        // When onSecondClick fires is decided by TrackScreenViewed; this lambda only forwards to
        // it.
        onSecondClick()
    }

    // Modifier order matters: background comes before both paddings, so the grey also fills the
    // scaffold insets and the 16dp side margins while content is laid out inside them.
    Box(
        modifier = Modifier
            .background(ZbTheme.colors.color(ZbColor.zuiBackgroundGreyLight))
            .padding(padding)
            .padding(horizontal = 16.dp)
            .testTag("checkout_screen/confirmation_screen"),
    ) {
        // The 46dp bottom padding comes after verticalScroll, so it is added inside the scrolled
        // content as empty room at its end, letting the last items scroll up away from the
        // overlaid Done button.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .background(ZbTheme.colors.color(ZbColor.zuiBackgroundGreyLight))
                .padding(bottom = 46.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A 300dp square animation heads the column, above the title.
            RepeatingLottieAnimation(
                Modifier
                    .size(300.dp),
                CheckoutImages.checkoutConfirmationImage,
                1,
            )
            Text(
                text = stringResource(CheckoutStrings.confirmationTitle),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                textAlign = TextAlign.Center,
                color = ZbTheme.colors.color(ZbColor.zuiTextPrimary),
                style = ZbTheme.typography.headlineSmall,
            )

            // Groups the subtitle, e-mail address and note with only 2dp between them, so they
            // read as one block under the title.
            Column(
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(CheckoutStrings.confirmationSubtitle),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = ZbTheme.typography.bodyMedium,
                    color = ZbTheme.colors.color(ZbColor.zuiTextPrimary),
                )
                // The address comes straight from viewState rather than from resources and uses
                // the emphasis style, so it stands out between the two fixed texts.
                Text(
                    text = viewState.emailAddress,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = ZbTheme.typography.bodyMediumEmphasis,
                    color = ZbTheme.colors.color(ZbColor.zuiTextPrimary),
                )
                Text(
                    text = stringResource(CheckoutStrings.confirmationEmailNote),
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = ZbTheme.typography.bodyMedium,
                    color = ZbTheme.colors.color(ZbColor.zuiTextPrimary),
                )
            }

            // The button's own text and ElementStyle are forwarded unchanged to onTextAction. The
            // background is applied after the 8dp top padding, so the rounded fill with 16dp
            // corners starts below that gap instead of covering it.
            SecondaryButton(
                text = stringResource(CheckoutStrings.orderHistoryButton),
                contentColor = ZbTheme.colors.color(ZbColor.zuiInfoDark),
                disabledContentColor = ZbTheme.colors.color(ZbColor.zuiTextDisabled),
                onClick = { text, style -> onTextAction(text, style) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
                    .background(ZbTheme.colors.color(ZbColor.zuiInfoLight), RoundedCornerShape(16.dp))
                    .testTag("checkout_screen/button_order_history"),
            )
            // The whole recommendations block, divider included, is composed only when
            // hasProductItems() returns true; otherwise the column ends at the order history
            // button.
            if (viewState.hasProductItems()) {
                // This 46dp bottom padding adds to the outer column's 46dp, giving 92dp of
                // trailing space when recommendations are shown.
                Column(
                    modifier = Modifier.padding(bottom = 46.dp),
                    verticalArrangement = Arrangement.Top,
                ) {
                    Divider(
                        modifier = Modifier.padding(vertical = 24.dp),
                        color = ZbTheme.colors.color(ZbColor.zuiBorderDark),
                    )
                    Text(
                        text = viewState.recommendProductsTitle(),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 16.dp),
                        color = ZbTheme.colors.color(ZbColor.zuiTextPrimary),
                        style = ZbTheme.typography.headlineSmall,
                    )
                    // Cards sit in a plain Column rather than a lazy list, so every recommended
                    // product is composed at once; each tap passes that card's ProductItem to
                    // onItemClick.
                    viewState.recommendedProducts.forEachIndexed { index, item ->
                        ProductCard(
                            imageUrl = item.imageURL,
                            title = item.name,
                            description = item.description,
                            onClick = { onItemClick(item) }
                        )
                        // Spacers go only between cards. With three items, lastIndex is 2, so gaps
                        // follow indices 0 and 1, giving two 8dp gaps and none after the last
                        // card.
                        if (index != viewState.recommendedProducts.lastIndex) {
                            Spacer(
                                modifier = Modifier
                                    .size(8.dp)
                            )
                        }
                    }
                }
            }
        }

        // Declared after the Column inside the Box, so it is drawn on top of the scrolling content
        // and stays at the bottom centre whatever the scroll position. Its text and style are
        // forwarded to onStyledTextAction.
        PrimaryButton(
            text = stringResource(CheckoutStrings.doneButton),
            onClick = { text, style -> onStyledTextAction(text, style) },
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(vertical = 16.dp)
                .testTag("checkout_screen/button_done"),
        )
    }
}
