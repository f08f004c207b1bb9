/*
 * Shows a product list inside its own nested navigation host, with a second route for a single
 * product's details. The public CalsaNexScreen collects the view model's state and navigation
 * events, and turns each Route event into a navigate call. The private overload draws a back
 * button and title above CalsaNexContent. CalsaNexContent picks a loading, error or content view
 * from the state's type. User actions go back to the view model as CalsaNexEvent values through
 * one eventProcessor lambda, and changed state comes back through the collected flow.
 */
package com.ixbevia.feature.calsanex.calsanex

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import com.ixbevia.core.ui.composable.common.AnimatedFadeVisibility
import com.ixbevia.core.ui.composable.common.LoadingScreen
import com.ixbevia.core.ui.composable.common.PullToRefresh
import androidx.compose.runtime.remember
import app.errorstate.UnexpectedErrorScreen
import app.nav.PushNavHost
import app.path.BasePath
import ui.text.holder.resolveValue
import com.ixbevia.core.ui.design.colors.ZbColor
import com.ixbevia.feature.calsanex.productdetails.ProductDetailsScreen

import product.ProductCard
import ui.tracking.TrackScreenViewed
import product.EmptyProducts
import strings.R
import app.design.theme.ZbTheme

@Composable
fun CalsaNexScreen(
    destination: BasePath,
    padding: PaddingValues = PaddingValues(),
    viewModel: CalsaNexViewModel = hiltViewModel(),
) {
    val navController = rememberNavController()
    // Every route in this host is resolved against this value: the start destination, both
    // composable routes and each navigation target. That keeps the paths passed to navigate
    // matching the ones registered below.
    val hostRoute = CalsaNexDestination.CalsaNexGraph(destination)
    // Keying remember on the view model calls getState() once per view model instance rather than
    // on every recomposition. Collecting with lifecycle awareness pauses collection while the
    // lifecycle is below STARTED.
    val viewState by remember(viewModel) { viewModel.getState() }.collectAsStateWithLifecycle()
    // The effect is keyed on the flow returned by getNavigationEvents() and relaunches when that
    // key changes. Collection is cancelled when this composable leaves the composition, so events
    // emitted after that are not received here.
    LaunchedEffect(viewModel.getNavigationEvents()) {
        viewModel.getNavigationEvents().collect { event ->
            when (event) {
                is Route ->
                    navController.navigate(event.target.resolvePath(hostRoute))
            }
        }
    }
    // The start destination and the first composable route resolve to the same path, so the host
    // opens on the product list.
    PushNavHost(
        modifier = Modifier.fillMaxSize(),
        navController = navController,
        startDestination = CalsaNexDestination.CalsaNex.resolvePath(hostRoute),
        route = hostRoute.path,
    ) {
        composable(route = CalsaNexDestination.CalsaNex.resolvePath(hostRoute)) {
            // Calls the private overload with the collected state, and passes the view model's
            // processEvent as the single event sink.
            CalsaNexScreen(padding, viewState, viewModel::processEvent)
        }
        val productDetails = CalsaNexDestination.ProductDetails
        composable(
            route = productDetails.resolvePath(hostRoute),
            arguments = productDetails.navArguments,
        ) { backStackEntry ->
            val args = CalsaNexDestination.ProductDetails.WithArgs.fromDestination(backStackEntry)
            ProductDetailsScreen(destination, args.productSlug, args.productName, padding)
        }
    }
}

@Composable
private fun CalsaNexScreen(
    paddingValues: PaddingValues,
    viewState: CalsaNexState,
    eventProcessor: (CalsaNexEvent) -> Unit,
) {
    // requireNotNull throws if no back-press dispatcher owner is provided, so this screen must be
    // composed under one. The back button calls this dispatcher, which gives it the same handling
    // as system back.
    val onBackPressedDispatcher =
        requireNotNull(LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher)

    // Reported once when the screen enters the composition
    TrackScreenViewed { eventProcessor(ScreenViewed) }
    // Padding is applied after the background, so the grey fills the whole box. The fixed 16dp
    // horizontal inset is added before the caller's padding values.
    Box(
        modifier =
            Modifier.fillMaxSize()
                .background(color = ZbTheme.colors.resolve(ZbColor.zuiBackgroundGreyDark))
                .padding(horizontal = 16.dp)
                .padding(paddingValues),
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // A Box lets the back button sit at the start while the title stays centred across the
            // full width, whatever the button's size.
            Box(modifier = Modifier.fillMaxWidth()) {
                IconButton(
                    onClick = { onBackPressedDispatcher.onBackPressed() },
                    modifier =
                        Modifier.align(Alignment.CenterStart).testTag("product_suite_screen/button_back"),
                ) {
                    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
                Text(
                    text = stringResource(R.string.product_suite_title),
                    modifier = Modifier.align(Alignment.Center),
                    style = ZbTheme.typography.titleMedium,
                )
            }

            CalsaNexContent(viewState = viewState, eventProcessor = eventProcessor)
        }
    }
}

