/*
 * Renders the checkout flow with Jetpack Compose inside its own nested navigation host, whose
 * main, FAQ and web view destinations all resolve their routes from one route object built from
 * the parent path. The view model's state flow picks what the main destination shows: a loader,
 * the checkout form, or the order confirmation. Its one-off effects go to a
 * CheckoutEffectCollector, which can navigate within this graph, show banners, go back or finish
 * checkout. Most user actions return to the view model as CheckoutViewEvent objects through
 * processEvent. While a payment runs, the form locks itself: controls and gestures are disabled, a
 * full-screen loader shows and the surrounding modal sheet cannot be swiped.
 */
package com.ixbevia.feature.checkout.ui

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.ui.toggle2.MediumButton
import app.ui.toggle2.PrimaryButton
import app.nav.PushNavHost
import checkout.confirmation.CheckoutConfirmationScreen
import com.ixbevia.core.analytics.model.ElementStyle
import com.ixbevia.core.ui.composable.common.AnimatedFadeVisibility
import com.ixbevia.core.ui.composable.common.LoadingScreen
import com.ixbevia.core.ui.composable.common.MarkdownText
import com.ixbevia.core.ui.composable.common.banner.BannerViewManagerLocal
import com.ixbevia.core.ui.composable.common.modal.LocalSheetStateCallback
import com.ixbevia.core.ui.composable.modifier.disableAllGestures
import com.ixbevia.core.ui.design.colors.ZbColor
import loader.FullScreenLoader
import app.path.BasePath
import resources.AppIcons
import resources.CheckoutIcons
import resources.CheckoutStrings
import app.ui.shadows.cardShadow
import app.design.theme.ZbTheme

/**
 * Entry point of the checkout flow. It wires the view model's state and effects to a nested
 * NavHost and passes the two host callbacks down to the confirmation screen and the effect
 * collector.
 */
@Composable
internal fun CheckoutScreen(
    contentPadding: PaddingValues,
    parent: BasePath,
    vm: CheckoutViewModel = hiltViewModel(),
    onCheckoutComplete: () -> Unit,
    onConfirmationScreenViewed: () -> Unit
) {
    // Every route below is resolved from this one object, so the start destination and the
    // Checkout composable's route are built the same way and match.
    val checkoutRoute = CheckoutDestination.CheckoutNavGraph(parent)
    val navController = rememberNavController()
    val bannerViewManager = BannerViewManagerLocal.current
    val context = LocalContext.current
    // requireNotNull throws IllegalStateException when no back-press dispatcher owner is provided
    // in the composition, so this screen must be hosted where one exists.
    val onBackPressedDispatcher = requireNotNull(LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher)
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so state
    // changes made in the background show up on return.
    val state by vm.state.collectAsStateWithLifecycle()

    // This coroutine is tied to the composition and is cancelled when CheckoutScreen leaves it.
    // The collector gets navController and checkoutRoute, so effects navigate inside this nested
    // graph rather than the parent's.
    LaunchedEffect(vm.getEffects()) {
        vm.getEffects().collect(
            CheckoutEffectCollector(bannerViewManager, context, navController, checkoutRoute, onBackPressedDispatcher, onCheckoutComplete)
        )
    }

    // startDestination must equal the route of one registered composable. Here it is the same
    // resolvePath call used for the Checkout destination.
    PushNavHost(
        modifier = Modifier
            .fillMaxSize(),
        navController = navController,
        startDestination = CheckoutDestination.Checkout.resolvePath(checkoutRoute),
        route = checkoutRoute.path,
    ) {
        // state is read from the enclosing scope, so this destination recomposes with every new
        // view state.
        composable(route = CheckoutDestination.Checkout.resolvePath(checkoutRoute)) {
            CheckoutScreenBody(
                contentPadding = contentPadding,
                state = state,
                onEvent = vm::processEvent,
                onCheckoutComplete = onCheckoutComplete,
                onConfirmationScreenViewed = onConfirmationScreenViewed
            )
        }
        // CheckoutFaqLambda returns a composable lambda, which is invoked here with the
        // destination's scope receiver and its NavBackStackEntry.
        composable(
            route = CheckoutDestination.CheckoutFaq.resolvePath(checkoutRoute),
            content = { CheckoutFaqLambda(contentPadding)(this, it) }
        )
        // Declaring arguments lets the back stack entry handed to the web view lambda carry the
        // values parsed from the route.
        composable(
            route = CheckoutDestination.WebViewDestination.resolvePath(checkoutRoute),
            arguments = CheckoutDestination.WebViewDestination.arguments,
            content = { CheckoutWebViewLambda(contentPadding)(this, it) }
        )
    }
}

