/*
 * Renders the money pro tab as a small nested navigation graph whose start screen shows either a
 * subscriber menu with pull-to-refresh or static non-subscriber content, chosen from the view
 * model's state. The stateful MoneyProScreen owns the NavController, collects state with lifecycle
 * awareness and sends ResumedEvent on every resume. It passes each one-off view-model event to
 * that event's handle method, together with the controller, the route prefix, the banner manager
 * and the context. The stateless MoneyProScreen overload and its children never navigate; they
 * only turn clicks, refreshes and impressions into MoneyProViewEvent values for onEvent. A
 * MoneyPro tab-root event pops the graph back to its main route.
 */
package com.ixbevia.app.features.moneypro

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import animation.RawAnimation
import base.BaseViewModel
import com.ixbevia.app.features.tabnavigation.TabRootEvent
import com.ixbevia.core.ui.composable.common.PullRefreshContainer
import com.ixbevia.core.ui.composable.common.SafeAnimatedVisibility
import com.ixbevia.core.ui.composable.common.banner.LocalBannerManager
import com.ixbevia.core.ui.design.colors.ZbColor
import com.ixbevia.core.ui.utils.throttleFirst
import effects.ScreenViewedEffect
import errorview.ErrorView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import navhost.ZenPushNavHost
import resources.R
import theme.ZbTheme

/**
 * Stateful entry point that wires the view model, the lifecycle and tab-root events to a nav host.
 * Its three routes are all built from MoneyProRoute and hostRoute, so each route string is scoped
 * to the given parent path. contentPadding is passed unchanged to every destination.
 */
@Composable
fun MoneyProScreen(
    parent: app.path.BasePath,
    contentPadding: PaddingValues,
    vm: MoneyProViewModel = viewModel(),
    tabRootNavigator: Flow<TabRootEvent> = emptyFlow()
) {
    // Remembered across recompositions; the event collector, the tab-root actor and the nav host
    // share this one controller, so navigation from events and tab-root pops act on the same back
    // stack.
    val navController = rememberNavController()
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so
    // updates made in the background show up on the next start.
    val state by vm.getState().collectAsStateWithLifecycle()
    val hostRoute = MoneyProRoute.Host(parent)
    // requireNotNull throws IllegalArgumentException during composition if no back-pressed
    // dispatcher owner is provided; only the web destination consumes it, but it is resolved here
    // for the whole graph.
    val onBackPressedDispatcher =
        requireNotNull(LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher)
    val bannerManager = LocalBannerManager.current
    val context = LocalContext.current
    // Bound reference to the view model's handler; the resume effect and the main destination both
    // use it, so all UI events reach one place.
    val eventProcessor = vm::processEvent

    // This runs on every resume, including a return from another screen or from the background, so
    // ResumedEvent reloads state each time. The empty onPauseOrDispose block is required because
    // LifecycleResumeEffect demands a pause/dispose handler.
    LifecycleResumeEffect(true) {
        eventProcessor(ResumedEvent)
        onPauseOrDispose { }
    }

    // Keyed on the flow returned by getEvents, so collection restarts only if that call yields a
    // different flow instance; it is cancelled when this composable leaves composition.
    LaunchedEffect(vm.getEvents()) {
        // throttleFirst takes its window from the lambda, 1000 ms here; every event that passes it
        // handles itself with the shared controller, the route prefix, the banner manager and the
        // current context.
        val throttleMillis = 1000L
        vm.getEvents()
            .throttleFirst { throttleMillis }
            .collect { event ->
                event.handle(navController, hostRoute, bannerManager, context)
            }
    }

    // Pops to the main route with inclusive set to false, so main stays on the stack and becomes
    // the top screen; if main is already on top, nothing is popped.
    TabRootNavigationActor(tabRootNavigator) {
        navController.popBackStack(MoneyProRoute.Main.route(hostRoute), false)
    }

    // The start destination is the main route, so the graph opens on the state-driven screen.
    ZenPushNavHost(
        navController,
        MoneyProRoute.Main.route(hostRoute),
        Modifier.fillMaxSize()
    ) {
        // Only this destination receives view-model state and the event handler; the other two get
        // layout inputs only.
        composable(MoneyProRoute.Main.route(hostRoute)) {
            MoneyProScreen(
                state = state,
                onEvent = eventProcessor,
                contentPadding = contentPadding
            )
        }
        // Receives the outer parent path rather than hostRoute, and no state or event handler from
        // this view model.
        composable(MoneyProRoute.Secondary.route(hostRoute)) {
            MoneyProSecondaryScreen(
                parent = parent,
                contentPadding = contentPadding
            )
        }
        // The web route declares its navigation arguments from MoneyProRoute.Web.arguments(), and
        // the web view gets the back dispatcher resolved above.
        composable(
            MoneyProRoute.Web.route(hostRoute),
            MoneyProRoute.Web.arguments()
        ) {
            MoneyProWebView(
                contentPadding = contentPadding,
                onBackPressedDispatcher = onBackPressedDispatcher
            )
        }
    }
}

