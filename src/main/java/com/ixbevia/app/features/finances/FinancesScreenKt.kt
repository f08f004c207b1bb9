/*
 * Hosts the finances tab as a nested navigation graph: a root list of finance links and upsell
 * items, plus expense list, banking and web view destinations. The public FinancesScreen builds
 * the view model and sends ScreenViewed on each resume. It also collects view-model effects into
 * FinancesEffectCollector and pops back to root when the tab navigator emits the Finances item.
 * The root destination renders FinancesUiState as an error, a loading shimmer or content. Every
 * user action goes back to the view model as a FinancesEvent through processEvent.
 */
package com.ixbevia.app.features.finances

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.ixbevia.app.features.tabnavigation.TabNavigationItem
import com.ixbevia.core.ui.composable.common.AnimatedFadeVisibility
import com.ixbevia.core.ui.composable.common.PullToRefresh
import com.ixbevia.core.ui.composable.common.StarkerShimmerItem
import com.ixbevia.core.ui.composable.common.banner.BannerViewManagerLocal
import com.ixbevia.core.ui.design.colors.ZbColor
import com.ixbevia.core.ui.utils.throttleBefore
import com.ixbevia.feature.banking.ui.banking.BankingScreen
import com.ixbevia.feature.expenses.ui.ExpenseListScreen
import effects.OneTimeEffect
import app.errorstate.UnexpectedErrorScreen
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import app.nav.PushNavHost
import app.path.BasePath
import resources.Drawables
import resources.Strings
import businesscontext.LocalBusinessContext
import app.design.theme.ZbTheme

/**
 * Every route is resolved against hostRoute, which is built from parent. The graph, the effect
 * collector and the home pop therefore all use the same paths.
 */
@Composable
fun FinancesScreen(
    parent: BasePath,
    contentPadding: PaddingValues,
    tabRootNavigator: Flow<TabNavigationItem> = emptyFlow(),
) {
    val navController = rememberNavController()
    val hostRoute = FinanceDestination.FinancesDestination(parent)
    // Fails with IllegalArgumentException when the composition provides no
    // OnBackPressedDispatcherOwner. The dispatcher is needed by the web view's back action further
    // down.
    val backDispatcher =
        requireNotNull(
            LocalOnBackPressedDispatcherOwner
                .current
                ?.onBackPressedDispatcher,
        )
    val bannerManager = BannerViewManagerLocal.current
    val context = LocalContext.current
    val businessContext = LocalBusinessContext.current
    // The view model is created through its assisted factory with the current business context's
    // uuid.
    val viewModel =
        hiltViewModel<FinancesViewModel, FinancesViewModel.FinancesViewModelFactory>(
            creationCallback = { factory ->
                factory.create(businessContext.uuid)
            },
        )
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // A bound reference, so every destination and callback hands its events straight to this same
    // view model instance.
    val eventProcessor = viewModel::processEvent

    // Runs on every resume, so ScreenViewed is sent again each time the screen returns to the
    // foreground. Nothing is done on pause or dispose.
    LifecycleResumeEffect(true) {
        eventProcessor(ScreenViewed)
        onPauseOrDispose { }
    }
    // Keyed on the effects flow, so collection restarts only if the view model exposes a different
    // flow instance. DebounceTimeoutSelector(1000L) yields 1000 ms only for two consecutive Route
    // effects. Any pair that includes a ShowErrorBanner yields 0.
    LaunchedEffect(viewModel.effects) {
        // Navigation effects following each other are debounced by one second
        viewModel.effects
            .throttleBefore(DebounceTimeoutSelector(1000L))
            .collect(FinancesEffectCollector(navController, hostRoute, bannerManager, context))
    }

    // When the tab navigator emits the Finances item, the stack is popped back to the finances
    // root, keeping the root entry.
    TabRootNavigationActor(
        tabRootNavigator = tabRootNavigator,
        onHomeTriggered = {
            navController.popBackStack(FinanceDestination.RootDestination.resolvePath(hostRoute), false)
        },
    )

    // The root path is the start destination, so the graph always opens on the finances list.
    PushNavHost(
        Modifier.fillMaxSize(),
        navController,
        FinanceDestination.RootDestination.resolvePath(hostRoute),
    ) {
        // Reads uiState from the enclosing scope, so the root list recomposes with every new
        // state.
        composable(route = FinanceDestination.RootDestination.resolvePath(hostRoute)) {
            FinancesScreen(uiState, eventProcessor, contentPadding)
        }
        composable(route = FinanceDestination.ExpenseListDestination.resolvePath(hostRoute)) {
            ExpenseListScreen(parent, contentPadding)
        }
        // BankingScreen receives hostRoute as its parent, whereas ExpenseListScreen above receives
        // the outer parent.
        composable(route = FinanceDestination.BankingDestination.resolvePath(hostRoute)) {
            BankingScreen(parent = hostRoute, paddingValues = contentPadding)
        }
        composable(
            route = FinanceDestination.WebViewDestination.resolvePath(hostRoute),
            arguments = FinanceDestination.WebViewDestination.navArguments,
        ) {
            // Reads the url and the web view screen name from the back stack entry's arguments,
            // which are declared by navArguments above. The name is mapped to
            // MoneyProWebViewScreenType to pick the title resource.
            val args = FinanceDestination.WebViewDestination.WithArgs.fromDestination(it)
            val detailType = MoneyProWebViewScreenType.fromName(args.webViewScreen)
            FinancesWebViewScreen(
                args.url,
                stringResource(detailType.title),
                contentPadding,
            ) {
                // Closing the web view goes through the back dispatcher, so it behaves like a
                // system back press, including any registered back callbacks.
                backDispatcher.onBackPressed()
            }
        }
    }
}