/**
 * Chooses what to draw from the view state. Each branch is wrapped in AnimatedFadeVisibility
 * except in inspection mode, where the content is drawn directly.
 */
@Composable
private fun CheckoutScreenBody(
    contentPadding: PaddingValues,
    state: CheckoutViewState,
    onEvent: (CheckoutViewEvent) -> Unit,
    onCheckoutComplete: () -> Unit,
    onConfirmationScreenViewed: () -> Unit
) {
    when (state) {
        is CheckoutViewState.CheckoutContent -> {
            // LocalInspectionMode is true in IDE previews, and the content is drawn there without
            // the fade wrapper.
            if (!LocalInspectionMode.current) {
                AnimatedFadeVisibility {
                    Content(
                        checkoutContentPadding = contentPadding,
                        content = state,
                        onEvent = onEvent
                    )
                }
            } else {
                Content(
                    checkoutContentPadding = contentPadding,
                    content = state,
                    onEvent = onEvent
                )
            }
        }

        // InitialLoading is matched by equality rather than with is, so it is a single instance
        // without data.
        CheckoutViewState.InitialLoading -> {
            if (!LocalInspectionMode.current) {
                AnimatedFadeVisibility {
                    LoadingScreen(modifier = Modifier.size(80.dp))
                }
            } else {
                LoadingScreen(modifier = Modifier.size(80.dp))
            }
        }

        is CheckoutViewState.CheckoutConfirmation -> {
            // The second value from onTextAction is dropped. onSecondClick calls the host callback
            // first and only then sends ConfirmationScreenViewed to the view model.
            if (!LocalInspectionMode.current) {
                AnimatedFadeVisibility {
                    CheckoutConfirmationScreen(
                        padding = contentPadding,
                        viewState = state,
                        onTextAction = { text, _ ->
                            onEvent(ViewOrderHistoryClicked(text))
                        },
                        onItemClick = { product ->
                            onEvent(RecommendedProductClicked(product))
                        },
                        onStyledTextAction = { text, style ->
                            onEvent(DoneButtonClicked(text, style))
                        },
                        onFirstClick = onCheckoutComplete,
                        onSecondClick = {
                            onConfirmationScreenViewed.invoke()
                            onEvent(ConfirmationScreenViewed)
                        }
                    )
                }
            } else {
                // The preview branch passes viewState and the three action callbacks but no
                // padding or click callbacks.
                CheckoutConfirmationScreen(
                    viewState = state,
                    onTextAction = { text, _ ->
                        onEvent(ViewOrderHistoryClicked(text))
                    },
                    onItemClick = { product ->
                        onEvent(RecommendedProductClicked(product))
                    },
                    onStyledTextAction = { text, style ->
                        onEvent(DoneButtonClicked(text, style))
                    }
                )
            }
        }
    }
}

/**
 * The checkout form: a toolbar, a scrolling price and payment section, terms text, and a
 * place-order button pinned to the bottom. All of it is driven by one CheckoutContent and reports
 * back through onEvent.
 */
