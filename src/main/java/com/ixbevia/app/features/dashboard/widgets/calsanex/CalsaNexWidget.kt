/*
 * Renders a dashboard widget that lists products and covers loading, error, empty and
 * call-to-action states. The public composable reads UI state from its view model and listens to
 * the dashboard view model's effects to trigger refreshes. It then hands plain values to a private
 * stateless overload. That overload wraps its content in DashboardWidget and shows either one
 * empty card or one ProductCard per product. Each card is built from a ProductCardUiModel,
 * produced by productCardUiModel, with optional badge and status parts.
 */
package com.ixbevia.app.features.dashboard.widgets.calsaNex

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ixbevia.app.features.dashboard.DashboardViewModel
import com.ixbevia.app.features.dashboard.RefreshWidgetsEffect
import com.ixbevia.app.features.dashboard.widgets.DashboardCard
import com.ixbevia.app.features.dashboard.widgets.DashboardWidget
import com.ixbevia.core.analytics.model.ElementStyle
import com.ixbevia.core.ui.design.colors.ZbColor
import design.AppTheme
import model.Product
import resources.R
import common.R as CommonR

@Composable
fun CalsaNexWidget(
    vm: CalsaNexWidgetViewModel = hiltViewModel(),
    onCtaClick: (String, String, ElementStyle) -> Unit,
    onProductClick: (String, String) -> Unit,
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so state
    // changes in the background are picked up on return.
    val state by vm.uiState.collectAsStateWithLifecycle()
    // hiltViewModel resolves against the current ViewModelStoreOwner, so this is the dashboard's
    // own instance only when both share that owner.
    val dashboardVm: DashboardViewModel = hiltViewModel()

    // Reload the products whenever the dashboard asks its widgets to refresh.
    LaunchedEffect(Unit) {
        // Keyed on Unit, the effect starts once when the widget enters composition, and collect
        // suspends until that coroutine is cancelled on leaving. Effects other than
        // RefreshWidgetsEffect are ignored.
        dashboardVm.effects.collect { effect ->
            if (effect == RefreshWidgetsEffect) {
                vm.onEvent(RefreshProducts)
            }
        }
    }

    // A null product list is turned into an empty one, so it reaches the empty-card branch. The
    // retry lambda drops both of its arguments and always sends RetryLoadProducts.
    CalsaNexWidget(
        products = state.products ?: emptyList(),
        showCta = state.showCta,
        isLoading = state.isLoading,
        error = state.error,
        onRetry = { _, _ -> vm.onEvent(RetryLoadProducts) },
        onCtaClick = onCtaClick,
        onProductClick = onProductClick,
    )
}

/**
 * Stateless overload that holds no state of its own, so it can be driven with fixed values.
 */
@Composable
private fun CalsaNexWidget(
    products: List<Product>,
    showCta: Boolean,
    isLoading: Boolean,
    error: Throwable? = null,
    onRetry: (String, ElementStyle) -> Unit,
    onCtaClick: (String, String, ElementStyle) -> Unit,
    onProductClick: (String, String) -> Unit,
) {
    // When showCta is false, null is passed in place of the CTA text.
    val ctaText = if (showCta) stringResource(CommonR.string.dashboard_products_widget_cta) else null
    DashboardWidget(
        title = stringResource(R.string.dashboard_products_widget_title),
        ctaText = ctaText,
        ctaTestTag = "dashboard_screen/button_dashboard_products_widget_cta",
        onCtaClick = onCtaClick,
        isLoading = isLoading,
        error = error,
        onRetry = onRetry,
    ) {
        // An empty list shows the empty card even while loading, with isLoading forwarded to it.
        if (products.isEmpty()) {
            EmptyView(isLoading)
        } else {
            Column {
                products.map { product ->
                    val uiModel = productCardUiModel(product)
                    ProductCard(
                        uiModel,
                        isLoading,
                        onClick = { onProductClick(product.id, product.name) },
                    )
                    // A gap follows every card, the last one included, so three products give
                    // three 8 dp spacers.
                    Spacer(Modifier.height(8.dp))
                }
            }
        }
    }
}

/**
 * Card shown in place of the list when there are no products, with the same 24 dp padding as a
 * product card.
 */
@Composable
private fun EmptyView(isLoading: Boolean = false) {
    DashboardCard(
        contentPadding = PaddingValues(24.dp),
        testTag = "dashboard_screen/widget_dashboard_card_empty_product",
        isLoading = isLoading,
    ) {
        Text(
            text = stringResource(R.string.dashboard_products_widget_empty),
            color = AppTheme.colors.color(ZbColor.focus70),
            style = AppTheme.typography.body,
        )
    }
}

@Composable
private fun ProductCard(
    uiModel: ProductCardUiModel,
    isLoading: Boolean = false,
    onClick: () -> Unit,
) {
    DashboardCard(
        onClick = { onClick() },
        contentPadding = PaddingValues(24.dp),
        testTag = "dashboard_screen/card_dashboard_products_widget",
        isLoading = isLoading,
    ) {
        Column {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // weight(1f) gives the text column whatever width is left after the fixed 80 dp
                // image and the 16 dp spacing.
                Column(Modifier.weight(1f)) {
                    Text(
                        uiModel.title,
                        Modifier.padding(bottom = 8.dp),
                        color = AppTheme.colors.color(ZbColor.focus90),
                        style = AppTheme.typography.headline,
                    )
                    // Long descriptions are cut to three lines and end with an ellipsis.
                    Text(
                        uiModel.description,
                        color = AppTheme.colors.color(ZbColor.focus70),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        style = AppTheme.typography.body,
                    )
                }
                // The image is cropped to fill an 80 dp square, whatever the resource's aspect
                // ratio.
                Image(
                    painter = painterResource(uiModel.imageRes),
                    contentDescription = null,
                    modifier = Modifier.size(80.dp),
                    contentScale = ContentScale.Crop,
                )
            }
            Divider(Modifier.padding(vertical = 16.dp))
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        uiModel.priceText,
                        color = AppTheme.colors.color(ZbColor.focus60),
                        style = AppTheme.typography.caption,
                    )
                    // The badge image is drawn only when badgeRes is non-null, 12 dp to the right
                    // of the price.
                    uiModel.badgeRes?.let { badgeRes ->
                        Image(
                            painter = painterResource(badgeRes),
                            contentDescription = null,
                            modifier = Modifier.padding(start = 12.dp),
                        )
                    }
                }
                // The status group appears only when statusTextRes is set. Within it, the
                // indicator icon also needs statusColor, so a color without text shows nothing,
                // while text without a color shows untinted-icon-free text alone.
                uiModel.statusTextRes?.let { statusTextRes ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        uiModel.statusColor?.let { statusColor ->
                            Icon(
                                painter = painterResource(R.drawable.ic_status_indicator),
                                contentDescription = null,
                                modifier = Modifier.padding(end = 4.dp),
                                tint = AppTheme.colors.color(statusColor),
                            )
                        }
                        Text(
                            stringResource(statusTextRes),
                            color = AppTheme.colors.color(ZbColor.focus60),
                            style = AppTheme.typography.caption,
                        )
                    }
                }
            }
        }
    }
}