@Composable
private fun TabRootNavigationActor(
    tabRootNavigator: Flow<TabNavigationItem>,
    onHomeTriggered: () -> Unit,
) {
    // Keyed on Unit, so collection starts once on entering the composition and is cancelled when
    // it leaves. HomeTriggerCollector fires for every item it receives, so this filter is what
    // limits the pop to the Finances tab.
    LaunchedEffect(Unit) {
        tabRootNavigator
            .filter { it is TabNavigationItem.Finances }
            .collect(HomeTriggerCollector(onHomeTriggered))
    }
}

/**
 * Root destination content. contentPadding is applied outside the Scaffold, and the Scaffold's own
 * padding, which accounts for the top bar, is applied around the content.
 */
@Composable
private fun FinancesScreen(
    state: FinancesUiState,
    onEvent: (FinancesEvent) -> Unit,
    contentPadding: PaddingValues = PaddingValues(0.dp),
) {
    // Sends ObserveDeeplinks through OneTimeEffect when this destination is composed.
    OneTimeEffect { onEvent(ObserveDeeplinks) }
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = ZbTheme.colors.colorOf(ZbColor.zuiBackgroundGreyDark),
    ) {
        Scaffold(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(contentPadding)
                    .testTag("finances_screen"),
            topBar = {
                FinancesTopBar(
                    modifier = Modifier.fillMaxWidth(),
                    onIntercomClicked = { icon ->
                        onEvent(
                            OpenIntercomFaq(icon),
                        )
                    },
                )
            },
            backgroundColor = ZbTheme.colors.colorOf(ZbColor.zuiBackgroundGreyDark),
        ) { paddingValues ->
            Box(modifier = Modifier.padding(paddingValues)) {
                FinancesContent(
                    state,
                    onEvent,
                )
            }
        }
    }
}

/**
 * In inspection mode, such as a preview, each state is drawn directly instead of inside
 * AnimatedFadeVisibility. Otherwise both branches draw the same thing.
 */