/**
 * Keyed on Unit, collection starts once and keeps the flow and callback captured at first
 * composition; passing a different flow later does not restart it. Only TabRootEvent.MoneyPro
 * emissions invoke onHomeTriggered, and the filter drops every other tab event.
 */
@Composable
private fun TabRootNavigationActor(
    tabRootNavigator: Flow<TabRootEvent>,
    onHomeTriggered: () -> Unit
) {
    LaunchedEffect(Unit) {
        tabRootNavigator
            .filter { it == TabRootEvent.MoneyPro }
            .collect { onHomeTriggered() }
    }
}

/**
 * Stateless overload that renders one MoneyProState and reports everything through onEvent, so it
 * can be driven without a view model; contentPadding defaults to none.
 */
@Composable
internal fun MoneyProScreen(
    state: MoneyProState,
    onEvent: (MoneyProViewEvent) -> Unit,
    contentPadding: PaddingValues = PaddingValues(0.dp)
) {
    // Reports the screen impression through onEvent; the non-subscriber layer reports its own
    // separate impression further down.
    ScreenViewedEffect {
        onEvent(MoneyProViewedEvent)
    }

    // The Surface and the Scaffold use the same focus10 colour, and the padding sits on the
    // Scaffold, so the padded margin still shows that colour instead of a gap.
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = ZbTheme.colors.color(ZbColor.focus10)
    ) {
        // The top bar's chat icon becomes an IntercomClickedEvent whose string argument is the
        // icon's resource name.
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding)
                .testTag("money_pro_screen"),
            topBar = {
                MoneyProTopBar(
                    onIntercomClicked = {
                        onEvent(IntercomClickedEvent(it))
                    }
                )
            },
            backgroundColor = ZbTheme.colors.color(ZbColor.focus10)
        ) {
            MoneyProContent(
                state = state,
                onEvent = onEvent
            )
        }
    }
}

/**
 * Centres the title across the whole bar and overlays the chat icon at the end; a click hands out
 * the icon's full resource name rather than a label.
 */
@Composable
fun MoneyProTopBar(
    modifier: Modifier = Modifier,
    onIntercomClicked: (String) -> Unit
) {
    val iconRes = R.drawable.ic_chat_text_line
    // getResourceName returns the qualified form package:type/entry, so the callback receives
    // something like <package>:drawable/ic_chat_text_line. It is looked up on every recomposition
    // and throws Resources.NotFoundException for an unknown id.
    val iconName = LocalContext.current.resources.getResourceName(iconRes)

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(id = R.string.money_pro_screen_title),
            style = ZbTheme.typography.mediumEmphasised
        )
        // Aligned to CenterEnd inside the Box, so it overlaps the title's row without pushing the
        // centred text off centre.
        IconButton(
            onClick = {
                onIntercomClicked(iconName)
            },
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .testTag("money_pro_screen/button_faq_intercom")
        ) {
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = null
            )
        }
    }
}

