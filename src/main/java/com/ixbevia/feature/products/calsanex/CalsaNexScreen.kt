/*
 * Renders the product suite screen. The public overload collects state from a CalsaNexViewModel,
 * hosts the modal navigation, routes the view model's navigation events to modal routes and sends
 * SendState when a deep-linked screen's child modal closes. It then hands the state to a private
 * stateless overload that draws the top bar, the product list, the buy button, the error view and
 * the loading spinner, and turns every user action into a CalsaNexViewEvent.
 * productScreenTransition animates the title alpha and the list spacing between successive states.
 */
package com.ixbevia.feature.products.calsanex

import android.annotation.SuppressLint
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import back.AppBackHandler
import catalog.Product
import com.ixbevia.core.ui.composable.common.PullRefreshLayout
import com.ixbevia.core.ui.composable.common.SafeAnimatedVisibility
import com.ixbevia.core.ui.composable.common.buttons.PrimaryButton
import com.ixbevia.core.ui.composable.common.modal.isChildModalOpened
import com.ixbevia.core.ui.composable.common.modal.rememberModalNavController
import com.ixbevia.core.ui.utils.navigateTo
import effects.RunOnce
import errors.ErrorView
import productcard.ProductCard
import productcard.ProductCardModel
import resources.R
import routing.ParentRoute
import theme.AppTheme

@Composable
fun CalsaNexScreen(
    parent: ParentRoute,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    viewModel: CalsaNexViewModel = hiltViewModel(),
    onBack: (() -> Unit)? = null,
) {
    // Rebuilt from parent on every recomposition, and shared by the modal host and by every
    // withHost call, so all modal routes attach to the same host.
    val hostRoute = CalsaNexHostRoute(parent)
    val viewState by viewModel.viewState.collectAsStateWithLifecycle()
    val childModalOpened = isChildModalOpened()
    val modalNavController = rememberModalNavController()

    // When the caller passes no onBack, back from the modal host becomes a SendState event for the
    // view model.
    CalsaNexModalHost(
        hostRoute,
        modalNavController,
        onBack ?: { viewModel.processEvent(SendState) },
    )

    // The link callback is kept outside processEvent, so a link opens a web modal route directly
    // without a round trip through the view model.
    CalsaNexScreen(
        viewState,
        contentPadding,
        processEvent = viewModel::processEvent,
        onLinkClick = { url ->
            modalNavController.navigateTo(CalsaNexModalRoute.Web.Url(url, false).withHost(hostRoute))
        },
    )
    // Keyed on the flow instance, so collection restarts only if the view model exposes a
    // different flow. Each OpenModalNavEvent route is attached to hostRoute before navigating.
    LaunchedEffect(viewModel.navigationEvents) {
        viewModel.navigationEvents.collect { event ->
            when (event) {
                is OpenModalNavEvent -> modalNavController.navigateTo(event.route.withHost(hostRoute))
            }
        }
    }
    // Runs on first composition and again each time childModalOpened flips. A deep-linked screen
    // with no child modal open therefore sends SendState, including right away when none was open
    // at start. viewState is the value captured when the effect launched.
    LaunchedEffect(childModalOpened) {
        if (!childModalOpened && viewState.isDeepLink) {
            viewModel.processEvent(SendState)
        }
    }
}