@Composable
private fun FinancesContent(state: FinancesUiState, onEvent: (FinancesEvent) -> Unit) {
    Box(modifier = Modifier.fillMaxSize()) {
        when (state) {
            is FinancesUiState.FinancesError -> {
                if (!LocalInspectionMode.current) {
                    AnimatedFadeVisibility {
                        // Both arguments of the reload callback are ignored, and any reload sends
                        // ReloadScreen.
                        UnexpectedErrorScreen(
                            exception = state.exception,
                            backgroundColor = ZbTheme.colors.colorOf(ZbColor.zuiBackgroundGreyDark),
                            onReloadClicked = { _, _ -> onEvent(ReloadScreen) },
                        )
                    }
                } else {
                    UnexpectedErrorScreen(
                        exception = state.exception,
                        backgroundColor = ZbTheme.colors.colorOf(ZbColor.zuiBackgroundGreyDark),
                        onReloadClicked = { _, _ -> onEvent(ReloadScreen) },
                    )
                }
            }
            FinancesUiState.FinancesLoading -> {
                if (!LocalInspectionMode.current) {
                    AnimatedFadeVisibility {
                        // Loading shows a single 80 dp shimmer placeholder.
                        StarkerShimmerItem(
                            modifier = Modifier.height(80.dp),
                            color = ZbTheme.colors.colorOf(ZbColor.zuiBackgroundGreyDark),
                        )
                    }
                } else {
                    StarkerShimmerItem(
                        modifier = Modifier.height(80.dp),
                        color = ZbTheme.colors.colorOf(ZbColor.zuiBackgroundGreyDark),
                    )
                }
            }
            is FinancesUiState.FinancesContent -> {
                Content(state, onEvent)
            }
        }
    }
}

@Composable
private fun Content(
    content: FinancesUiState.FinancesContent,
    onEvent: (FinancesEvent) -> Unit,
) {
    // onEvent(PullToRefresh) passes a value, so it refers to the PullToRefresh event, not the
    // composable of the same name being called here. The spinner state comes from
    // content.isPullToRefresh.
    PullToRefresh(
        modifier = Modifier.padding(horizontal = 16.dp),
        refreshing = content.isPullToRefresh,
        onRefresh = { onEvent(PullToRefresh) },
    ) {
        // The column scrolls itself, so all items are composed at once rather than lazily.
        Column(
            modifier =
                Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            // Each link item gets an extra 16 dp when isNewLinkSection(index) is true, then an
            // optional title with 8 dp below it, the row, and 8 dp after. For example, if the
            // first item starts a section and has a title, that title sits 24 + 16 = 40 dp below
            // the top of the column.
            content.financesItems.forEachIndexed { index, item ->
                if (content.isNewLinkSection(index)) {
                    Spacer(modifier = Modifier.height(16.dp))
                }

                item.sectionTitle?.let { title ->
                    Text(
                        text = stringResource(title),
                        color = ZbTheme.colors.colorOf(ZbColor.zuiTextPrimary),
                        style = ZbTheme.typography.titleMedium,
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                }

                // The row hands back a title and an icon, which go into ItemClicked together with
                // the item, in the order item, icon, title.
                FinanceLinkRow(
                    modifier = Modifier.testTag(item.testTag),
                    title = item.title,
                    description = item.description,
                    icon = item.icon,
                    onNavigateClicked = { title, icon ->
                        onEvent(
                            ItemClicked(item, icon, title),
                        )
                    },
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
            // Separates the link list from the upsell list. If a new section starts at upsell
            // index 0, the gap after the last link row adds up to 8 + 16 + 16 = 40 dp.
            Spacer(modifier = Modifier.height(16.dp))
            content.financesUpsellItems.forEachIndexed { index, item ->
                if (content.isNewUpsellSection(index)) {
                    Spacer(modifier = Modifier.height(16.dp))
                }
                item.sectionTitle?.let {
                    Text(
                        text = stringResource(it),
                        color = ZbTheme.colors.colorOf(ZbColor.zuiTextPrimary),
                        style = ZbTheme.typography.titleMedium,
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                }
                // Upsell items take no click callback here, so they send no event.
                FinanceNoEntitlementItem(
                    titleRes = item.title,
                    descriptionRes = item.description,
                    iconRes = item.image,
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * The title is centered over the full width. The FAQ button is aligned to the end edge of the same
 * Box, so it does not push the title off center.
 */
@Composable
fun FinancesTopBar(
    modifier: Modifier = Modifier,
    onIntercomClicked: (String) -> Unit,
) {
    val iconRes = Drawables.ic_faq
    // The icon's resource name is handed on with the click
    val iconResourceName = LocalContext.current.resources.getResourceName(iconRes)
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Text(
            text = stringResource(Strings.finances_title),
            style = ZbTheme.typography.titleLarge,
        )
        IconButton(
            onClick = { onIntercomClicked(iconResourceName) },
            modifier =
                Modifier
                    .align(Alignment.CenterEnd)
                    .testTag("finances_screen/button_faq_intercom"),
        ) {
            // A null content description leaves the icon without a spoken label.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
            )
        }
    }
}