@Composable
fun CalsaNexContent(
    viewState: CalsaNexState,
    eventProcessor: (CalsaNexEvent) -> Unit,
) {
    when (viewState) {
        is CalsaNexState.LoadingState -> {
            when {
                // In inspection mode, such as previews, the view is drawn directly without
                // AnimatedFadeVisibility. The same split is repeated for each state below.
                LocalInspectionMode.current -> {
                    LoadingScreen(
                        modifier = Modifier.size(80.dp),
                        backgroundColor = ZbTheme.colors.resolve(ZbColor.zuiBackgroundGreyDark),
                    )
                }
                else -> {
                    AnimatedFadeVisibility {
                        LoadingScreen(
                            modifier = Modifier.size(80.dp),
                            backgroundColor = ZbTheme.colors.resolve(ZbColor.zuiBackgroundGreyDark),
                        )
                    }
                }
            }
        }
        is CalsaNexState.ErrorState -> {
            when {
                LocalInspectionMode.current -> {
                    UnexpectedErrorScreen(
                        exception = viewState.exception,
                        backgroundColor =
                        ZbTheme.colors.resolve(ZbColor.zuiBackgroundGreyDark),
                        showReloadButton = viewState.isRetryable(),
                        onReloadClicked = { _, _ -> eventProcessor(ReloadScreen) },
                    )
                }
                else -> {
                    AnimatedFadeVisibility {
                        UnexpectedErrorScreen(
                            exception = viewState.exception,
                            backgroundColor =
                            ZbTheme.colors.resolve(ZbColor.zuiBackgroundGreyDark),
                            showReloadButton = viewState.isRetryable(),
                            onReloadClicked = { _, _ -> eventProcessor(ReloadScreen) },
                        )
                    }
                }
            }
        }
        is CalsaNexState.ContentState -> {
            when {
                LocalInspectionMode.current -> {
                    Content(
                        viewState = viewState,
                        eventProcessor = {},
                    )
                }
                else -> {
                    AnimatedFadeVisibility {
                        Content(
                            viewState = viewState,
                            eventProcessor = eventProcessor,
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun Content(
    viewState: CalsaNexState.ContentState,
    eventProcessor: (CalsaNexEvent) -> Unit,
) {
    // An empty item list shows EmptyProducts below a 16dp spacer instead of the list. This branch
    // has no PullToRefresh wrapper, so refresh by pulling is not offered while the list is empty.
    if (viewState.calsaNex.items.isEmpty()) {
        Column {
            Spacer(modifier = Modifier.size(16.dp))
            EmptyProducts()
        }
    } else {
        // The spinner follows the state's isPullToRefresh flag, so it stays visible until the view
        // model publishes a state with that flag cleared.
        PullToRefresh(
            refreshing = viewState.isPullToRefresh,
            onRefresh = { sendContentEvent(eventProcessor) },
        ) {
            LazyColumn(
                modifier = Modifier.testTag("product_suite_screen"),
                contentPadding = PaddingValues(vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Each item becomes one card. The label text is resolved from its text holder, and
                // both label colours are looked up in the theme. A click sends ProductClicked
                // carrying the item's slug and name.
                items(viewState.calsaNex.items) { productUiModel ->
                    ProductCard(
                        modifier = Modifier.testTag("product_suite_screen/card_product"),
                        imageUrl = productUiModel.imageURL,
                        title = productUiModel.name,
                        description = productUiModel.description,
                        label = productUiModel.status.text.resolveValue(),
                        labelBackgroundColor =
                        ZbTheme.colors.getColor(productUiModel.status.backgroundColor),
                        labelTextColor =
                        ZbTheme.colors.getColor(productUiModel.status.textColor),
                        onClick = {
                            eventProcessor(ProductClicked(productUiModel.slug, productUiModel.name))
                        },
                    )
                }
            }
        }
    }
}

/**
 * PullToRefresh here is the event value, not the composable of the same name, because
 * eventProcessor only accepts a CalsaNexEvent.
 */
private fun sendContentEvent(eventProcessor: (CalsaNexEvent) -> Unit) {
    eventProcessor(PullToRefresh)
}
