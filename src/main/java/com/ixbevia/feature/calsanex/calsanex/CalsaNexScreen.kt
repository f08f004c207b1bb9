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
import com.ixbevia.core.ui.composable.common.LoadingIndicator
import com.ixbevia.core.ui.composable.common.PullRefreshContainer
import com.ixbevia.core.ui.design.colors.ZbColor
import com.ixbevia.feature.calsanex.productdetails.ProductDetailsScreen

import components.EmptyState
import product.ProductCard
import effect.ScreenShownEffect
import errors.ZbComposableError
import navhost.ZenPushNavHost
import route.ParentRoute
import strings.R
import text.resolveString
import app.design.theme.ZbTheme

/**
 * Entry point for the product suite flow. It hosts a nested graph with the suite list as the start
 * destination and product details reached through navigation events from the view model.
 */
@Composable
fun CalsaNexScreen(
    parent: ParentRoute,
    paddingValues: PaddingValues = PaddingValues(),
    viewModel: CalsaNexViewModel = hiltViewModel(),
) {
    // This controller is separate from the parent's, so product suite and product details keep
    // their own back stack.
    val navController = rememberNavController()
    val hostRoute = CalsaNexDestination.Host(parent)
    val viewState by viewModel.viewState.collectAsStateWithLifecycle()
    // Keyed on the flow instance, so collection restarts only if the view model exposes a
    // different flow. Routes are built under hostRoute so they resolve inside the nested graph
    // below.
    LaunchedEffect(viewModel.navigationEvents) {
        viewModel.navigationEvents.collect { event ->
            when (event) {
                is CalsaNexNavigateEvent ->
                    navController.navigate(event.destination.createRoute(hostRoute))
            }
        }
    }
    ZenPushNavHost(
        modifier = Modifier.fillMaxSize(),
        navController = navController,
        startDestination = CalsaNexDestination.CalsaNex.route(hostRoute),
        route = hostRoute.route,
    ) {
        composable(route = CalsaNexDestination.CalsaNex.route(hostRoute)) {
            // The start destination shares the same view model and the state collected above,
            // rather than creating its own.
            CalsaNexScreen(paddingValues, viewState, viewModel::processEvent)
        }
        val productDetails = CalsaNexDestination.ProductDetails
        composable(
            route = productDetails.route(hostRoute),
            arguments = productDetails.arguments,
        ) { backStackEntry ->
            val args = CalsaNexDestination.ProductDetails.Args.from(backStackEntry)
            // The details screen gets the outer parent route, not hostRoute, along with the id and
            // title read from the back-stack arguments.
            ProductDetailsScreen(parent, args.productId, args.productTitle, paddingValues)
        }
    }
}

@Composable
private fun CalsaNexScreen(
    paddingValues: PaddingValues,
    viewState: CalsaNexState,
    eventProcessor: (CalsaNexViewEvent) -> Unit,
) {
    // Throws IllegalArgumentException when no back-dispatcher owner is in the composition. The
    // back button goes through this dispatcher, so it gets the same handling as the system back
    // gesture.
    val onBackPressedDispatcher =
        requireNotNull(LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher)

    // Reported once when the screen enters the composition
    ScreenShownEffect { eventProcessor(CalsaNexScreenShownEvent) }
    // The background is applied before the padding, so it also fills the 16dp horizontal inset and
    // the area under paddingValues.
    Box(
        modifier =
            Modifier.fillMaxSize()
                .background(color = ZbTheme.colors.resolve(ZbColor.zuiBackgroundGreyDark))
                .padding(horizontal = 16.dp)
                .padding(paddingValues),
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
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
                    style = ZbTheme.typography.title,
                )
            }

            CalsaNexContent(viewState = viewState, eventProcessor = eventProcessor)
        }
    }
}

/**
 * Chooses the loading, error or content view from the state. Outside previews each view is wrapped
 * in AnimatedFadeVisibility.
 */
@Composable
fun CalsaNexContent(
    viewState: CalsaNexState,
    eventProcessor: (CalsaNexViewEvent) -> Unit,
) {
    when (viewState) {
        is CalsaNexState.LoadingState -> {
            when {
                // In previews the indicator is drawn directly, without the AnimatedFadeVisibility
                // wrapper used at runtime.
                LocalInspectionMode.current -> {
                    LoadingIndicator(
                        modifier = Modifier.size(80.dp),
                        backgroundColor = ZbTheme.colors.resolve(ZbColor.zuiBackgroundGreyDark),
                    )
                }
                else -> {
                    AnimatedFadeVisibility {
                        LoadingIndicator(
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
                    ZbComposableError(
                        exception = viewState.exception,
                        backgroundColor =
                        ZbTheme.colors.resolve(ZbColor.zuiBackgroundGreyDark),
                        isRetryable = viewState.isRetryable,
                        onAction = { _, _ -> eventProcessor(CalsaNexReloadEvent) },
                    )
                }
                else -> {
                    AnimatedFadeVisibility {
                        ZbComposableError(
                            exception = viewState.exception,
                            backgroundColor =
                            ZbTheme.colors.resolve(ZbColor.zuiBackgroundGreyDark),
                            isRetryable = viewState.isRetryable,
                            onAction = { _, _ -> eventProcessor(CalsaNexReloadEvent) },
                        )
                    }
                }
            }
        }
        is CalsaNexState.ContentState -> {
            when {
                LocalInspectionMode.current -> {
                    // Previews get a no-op processor, so taps and refreshes there send no events.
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
    eventProcessor: (CalsaNexViewEvent) -> Unit,
) {
    // An empty product list shows EmptyState outside the PullRefreshContainer, so refresh cannot
    // be pulled from this state.
    if (viewState.calsaNex.products.isEmpty()) {
        Column {
            Spacer(modifier = Modifier.size(16.dp))
            EmptyState()
        }
    } else {
        PullRefreshContainer(
            isRefreshing = viewState.isPullToRefresh,
            onRefresh = { sendContentEvent(eventProcessor) },
        ) {
            LazyColumn(
                modifier = Modifier.testTag("product_suite_screen"),
                contentPadding = PaddingValues(vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                items(viewState.calsaNex.products) { productUiModel ->
                    ProductCard(
                        modifier = Modifier.testTag("product_suite_screen/card_product"),
                        icon = productUiModel.icon,
                        title = productUiModel.title,
                        description = productUiModel.description,
                        statusLabel = resolveString(productUiModel.status.label),
                        statusBackgroundColor =
                        ZbTheme.colors.resolveColor(productUiModel.status.backgroundColor),
                        statusContentColor =
                        ZbTheme.colors.resolveColor(productUiModel.status.contentColor),
                        onClick = {
                            eventProcessor(ProductClickEvent(productUiModel.id, productUiModel.title))
                        },
                    )
                }
            }
        }
    }
}

private fun sendContentEvent(eventProcessor: (CalsaNexViewEvent) -> Unit) {
    eventProcessor(CalsaNexCloseEvent)
}
