/*
 * Shows one product's details and routes every interaction through the view model. The public
 * composable gets a ProductDetailsViewModel for the slug through Hilt and collects its state only
 * while the lifecycle allows. It also sends the view model's one-shot effects to
 * ProductDetailsNavigationCollector. That collector and the modal host share one modal sheet
 * controller, so effects open sheets that the host then displays. The private screen draws a back
 * button and title, then picks a loading, error or content body from the state's type. Every tap,
 * refresh and screen view becomes an event passed to the same processEvent reference.
 */
package com.ixbevia.feature.calsanex.productdetails

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ixbevia.core.ui.composable.common.AnimatedFadeVisibility
import com.ixbevia.core.ui.composable.common.LoadingScreen
import com.ixbevia.core.ui.composable.common.MarkdownText
import com.ixbevia.core.ui.composable.common.PullToRefresh
import com.ixbevia.core.ui.composable.common.modal.isChildModalOpened
import com.ixbevia.core.ui.composable.common.modal.rememberModalSheetNavController
import com.ixbevia.core.ui.design.colors.ZbColor
import com.ixbevia.feature.calsanex.R
import app.path.BasePath
import app.ui.toggle2.PrimaryButton
import app.design.theme.ZbTheme
import app.errorstate.UnexpectedErrorScreen
import coil.compose.AsyncImage
import app.product.ProductPartner
import app.calsanex.pricing.ProductPriceCard
import ui.tracking.TrackScreenViewed
import garralio.RepeatingLottieAnimation

/**
 * Product details screen for the given product, together with its modal sheets.
 */
@Composable
public fun ProductDetailsScreen(
    destination: BasePath,
    productSlug: String,
    productName: String,
    padding: PaddingValues = PaddingValues(),
) {
    // The assisted factory passes the slug into the view model. Hilt reuses an existing instance
    // for the current ViewModelStoreOwner, so the factory runs only when none exists yet.
    val viewModel: ProductDetailsViewModel =
        hiltViewModel { factory: ProductDetailsViewModel.Factory ->
            factory.create(
                productSlug,
            )
        }
    // remember keyed on the view model calls getState() once per instance. By default,
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED.
    val state by remember(viewModel) { viewModel.getState() }.collectAsStateWithLifecycle()
    // This one controller is shared by the effect collector below and the modal host, so routes it
    // navigates to appear in that host.
    val modalNavController = rememberModalSheetNavController()
    // A remembered bound reference gives children the same function instance on every
    // recomposition instead of a new lambda each time.
    val eventProcessor = remember(viewModel) { viewModel::processEvent }

    // collect suspends for as long as this composable stays in composition. The collection
    // restarts only if a different view model instance arrives.
    LaunchedEffect(viewModel) {
        viewModel.getEffects().collect(
            ProductDetailsNavigationCollector(
                modalNavController = modalNavController,
                parent = destination,
            )
        )
    }

    // Dismissing a sheet asks for a forced refresh, and viewing a confirmation screen sends
    // UpdateRefreshProduct to the view model.
    ProductDetailsModalHost(
        parent = destination,
        navController = modalNavController,
        onDismiss = { eventProcessor(ForceRefresh) },
        onConfirmationScreenViewed = { eventProcessor(UpdateRefreshProduct) },
    )

    // The arguments after productState are positional, so they rely on the private overload's
    // order: padding, state, name, processor.
    ProductDetailsScreen(padding, productState = state, productName, eventProcessor)
}

/**
 * This stateless body receives everything as parameters and keeps no state of its own apart from
 * the back dispatcher lookup.
 */
@Composable
private fun ProductDetailsScreen(
    padding: PaddingValues,
    productState: ProductDetailsState,
    productName: String,
    eventProcessor: (CategoryChangedEvent) -> Unit,
) {
    // requireNotNull throws if the composition provides no back-dispatcher owner. The back button
    // hands off to the system back handling rather than popping anything itself.
    val onBackPressedDispatcher = requireNotNull(LocalOnBackPressedDispatcherOwner.current).onBackPressedDispatcher
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ZbTheme.colors.getColor(ZbColor.zuiBackgroundGreyDark))
            .padding(padding)
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            Box(modifier = Modifier.fillMaxWidth()) {
                IconButton(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .testTag("product_details_screen/button_back"),
                    onClick = { onBackPressedDispatcher.onBackPressed() },
                ) {
                    Icon(
                        imageVector = Icons.Filled.ArrowBack,
                        contentDescription = null,
                    )
                }
                Text(productName, modifier = Modifier.align(Alignment.Center), style = ZbTheme.typography.headlineMedium)
            }
            // Each state type maps to exactly one body below the header, so the back button and
            // title stay visible while loading and on error.
            when (productState) {
                is ProductDetailsState.ProductDetailsContent -> {
                    Content(viewState = productState, eventProcessor = eventProcessor)
                }
                is ProductDetailsState.ProductDetailsLoading -> Loading()
                is ProductDetailsState.ProductDetailsError -> Error(viewState = productState, eventProcessor = eventProcessor)
            }
        }
    }
}