/**
 * Stacks up to four layers in one Box: subscriber content, error view, loading layer and
 * non-subscriber screen. They are drawn in declaration order, so later layers paint over earlier
 * ones. Each layer is gated by its own state predicate, and nothing here makes them mutually
 * exclusive.
 */
@Composable
internal fun MoneyProContent(
    state: MoneyProState,
    onEvent: (MoneyProViewEvent) -> Unit
) {
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Unlike the layers below, the subscriber content appears and disappears without a fade
        // because it sits behind a plain if.
        if (state.isSubscriber()) {
            // The indicator follows state.isRefreshing() rather than the gesture; pulling only
            // sends RefreshEvent.
            PullRefreshContainer(
                modifier = Modifier.padding(horizontal = 16.dp),
                isRefreshing = state.isRefreshing(),
                onRefresh = { onEvent(RefreshEvent) }
            ) {
                // The outer column scrolls, so the rows and the animation stay reachable when they
                // exceed the screen height.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // With IntrinsicSize.Min height and weight 1 on each row, the column gives
                    // every weighted row the tallest row's intrinsic height: rows measuring 72, 72
                    // and 96 dp all become 96 dp. spacedBy adds 8 dp between all four children,
                    // the spacer included.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(IntrinsicSize.Min),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Because of spacedBy, the first row sits 32 + 8 = 40 dp below the top.
                        Spacer(modifier = Modifier.height(32.dp))
                        // Only this row shows a badge, taken from state.expensesTag(); a null tag
                        // hides it. Each row's click wraps the resolved title and icon name in its
                        // own event type.
                        MoneyProItem(
                            modifier = Modifier
                                .testTag("money_pro_screen/button_expense_list")
                                .weight(1f),
                            iconRes = R.drawable.ic_chat_line,
                            titleRes = R.string.money_pro_screen_button_help_and_support,
                            value = R.string.money_pro_screen_button_help_and_support_text,
                            tag = state.expensesTag(),
                            onClick = { title, icon ->
                                onEvent(ExpenseListClickedEvent(title, icon))
                            }
                        )
                        // No tag argument is passed, so this row never shows a badge.
                        MoneyProItem(
                            modifier = Modifier
                                .testTag("money_pro_screen/button_invoices")
                                .weight(1f),
                            iconRes = R.drawable.ic_document_line,
                            titleRes = R.string.money_pro_screen_button_view_and_download_invoice,
                            value = R.string.money_pro_screen_button_view_and_download_invoice_text,
                            onClick = { title, icon ->
                                onEvent(InvoicesClickedEvent(title, icon))
                            }
                        )
                        MoneyProItem(
                            modifier = Modifier
                                .testTag("money_pro_screen/button_mileage")
                                .weight(1f),
                            iconRes = R.drawable.ic_gear_line,
                            titleRes = R.string.money_pro_screen_button_manage_subscription,
                            value = R.string.money_pro_screen_button_manage_subscription_text,
                            onClick = { title, icon ->
                                onEvent(MileageClickedEvent(title, icon))
                            }
                        )
                    }
                    Spacer(modifier = Modifier.height(24.dp))
                    // Raw animation between fixed 24 dp spacers at the bottom of the scrolled
                    // content.
                    RawAnimation(resId = R.raw.money_pro_animation)
                    Spacer(modifier = Modifier.height(24.dp))
                }
            }
        }

        // The content lambda receives the value that SafeAnimatedVisibility supplies and hands it
        // to ErrorView; retry ignores both callback arguments and only sends ShowErrorEvent.
        SafeAnimatedVisibility(
            visible = state.isError(),
            enter = fadeIn(),
            exit = fadeOut()
        ) { exception ->
            ErrorView(
                exception,
                retryButtonClicked = { _, _ ->
                    onEvent(ShowErrorEvent)
                }
            )
        }

        AnimatedVisibility(
            visible = state.isLoading(),
            modifier = Modifier.background(ZbTheme.colors.color(ZbColor.focus10)),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
        }

        // The impression effect sits inside the visible content, so NonSubscriberViewedEvent is
        // sent only while this layer is composed, separately from MoneyProViewedEvent.
        AnimatedVisibility(
            visible = state.isNonSubscriber(),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            ScreenViewedEffect {
                onEvent(NonSubscriberViewedEvent)
            }
            NonSubscriberScreen()
        }
    }
}

