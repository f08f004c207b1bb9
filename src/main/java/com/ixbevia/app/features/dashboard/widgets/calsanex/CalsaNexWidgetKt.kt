/*
 * Shows a dashboard widget that lists products from CalsaNexWidgetViewModel state as tappable
 * cards. CalsaNexWidget collects that state and listens for dashboard events, and sends
 * RestartEvent or ReloadEvent back to the model. CalsaNexContent is stateless: it maps products,
 * loading, error and the CTA flag onto DashboardWidget. Product taps, and CTA taps other than
 * retry, go straight out to the caller's callbacks.
 */
package com.ixbevia.app.features.dashboard.widgets.calsanex

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ixbevia.app.features.dashboard.DashboardViewModel
import com.ixbevia.app.features.dashboard.RestartWidgets
import com.ixbevia.app.features.dashboard.widgets.DashboardWidget
import com.ixbevia.core.analytics.model.ElementStyle
import com.ixbevia.core.ui.design.colors.ZbColor
import product.EmptyProducts
import product.ProductCard
import app.product.ProductItem
import res.R
import ui.text.holder.resolveValue
import app.design.theme.ZbTheme

@Composable
fun CalsaNexWidget(
    model: CalsaNexWidgetViewModel = hiltViewModel(),
    onCtaClick: (
        description: String,
        type: String,
        style: ElementStyle
    ) -> Unit,
    onProductClick: (
        name: String,
        uuid: String
    ) -> Unit
) {
    // Reading uiState.value below makes the widget recompose on each new state, and collection
    // pauses while the lifecycle is below started.
    val uiState = model.state.collectAsStateWithLifecycle()
    val dashboardVm: DashboardViewModel = hiltViewModel()

    // Reload the product list whenever the dashboard asks its widgets to restart
    LaunchedEffect(key1 = Unit) {
        // With a Unit key the effect starts once per composition, so this collect runs until the
        // widget leaves the screen, and then the coroutine is cancelled.
        dashboardVm.events.collect {
            when (it) {
                // RestartWidgets is the only event handled here; any other dashboard event is
                // dropped.
                RestartWidgets -> model.onEvent(RestartEvent)
                else -> { /* Do nothing */
                }
            }
        }
    }

    // Two CTA paths are wired here: onCtaFlow carries the caller's handler for the title CTA,
    // while the content's onCtaClick becomes the retry action and reloads through ReloadEvent.
    CalsaNexContent(
        products = uiState.value.products,
        showCtaLabel = uiState.value.showCtaLabel,
        loading = uiState.value.loading,
        error = uiState.value.error,
        onProductClick = onProductClick,
        onCtaFlow = onCtaClick,
        onCtaClick = { _, _ ->
            model.onEvent(ReloadEvent)
        }
    )
}

@Composable
private fun CalsaNexContent(
    products: List<ProductItem>?,
    showCtaLabel: Boolean,
    loading: Boolean,
    error: Throwable? = null,
    onCtaClick: (
        text: String,
        style: ElementStyle
    ) -> Unit,
    onCtaFlow: (
        description: String,
        type: String,
        style: ElementStyle
    ) -> Unit,
    onProductClick: (
        name: String,
        uuid: String
    ) -> Unit
) {
    // A null list renders nothing at all, so the loading and error states only appear once the
    // state holds a list, even an empty one.
    if (products != null) {
        // With showCtaLabel false, null is passed as the CTA label instead of the resource text.
        val ctaText = if (showCtaLabel) stringResource(R.string.products_widget_cta) else null
        DashboardWidget(
            padding = PaddingValues(0.dp),
            contentPadding = PaddingValues(horizontal = 16.dp),
            title = stringResource(R.string.products_widget_title),
            ctaLabel = ctaText,
            ctaTestTag = "dashboard_screen/button_dashboard_products_widget_cta",
            onCtaClick = onCtaFlow,
            loading = loading,
            error = error,
            onRetryClick = onCtaClick,
            content = {
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // An empty, non-null list shows the placeholder instead of cards.
                    if (products.isNotEmpty()) {
                        // Cards follow list order, and each click passes the product's slug as the
                        // uuid argument.
                        products.forEach { product ->
                            ProductCard(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .testTag("dashboard_screen/card_dashboard_products_widget"),
                                title = product.name,
                                description = product.description,
                                labelTextColor = ZbTheme.colors.getColor(product.status.textColor),
                                label = product.status.text.resolveValue(),
                                labelBackgroundColor = ZbTheme.colors.getColor(product.status.backgroundColor),
                                imageUrl = product.imageURL,
                                onClick = {
                                    onProductClick(product.name, product.slug)
                                }
                            )
                        }
                    } else {
                        EmptyProducts(ZbTheme.colors.color(ZbColor.focus10))
                    }
                    // spacedBy adds an 8dp gap before this 8dp spacer, so the last card or
                    // placeholder ends up with 16dp below it.
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        )
    }
}