@Composable
private fun Content(
    viewState: ProductDetailsState.ProductDetailsContent,
    eventProcessor: (CategoryChangedEvent) -> Unit,
) {
    val context = LocalContext.current
    // The value is read here so that the LaunchedEffect below restarts whenever a child modal
    // opens or closes.
    val childModalOpened = isChildModalOpened

    // Sends ScreenViewed with the current product item through the shared processor.
    TrackScreenViewed {
        eventProcessor(
            ScreenViewed(viewState.productItem),
        )
    }

    // The effect runs on first display and again each time childModalOpened flips. For example, a
    // modal closing (true→false) while refreshProductOnReturn is true sends ForceRefresh. While a
    // modal is open, nothing is sent.
    LaunchedEffect(
        key1 = childModalOpened,
    ) {
        if (!childModalOpened && viewState.refreshProductOnReturn) {
            eventProcessor(
                ForceRefresh,
            )
        }
    }

    Box {
        // The spinner follows isPullToRefresh from the state. Here PullToRefresh inside the lambda
        // is the event value sent to the processor, not this composable.
        PullToRefresh(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White)
                .testTag("product_details_screen"),
            refreshing = viewState.isPullToRefresh,
            onRefresh = { eventProcessor(PullToRefresh) },
        ) {
            // Horizontal padding is applied before verticalScroll, so the 16dp margins stay fixed
            // while the content scrolls.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp)
                    .verticalScroll(rememberScrollState()),
            ) {
                // The partner header needs both the promo badge flag and a non-null partner; if
                // either is missing, nothing is drawn.
                if (viewState.hasPromoBadge) {
                    viewState.productItem.detail.partner?.let { partner ->
                        PartnerSection(partner)
                    }
                }

                // The animation and the 120dp image are stacked and centred, and the image is
                // drawn on top because it is the later child.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 24.dp, bottom = 8.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    RepeatingLottieAnimation(
                        resId = R.raw.product_details_animation,
                    )
                    AsyncImage(
                        modifier = Modifier.size(120.dp),
                        model = viewState.productItem.imageURL,
                        contentDescription = viewState.productItem.imageAlt,
                    )
                }

                // Each entry is destructured into its pricing and its card state. Tapping a card
                // sends PricingSelected only when that pricing is not already selected, so tapping
                // the current one again sends nothing.
                viewState.pricingEntries.forEachIndexed { index, (pricing, priceCardState) ->
                    ProductPriceCard(priceCardState) {
                        if (!viewState.isSelectedPricing(pricing)) {
                            eventProcessor(
                                PricingSelected(
                                    viewState.productItem,
                                    pricing,
                                ),
                            )
                        }
                    }
                    // Spacers go only between cards. With 3 entries, lastIndex is 2, so spacers
                    // follow indices 0 and 1 only.
                    if (index < viewState.pricingEntries.lastIndex) {
                        Spacer(modifier = Modifier.size(8.dp))
                    }
                }

                // The fine print needs both hasPriceNote and a non-null pricingFinePrint. Link
                // taps carry the context, URL and link text to the processor.
                if (viewState.hasPriceNote) {
                    viewState.productItem.detail.pricingFinePrint?.let { disclaimer ->
                        MarkdownText(
                            modifier = Modifier.padding(start = 16.dp, top = 12.dp),
                            text = disclaimer,
                            style = ZbTheme.typography.bodyMedium,
                            color = ZbTheme.colors.getColor(ZbColor.zuiTextSecondary),
                            onLinkClick = { url, linkText ->
                                eventProcessor(PricingFinePrintLinkPressed(context, url, linkText))
                            },
                        )
                    }
                }

                // Each detail section is preceded by a 32dp gap, so the first one is also set
                // apart from the pricing block.
                for (section in viewState.productItem.detail.sections) {
                    Spacer(modifier = Modifier.size(32.dp))
                    ProductDetailSection(section.title, section.items)
                }

                if (viewState.hasFaqItems) {
                    // The FAQ section needs both hasFaqItems and a non-null faqItemsViewState. The
                    // tapped item's index is forwarded as FAQItemPressed.
                    viewState.faqItemsViewState?.let { faqs ->
                        Spacer(modifier = Modifier.size(32.dp))
                        Column {
                            ProductFAQSection(stringResource(R.string.product_details_faq_title), faqs) { index ->
                                eventProcessor(FAQItemPressed(index))
                            }
                        }
                    }
                }

                // This uses the same two conditions as the partner header at the top. Link clicks
                // forward only the URL, along with the context.
                if (viewState.hasPromoBadge) {
                    viewState.productItem.detail.partner?.let { partner ->
                        Spacer(modifier = Modifier.size(32.dp))
                        PartnerDescription(partner.description) { url ->
                            eventProcessor(PartnerDescriptionClicked(url, context))
                        }
                    }
                }

                // Leaves room at the bottom so the buy button does not cover the content
                if (!viewState.hasOptions) {
                    // 48dp is used when hasOptions is false and no floating button can be shown.
                    Spacer(modifier = Modifier.size(48.dp))
                } else {
                    // This larger gap depends on hasOptions alone, so it is kept even when
                    // ctaButton is null and no button is drawn.
                    Spacer(modifier = Modifier.size(104.dp))
                }
            }
        }

        // The button is drawn after PullToRefresh inside the same Box, so it floats above the
        // scrolling content at the bottom. It needs both hasOptions and a non-null ctaButton.
        if (viewState.hasOptions) {
            viewState.productItem.detail.ctaButton?.let { cta ->
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(alignment = Alignment.BottomCenter)
                        .padding(16.dp),
                ) {
                    // The click event combines the text and style that PrimaryButton supplies with
                    // the CTA URL and the currently selected service pricing UUID.
                    PrimaryButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .testTag("product_details_screen/button_buy"),
                        text = cta.text,
                        onClick = { buttonText, elementStyle ->
                            eventProcessor(
                                OnCtaButtonClicked(
                                    viewState.productItem,
                                    buttonText,
                                    elementStyle,
                                    cta.url,
                                    viewState.selectedServicePricingUuid,
                                ),
                            )
                        },
                    )
                }
            }
        }
    }
}