@Composable
private fun Content(
    checkoutContentPadding: PaddingValues,
    content: CheckoutViewState.CheckoutContent,
    onEvent: (CheckoutViewEvent) -> Unit,
) {
    // The block runs on every ON_RESUME and restarts when shouldRefreshCart changes. While the
    // flag is true, each return to the screen sends ReloadCart. onPauseOrDispose must end the
    // block even when nothing needs undoing.
    LifecycleResumeEffect(content.shouldRefreshCart) {
        if (content.shouldRefreshCart) {
            onEvent(ReloadCart)
        }
        onPauseOrDispose { }
    }

    // Read once per composition and reused for the sheet lock, the loader and the place-order
    // button.
    val isPayInProgress = content.isPayInProgress()
    // Null when the screen is not inside a modal sheet, and then the safe calls below do nothing.
    val modalSheetSwipeEnabled = LocalSheetStateCallback.current
    // The surrounding modal sheet must not be swiped away while a payment is running
    DisposableEffect(isPayInProgress) {
        // When the key flips, the old onDispose runs before the new effect. From false to true the
        // callback gets true, then false. Leaving the composition always restores true.
        modalSheetSwipeEnabled?.invoke(!isPayInProgress)
        onDispose { modalSheetSwipeEnabled?.invoke(true) }
    }

    // The loader is composed before the Box. Its onDismissRequest is empty, so a dismiss attempt
    // leaves it showing.
    if (isPayInProgress) {
        FullScreenLoader(onDismissRequest = {})
    }
    // disableAllGestures gets the same in-progress value, so taps on the form are blocked while
    // the loader is up.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .testTag("checkout_screen")
            .disableAllGestures(content.isPayInProgress())
            .padding(checkoutContentPadding)
    ) {
        Column {
            // The toolbar is a Box of three aligned children: cancel at the start, the title
            // centred and the FAQ icon at the end.
            Box(modifier = Modifier.fillMaxWidth()) {
                // The button supplies its own label and style to onClick, and both are forwarded
                // in CancelButtonClicked.
                MediumButton(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = 8.dp)
                        .testTag("checkout_screen/button_cancel"),
                    text = stringResource(id = CheckoutStrings.checkout_cancel),
                    enabled = !content.isPayInProgress(),
                    contentColor = ZbTheme.colors.color(ZbColor.zuiInfoMain),
                    disabledContentColor = ZbTheme.colors.color(ZbColor.zuiTextDisabled),
                    pressedContentColor = ZbTheme.colors.color(ZbColor.zuiInfoDark),
                    onClick = { text, style -> onEvent(CancelButtonClicked(text, style)) }
                )
                Text(
                    modifier = Modifier
                        .align(Alignment.Center),
                    text = stringResource(id = CheckoutStrings.checkout_title),
                    textAlign = TextAlign.Center,
                    style = ZbTheme.typography.titleSmall,
                )
                // The icon has no text, so its Android resource name stands in as the label in the
                // FAQ event. getResourceName throws Resources.NotFoundException for an unknown id.
                val resourceName = LocalContext.current.resources.getResourceName(AppIcons.ic_toolbar_action)
                IconButton(
                    modifier = Modifier
                        .align(Alignment.CenterEnd),
                    onClick = { onEvent(FAQButtonClicked(resourceName, ElementStyle.ICON)) },
                    enabled = !content.isPayInProgress(),
                ) {
                    Icon(
                        painter = painterResource(id = AppIcons.ic_toolbar_action),
                        contentDescription = null
                    )
                }
            }
            // Filling the size lets PrimaryButton align to BottomCenter. The button is a sibling
            // of the scrolling Column, so it is drawn over the scrolled content rather than after
            // it.
            Box(modifier = Modifier.fillMaxSize()) {
                Column(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .verticalScroll(rememberScrollState())
                ) {
                    PriceSection(content)
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp, bottom = 32.dp),
                        color = ZbTheme.colors.color(ZbColor.zuiBorderDark),
                    )
                    PaymentMethods(content, onEvent)
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp, bottom = 32.dp),
                        color = ZbTheme.colors.color(ZbColor.zuiBorderDark),
                    )
                    // The terms string is formatted with the two labels. A clicked link is matched
                    // against the two URLs in content, and a URL matching neither falls through
                    // the when, so no event is sent.
                    MarkdownText(
                        text = stringResource(
                            CheckoutStrings.checkout_terms_agreement,
                            content.privacyPolicyLabel(),
                            content.termsAndConditionsLabel(),
                        ),
                        color = ZbTheme.colors.color(ZbColor.zuiTextPrimary),
                        style = ZbTheme.typography.bodyMedium,
                        linkColor = ZbTheme.colors.color(ZbColor.zuiInfoMain),
                        onLinkClick = { url, linkText ->
                            when (url) {
                                content.privacyPolicyUrl -> {
                                    onEvent(PrivacyPolicyLinkClicked(url, linkText))
                                }

                                content.termsAndConditionsUrl -> {
                                    onEvent(TnCLinkClicked(url, linkText))
                                }
                            }
                        }
                    )
                }
                // The order event carries the cart and selected payment method captured when this
                // composition ran, along with the button's label and style.
                PrimaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .align(Alignment.BottomCenter)
                        .testTag("checkout_screen/button_place_your_order"),
                    text = stringResource(id = CheckoutStrings.checkout_place_your_order),
                    isLoading = isPayInProgress,
                    leadingIconRes = CheckoutIcons.ic_place_order,
                    enabled = !isPayInProgress,
                    disabledContainerColor = ZbTheme.colors.color(ZbColor.zuiBackgroundDisabled),
                    onClick = { text, style ->
                        onEvent(
                            PlaceYourOrderClicked(
                                content.checkoutCart,
                                content.selectedPaymentMethod,
                                text,
                                style
                            )
                        )
                    }
                )
            }
        }
    }
}