/**
 * One tappable card row: an icon with an optional badge, a title and a description, and a trailing
 * chevron. A click reports the resolved title text and the icon's qualified resource name, not the
 * resource ids.
 */
@Composable
private fun MoneyProItem(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    @StringRes titleRes: Int,
    @StringRes value: Int,
    tag: String? = null,
    onClick: (title: String, icon: String) -> Unit
) {
    val title = stringResource(titleRes)
    val iconName = LocalContext.current.resources.getResourceName(iconRes)

    // Caller modifiers such as testTag and weight come first. clip precedes clickable so the
    // ripple stays inside the 12 dp corners, and padding comes last so the 16 dp margin is still
    // part of the touch target.
    Row(
        modifier = modifier
            .background(
                color = ZbTheme.colors.color(ZbColor.focusDeviation_00_20),
                shape = RoundedCornerShape(12.dp)
            )
            .border(
                width = 1.dp,
                color = ZbTheme.colors.color(ZbColor.focusDeviation_20_30),
                shape = RoundedCornerShape(12.dp)
            )
            .clip(RoundedCornerShape(12.dp))
            .clickable(
                interactionSource = null,
                indication = ripple(color = ZbTheme.colors.color(ZbColor.focus30)),
                onClick = {
                    onClick(title, iconName)
                }
            )
            .padding(16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 44 dp box leaves room for the 10 dp icon padding and lets the badge sit on its
        // top-end corner, over the icon.
        Box(
            modifier = Modifier.size(44.dp)
        ) {
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier.padding(10.dp),
                tint = ZbTheme.colors.color(ZbColor.growthHover)
            )
            if (tag != null) {
                // Remembered without a key, so once enlarged to 18 dp the badge keeps that size
                // for as long as this row stays composed, even if tag later changes to shorter
                // text.
                var tagSize by remember { mutableStateOf(14.dp) }
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .background(
                            color = ZbTheme.colors.color(ZbColor.energy40),
                            shape = CircleShape
                        )
                        .size(tagSize),
                    contentAlignment = Alignment.Center
                ) {
                    // Also remembered without a key, so a reduced font size persists across later
                    // tag values in this row.
                    var tagStyle by remember { mutableStateOf(ZbTheme.typography.extraSmallEmphasised) }
                    Text(
                        text = tag,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(1.dp),
                        color = ZbTheme.colors.color(ZbColor.focus00),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        onTextLayout = { textLayoutResult ->
                            // Enlarge the badge and shrink its text when the text doesn't fit
                            if (textLayoutResult.didOverflowHeight) {
                                // Each overflowing layout also scales the font by 0.9. The new
                                // style triggers another layout, so a tag that still overflows
                                // keeps shrinking, for example 10 sp, then 9, then 8.1, until its
                                // height fits.
                                tagSize = 18.dp
                                tagStyle = tagStyle.copy(fontSize = tagStyle.fontSize * 0.9f)
                            }
                        },
                        style = tagStyle
                    )
                }
            }
        }
        // weight(1f) gives the text column all the width left between the 44 dp icon box and the
        // 24 dp chevron, so long titles wrap instead of pushing the chevron out.
        Column(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .weight(1f)
        ) {
            Text(
                text = title,
                style = ZbTheme.typography.mediumEmphasised
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = stringResource(value),
                style = ZbTheme.typography.mediumRegular
            )
        }
        // Decorative chevron; the whole row handles the click.
        Icon(
            painter = painterResource(id = R.drawable.ic_chevron_right_line),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = ZbTheme.colors.color(ZbColor.focus90)
        )
    }
}