@Composable
private fun Error(
    viewState: ProductDetailsState.ProductDetailsError,
    eventProcessor: (CategoryChangedEvent) -> Unit,
) {
    // In inspection mode the error screen is drawn directly. Otherwise it is wrapped in a fade.
    // The reload button appears only when isRetryable is true, and its callback ignores both
    // arguments and sends ReloadScreen.
    if (!LocalInspectionMode.current) {
        AnimatedFadeVisibility(content = {
            val errorUiState = viewState.exception
            val isNewApiError = viewState.isRetryable
            UnexpectedErrorScreen(
                exception = errorUiState,
                showReloadButton = isNewApiError,
                backgroundColor = ZbTheme.colors.getColor(ZbColor.zuiBackgroundGreyDark),
                onReloadClicked = { _, _ -> eventProcessor(ReloadScreen) },
            )
        })
    } else {
        UnexpectedErrorScreen(
            exception = viewState.exception,
            showReloadButton = viewState.isRetryable,
            backgroundColor = ZbTheme.colors.getColor(ZbColor.zuiBackgroundGreyDark),
            onReloadClicked = { _, _ -> eventProcessor(ReloadScreen) },
        )
    }
}

@Composable
private fun Loading() {
    // This follows the same pattern as the error body: an 80dp loader, faded in except in
    // inspection mode.
    if (!LocalInspectionMode.current) {
        AnimatedFadeVisibility(content = {
            LoadingScreen(
                modifier = Modifier.size(80.dp),
                backgroundColor = ZbTheme.colors.getColor(ZbColor.zuiBackgroundGreyDark),
            )
        })
    } else {
        LoadingScreen(
            modifier = Modifier.size(80.dp),
            backgroundColor = ZbTheme.colors.getColor(ZbColor.zuiBackgroundGreyDark),
        )
    }
}

/**
 * The header has an 8dp top gap, then the partner title and image centred in a row and aligned by
 * their bottom edges.
 */
@Composable
private fun PartnerSection(partner: ProductPartner) {
    Spacer(modifier = Modifier.size(8.dp))
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Bottom) {
        Text(
            text = partner.title,
            style = ZbTheme.typography.bodyMedium,
        )
        Spacer(modifier = Modifier.size(8.dp))
        AsyncImage(
            model = partner.imageURL,
            contentDescription = partner.imageAlt,
        )
    }
}

/**
 * Link text from MarkdownText is dropped, so callers receive only the clicked URL.
 */
@Composable
private fun PartnerDescription(
    description: String,
    onUrlClick: (String) -> Unit,
) {
    MarkdownText(
        text = description,
        linkColor = ZbTheme.colors.getColor(ZbColor.zuiInfoMain),
        style = ZbTheme.typography.bodyMedium,
        onLinkClick = { url, _ -> onUrlClick(url) },
    )
}