/**
 * The lint suppression is needed because the Scaffold content lambda below ignores its inner
 * padding parameter.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
private fun CalsaNexScreen(
    viewState: CalsaNexState,
    padding: PaddingValues = PaddingValues(0.dp),
    onLinkClick: (String) -> Unit,
    processEvent: (CalsaNexViewEvent) -> Unit,
) {
    // ScreenViewedEvent reaches processEvent only through RunOnce, and only while trackScreenView
    // is true.
    if (viewState.trackScreenView) {
        RunOnce {
            processEvent(ScreenViewedEvent)
        }
    }
    // Recomputed each recomposition. It yields the animated title alpha and item spacing for the
    // current state.
    val screenTransition = productScreenTransition(viewState)
    val listState = rememberLazyListState()
    // requireNotNull throws if no back-dispatcher owner is in the composition. The dispatcher
    // serves the top-bar back button when the screen has no in-screen back step.
    val backDispatcher = requireNotNull(LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher)
    // derivedStateOf lets the visible-item count trigger reads only when the count changes, not on
    // every layout pass.
    val numVisibleItems by remember { derivedStateOf { listState.layoutInfo.visibleItemsInfo.size } }
    // Scrolls the first visible item out of view once a title is set, otherwise back to the top.
    LaunchedEffect(viewState.title) {
        if (viewState.title != null && numVisibleItems > 0) {
            // The scroll distance is the pixel height of the first visible item, e.g. 120 px gives
            // animateScrollBy(-120) over 200 ms, starting after a 300 ms delay.
            val scrollValue = listState.layoutInfo.visibleItemsInfo[0].size.toFloat()
            listState.animateScrollBy(-scrollValue, tween(200, 300, LinearEasing))
        } else {
            // Reached when the title is cleared or nothing is laid out yet; it jumps to index 0
            // with no animation.
            listState.scrollToItem(0)
        }
    }
    // Every time loading ends, and on first composition if not loading, the list resets to the
    // top.
    LaunchedEffect(viewState.isLoading) {
        if (!viewState.isLoading) {
            listState.scrollToItem(0)
        }
    }
    // Back is disabled while a child modal is open, so the modal handles it instead.
    // isChildModalOpened is read again here rather than reused from the caller.
    val backEnabled = viewState.hasBack && !isChildModalOpened()
    AppBackHandler(backEnabled) {
        // A null product id is what the screen sends for both system back and top-bar back while
        // hasBack is true.
        processEvent(ProductSelectedEvent(null))
    }
    Scaffold(
        modifier = Modifier.padding(padding),
        topBar = {
            Column(Modifier.fillMaxWidth()) {
                Row(Modifier.fillMaxWidth()) {
                    IconButton(
                        onClick = {
                            if (viewState.hasBack) {
                                processEvent(ProductSelectedEvent(null))
                            } else {
                                // Without an in-screen back step, the press goes to the system
                                // dispatcher, the same path as a hardware back.
                                backDispatcher.onBackPressed()
                            }
                        },
                        modifier = Modifier.testTag("product_suite_screen/button_back"),
                    ) {
                        Icon(Icons.Default.ArrowBack, contentDescription = null)
                    }
                    // The title fades as selectionAlpha rises: a transition alpha of 0.3 draws the
                    // title at 0.7.
                    Text(
                        text = stringResource(id = R.string.product_suite_title),
                        modifier = Modifier
                            .alpha(1f - screenTransition.alpha)
                            .align(Alignment.CenterVertically)
                            .weight(1f),
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.title,
                    )
                    // Invisible placeholder keeping the title centred.
                    IconButton(
                        onClick = {},
                        modifier = Modifier.alpha(0f),
                        enabled = false,
                    ) {
                        // Same size as the back button, so the weighted title gets equal space on
                        // both sides.
                        Icon(Icons.Default.Close, contentDescription = null)
                    }
                }
            }
        },
        bottomBar = {
            val horizontalPadding = 16.dp
            AnimatedVisibility(
                visible = viewState.isButtonVisible,
                enter = slideInVertically(initialOffsetY = { 200 }) + fadeIn(),
                exit = slideOutVertically(targetOffsetY = { 200 }) + fadeOut(),
            ) {
                // A null buyText shows an empty label. A click sends the state's productId with
                // the text and style the button reports.
                PrimaryButton(
                    Modifier
                        .padding(start = horizontalPadding, end = horizontalPadding, bottom = horizontalPadding)
                        .fillMaxWidth()
                        .testTag("product_suite_screen/footer_button_buy"),
                    viewState.buyText ?: "",
                    onClick = { text, style ->
                        processEvent(ProductCtaClickedEvent(viewState.productId!!, text, style))
                    },
                )
            }
        },
    ) {
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .testTag("product_suite_screen"),
        ) {
            // The list content receives the products value from viewState.products, fading in and
            // out as that value changes.
            SafeAnimatedVisibility(
                viewState.products,
                enter = fadeIn(),
                exit = fadeOut(),
            ) { products ->
                PullRefreshLayout(
                    refreshing = viewState.isRefreshing,
                    onRefresh = { processEvent(RefreshEvent) },
                ) {
                    // Item spacing follows the animated transition spacing, so the gaps change
                    // together with the title fade.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = listState,
                        contentPadding = PaddingValues(bottom = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(screenTransition.spacing),
                    ) {
                        // Keyed by product.id, so rows keep their identity and animation state
                        // across list updates. A row stays visible while
                        // viewState.isSelected(product) is true and expands from, or collapses
                        // toward, its top over 200 ms.
                        items(
                            items = products,
                            key = { product -> product.id },
                        ) { product ->
                            AnimatedVisibility(
                                visible = viewState.isSelected(product),
                                enter = expandVertically(tween(200), expandFrom = Alignment.Top),
                                exit = shrinkVertically(tween(200), shrinkTowards = Alignment.Top),
                            ) {
                                // The callbacks are positional and must stay in ProductCard's
                                // parameter order: CTA, select, help, upgrade, then link.
                                ProductCard(
                                    Modifier,
                                    ProductCardModel.from(product, viewState.title),
                                    { text, style ->
                                        processEvent(ProductCtaClickedEvent(product.productId, text, style))
                                    },
                                    {
                                        processEvent(ProductSelectedEvent(product.productId))
                                    },
                                    { url ->
                                        processEvent(HelpClickedEvent(url))
                                    },
                                    {
                                        processEvent(UpgradeClickedEvent(product.productId))
                                    },
                                    onLinkClick,
                                )
                            }
                        }
                    }
                }
            }
            // Declared after the list in the same Box, so the error view draws over it. Retry
            // ignores both action arguments and always sends RetryEvent.
            SafeAnimatedVisibility(
                viewState.throwable,
                enter = fadeIn(),
                exit = fadeOut(),
            ) { exception ->
                ErrorView(
                    exception,
                    onActionClick = { _, _ -> processEvent(RetryEvent) },
                )
            }
            // Declared last, so the spinner overlays both the list and the error view while
            // loading.
            AnimatedVisibility(visible = viewState.isLoading, enter = fadeIn(), exit = fadeOut()) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator()
                }
            }
        }
    }
}

/**
 * One transition targets the whole state. Each animated value maps a state to its target
 * (selectionAlpha, itemSpacing) and moves there with a 200 ms tween whenever the state changes.
 */
@Composable
private fun productScreenTransition(viewState: CalsaNexState): ProductScreenTransition {
    val transition = updateTransition(
        targetState = viewState,
        label = "CalsaNexScreen Selected Item Transition",
    )
    val alpha by transition.animateFloat(
        transitionSpec = { tween(200) },
        label = "CalsaNexScreen Selected Item Transition",
    ) { it.selectionAlpha }
    val spacing by transition.animateDp(
        transitionSpec = { tween(200) },
        label = "CalsaNexScreen Selected Item Transition",
    ) { it.itemSpacing }
    // The delegated values are read here, so each returned ProductScreenTransition holds the
    // current frame's alpha and spacing, and a new one is built on each recomposition during an
    // animation.
    return ProductScreenTransition(alpha, spacing)
}