/**
 * Static row with an image at its drawable's own size, followed by a title and a description 16 dp
 * to its right; it has no click handling.
 */
@Composable
private fun NonSubscriberItem(
    @DrawableRes icon: Int,
    @StringRes titleRes: Int,
    @StringRes valueRes: Int,
) {
    Row(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 29.dp),
        horizontalArrangement =  Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter            = painterResource(icon),
            contentDescription = null,
        )
        Column {
            Text(
                text  = stringResource(titleRes),
                style = ZbTheme.typography.semiSmallEmphasised
            )
            Text(
                text  = stringResource(valueRes),
                style = ZbTheme.typography.mediumRegular
            )
        }
    }
}

/**
 * Static content for non-subscribers: a card with the animation, a title and a description, then a
 * second card listing three icon rows separated by dividers. It sends no events itself; the caller
 * reports its impression.
 */
@Composable
private fun NonSubscriberScreen() {
    // The column scrolls, so both cards stay reachable on short screens.
    Column(
        Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
            .testTag("money_pro_screen/non_eligible_user")
            .verticalScroll(rememberScrollState())
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        Column(
            modifier = Modifier
                .border(
                    width = 1.dp,
                    color = ZbTheme.colors.color(ZbColor.focusDeviation_20_30),
                    shape = RoundedCornerShape(12.dp)
                )
                .background(
                    color = ZbTheme.colors.color(ZbColor.focusDeviation_00_20),
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(horizontal = 12.dp, vertical = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The animation fills this fixed 160 dp square; FillBounds stretches it to both
            // dimensions regardless of its own aspect ratio.
            Box(
                modifier = Modifier
                    .padding(vertical = 24.dp)
                    .size(160.dp)
            ) {
                RawAnimation(
                    modifier = Modifier.matchParentSize(),
                    resId = R.raw.money_pro_animation,
                    contentScale = ContentScale.FillBounds
                )
            }
            Text(
                text = stringResource(R.string.money_pro_screen_non_subscriber_title),
                modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                style = ZbTheme.typography.largeEmphasised
            )
            Text(
                text = stringResource(R.string.money_pro_screen_non_subscriber_text),
                style = ZbTheme.typography.mediumRegular
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        Column(
            modifier = Modifier
                .border(
                    width = 1.dp,
                    color = ZbTheme.colors.color(ZbColor.focusDeviation_20_30),
                    shape = RoundedCornerShape(12.dp)
                )
                .background(
                    color = ZbTheme.colors.color(ZbColor.focusDeviation_00_20),
                    shape = RoundedCornerShape(12.dp)
                )
        ) {
            // The three rows differ only in their numbered resources; dividers sit between rows,
            // not after the last one.
            NonSubscriberItem(
                icon = R.drawable.ic_money_pro_label_1,
                titleRes = R.string.money_pro_screen_label_1,
                valueRes = R.string.money_pro_screen_label_1_text_1
            )
            Divider(color = ZbTheme.colors.color(ZbColor.focusDeviation_20_30))
            NonSubscriberItem(
                icon = R.drawable.ic_money_pro_label_2,
                titleRes = R.string.money_pro_screen_label_2,
                valueRes = R.string.money_pro_screen_label_2_text_1
            )
            Divider(color = ZbTheme.colors.color(ZbColor.focusDeviation_20_30))
            NonSubscriberItem(
                icon = R.drawable.ic_money_pro_label_3,
                titleRes = R.string.money_pro_screen_label_3,
                valueRes = R.string.money_pro_screen_label_3_text_1
            )
        }
        Spacer(modifier = Modifier.height(28.dp))
    }
}
