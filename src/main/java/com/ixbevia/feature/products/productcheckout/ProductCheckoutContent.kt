package com.ixbevia.feature.products.productcheckout

// The parts ProductCheckoutScreen calls by name: the purchase button, the checkout content, the
// load error and the FAQ and web view destinations (their bodies are the compiled lambdas beside it).

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import app.design.theme.ZbTheme
import app.errorstate.UnexpectedErrorScreen
import app.ui.toggle2.MediumButton
import app.ui.toggle2.PrimaryButton
import com.ixbevia.core.ui.composable.common.MarkdownText
import com.ixbevia.core.ui.composable.common.webview.ZenWebViewWrapper
import com.ixbevia.core.ui.composable.common.webview.rememberWebViewState
import com.ixbevia.core.ui.design.colors.ZbColor
import com.ixbevia.feature.checkout.ui.faq.CheckoutFAQScreen
import java.util.Locale
import resources.CheckoutStrings
import resources.Strings

/**
 * Full-width purchase button. Whether it is enabled and whether it is busy both come from the UI
 * state; a click sends the button's text and style as a [ButtonClickEvent].
 */
@Composable
internal fun productCheckoutBottomBar(
    state: ProductCheckoutUiState,
    onEvent: (ProductCheckoutViewEvent) -> Unit,
) {
    PrimaryButton(
        // Padding of 16 on the start, end and bottom, and none on top.
        modifier = Modifier
            .testTag("product_checkout_screen/button_purchase")
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            .fillMaxWidth(),
        text = stringResource(Strings.purchase),
        enabled = state.isPurchaseEnabled(),
        isLoading = state.isPurchaseInProgress(),
        onClick = { text, style -> onEvent(ButtonClickEvent(text, style)) },
    )
}

/**
 * The checkout body: a title, the uppercased payment-methods header, one row per method with
 * dividers between them, a help button, the total and the consent text with its links. Scrolling
 * is bound to the caller's [scrollState].
 */
@Composable
internal fun productCheckoutContent(
    state: ProductCheckoutUiState,
    scrollState: ScrollState,
    consentText: String,
    onEvent: (ProductCheckoutViewEvent) -> Unit,
) {
    val paymentMethods = state.paymentMethods.orEmpty()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 24.dp, top = 32.dp, end = 24.dp)
            .verticalScroll(scrollState),
    ) {
        Text(
            text = stringResource(CheckoutStrings.checkoutTitle),
            modifier = Modifier.padding(bottom = 32.dp),
            style = ZbTheme.typography.headlineSmall,
        )
        // Locale.ROOT keeps the uppercasing the same on every device.
        Text(
            text = stringResource(CheckoutStrings.paymentMethodsHeader).uppercase(Locale.ROOT),
            style = ZbTheme.typography.labelSmall,
        )
        paymentMethods.forEachIndexed { index, label ->
            PaymentMethodRow(label = label, selected = state.isSelected(label)) {
                onEvent(UpdateFieldEvent(index))
            }
            // Dividers go only between rows, none after the last.
            if (index < paymentMethods.size - 1) {
                Divider(color = ZbTheme.colors.color(ZbColor.focus30), thickness = 1.dp)
            }
        }
        MediumButton(
            modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
            text = stringResource(CheckoutStrings.helpButton),
            onClick = { text, style -> onEvent(HelpClickedEvent(text, style)) },
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp, bottom = 20.dp),
        ) {
            Text(
                text = stringResource(CheckoutStrings.totalLabel),
                modifier = Modifier.weight(1f),
                style = ZbTheme.typography.bodyMedium,
            )
            // A missing total shows as empty text, so the row keeps its layout.
            Text(text = state.total() ?: "", style = ZbTheme.typography.bodyMedium)
        }
        MarkdownText(
            modifier = Modifier.padding(bottom = 20.dp),
            text = consentText,
            linkColor = ZbTheme.colors.color(ZbColor.peaceDefault),
            onLinkClick = { url, linkText -> onEvent(LinkClickedEvent(url, linkText)) },
        )
    }
}

/** One saved payment method, selectable by tapping the row or its radio button. */
@Composable
private fun PaymentMethodRow(label: String, selected: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .selectable(selected = selected, onClick = onClick)
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = label, modifier = Modifier.weight(1f), style = ZbTheme.typography.bodyMedium)
        RadioButton(selected = selected, onClick = onClick)
    }
}

/**
 * The error screen for payment methods that failed to load; its reload button loads them again.
 */
@Composable
internal fun productCheckoutError(
    error: Throwable,
    onEvent: (ProductCheckoutViewEvent) -> Unit,
) {
    UnexpectedErrorScreen(
        exception = error,
        onReloadClicked = { _, _ -> onEvent(WatchPaymentsEvent) },
    )
}

/** The FAQ destination: the checkout's FAQ list inside the host's padding. */
@Composable
internal fun productCheckoutFaq(paddingValues: PaddingValues) {
    CheckoutFAQScreen(padding = paddingValues)
}

/** The web view destination: the page whose address the back stack entry's route carries. */
@Composable
internal fun productCheckoutWebView(
    backStackEntry: NavBackStackEntry,
    paddingValues: PaddingValues,
) {
    ZenWebViewWrapper(
        rememberWebViewState(ProductCheckoutEffect.WebView.url(backStackEntry)),
        paddingValues,
    )
}