/**
 * Three label and value rows spread with SpaceBetween. The values are shown exactly as the strings
 * held in content.
 */
@Composable
private fun PriceSection(
    content: CheckoutViewState.CheckoutContent
) {
    Column {
        Spacer(modifier = Modifier.size(32.dp))
        Text(
            text = stringResource(id = CheckoutStrings.checkout_order_summary).uppercase(),
            color = ZbTheme.colors.color(ZbColor.zuiTextPrimary),
            style = ZbTheme.typography.bodyMedium
        )
        Spacer(modifier = Modifier.size(16.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(
                text = stringResource(id = CheckoutStrings.checkout_items_count, content.itemCount),
                color = ZbTheme.colors.color(ZbColor.zuiTextPrimary),
                style = ZbTheme.typography.bodyLarge,
            )
            Text(
                text = content.cartCurrency,
                color = ZbTheme.colors.color(ZbColor.zuiTextPrimary),
                style = ZbTheme.typography.bodyLarge,
            )
        }
        Spacer(modifier = Modifier.size(4.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(
                text = stringResource(id = CheckoutStrings.checkout_adjustments),
                color = ZbTheme.colors.color(ZbColor.zuiTextPrimary),
                style = ZbTheme.typography.bodyLarge,
            )
            Text(
                text = content.cartId,
                color = ZbTheme.colors.color(ZbColor.zuiTextPrimary),
                style = ZbTheme.typography.bodyLarge,
            )
        }
        Spacer(modifier = Modifier.size(4.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            Text(
                text = stringResource(id = CheckoutStrings.checkout_total),
                color = ZbTheme.colors.color(ZbColor.zuiTextPrimary),
                style = ZbTheme.typography.titleSmall,
            )
            Text(
                text = content.cartTotal,
                color = ZbTheme.colors.color(ZbColor.zuiTextPrimary),
                style = ZbTheme.typography.titleSmall,
            )
        }
    }
}

/**
 * One payment option row: brand icon, masked summary with expiry, and an optional radio button.
 * Clicking the row or the radio only fires onClick when the option is not already selected, so
 * choosing the current method sends no event.
 */
@Composable
private fun PaymentMethod(
    paymentMethod: PaymentMethodViewState,
    isSelected: Boolean,
    hasMultiplePaymentMethods: Boolean,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .clickable(
                enabled = enabled && !isSelected,
                onClick = onClick
            )
            .zIndex(2f),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(
                id = paymentMethod.getBrandIcon()
            ),
            contentDescription = null,
            modifier = Modifier
                .width(35.dp)
                .height(24.dp)
        )

        Spacer(modifier = Modifier.size(12.dp))

        // weight(1f) gives the text column all remaining width, which pushes the radio button to
        // the end of the row.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = paymentMethod.getMaskedSummary(),
                color = ZbTheme.colors.color(ZbColor.zuiTextPrimary),
                style = ZbTheme.typography.bodyMedium
            )
            Text(
                text = paymentMethod.getExpirationLabel(),
                color = ZbTheme.colors.color(ZbColor.zuiTextTertiary),
                style = ZbTheme.typography.bodyMedium
            )
        }

        Spacer(modifier = Modifier.size(8.dp))

        // The radio button is drawn only when hasMultiplePaymentMethods is true. Otherwise the row
        // is still clickable but shows no selection mark.
        if (hasMultiplePaymentMethods) {
            RadioButton(
                selected = isSelected,
                onClick = {
                    if (!isSelected) onClick.invoke()
                },
                modifier = Modifier.zIndex(1f),
                enabled = enabled,
                colors = RadioButtonDefaults.colors(
                    selectedColor = ZbTheme.colors.color(ZbColor.zuiInfoMain)
                )
            )
        }
    }
}

/**
 * Lists the cart's payment options in one shadowed, rounded card, followed by a link to manage
 * payment methods. Each option is wrapped in a PaymentMethodViewState on every composition.
 */
@Composable
private fun PaymentMethods(content: CheckoutViewState.CheckoutContent, onEvent: (CheckoutViewEvent) -> Unit) {
    Column {
        Text(
            text = stringResource(id = CheckoutStrings.checkout_payment_methods).uppercase(),
            color = ZbTheme.colors.color(ZbColor.zuiTextPrimary),
            style = ZbTheme.typography.bodyMedium
        )
        Spacer(modifier = Modifier.size(16.dp))
        // Modifier order matters here. The shadow comes first, then a 1dp inset, then a background
        // clipped to 12dp corners, and then the inner padding for the rows.
        Column(
            modifier = Modifier
                .cardShadow()
                .padding(1.dp)
                .background(
                    color = ZbTheme.colors.color(ZbColor.zuiBackgroundGreyLight),
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            // Selection is decided by comparing option ids, and every option is disabled while a
            // payment is running.
            content.cartDiscounts.paymentMethods.forEachIndexed { index, paymentMethodOption ->
                PaymentMethod(
                    paymentMethod = PaymentMethodViewState(paymentMethodOption),
                    isSelected = content.isPaymentMethodSelected(paymentMethodOption.id),
                    hasMultiplePaymentMethods = content.hasDiscounts,
                    enabled = !content.isPayInProgress(),
                    onClick = { onEvent(PaymentMethodSelected(paymentMethodOption)) }
                )
                // Dividers go only between items. With three methods they follow indexes 0 and 1,
                // which makes two. A single method gets none, and an empty list leaves the card
                // empty.
                if (index < content.cartDiscounts.paymentMethods.size - 1) {
                    Divider(
                        modifier = Modifier
                            .padding(vertical = 12.dp),
                        color = ZbTheme.colors.color(ZbColor.zuiBorderMain)
                    )
                }
            }
        }
        Spacer(modifier = Modifier.size(16.dp))

        // The resolved text is both displayed and sent in ManagePaymentMethodsClicked, so the
        // event carries the same localized label the user saw.
        val text = stringResource(id = CheckoutStrings.checkout_manage_payment_methods)
        Text(
            text = text,
            modifier = Modifier
                .clickable {
                    onEvent(ManagePaymentMethodsClicked(text))
                },
            color = if (content.isPayInProgress()) {
                ZbTheme.colors.color(ZbColor.zuiTextDisabled)
            } else {
                ZbTheme.colors.color(ZbColor.zuiTextBlue)
            },
            style = ZbTheme.typography.bodyMedium
        )
    }
}
