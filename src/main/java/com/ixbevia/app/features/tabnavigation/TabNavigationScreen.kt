/*
 * Builds the tabbed home screen: a navigation host showing one tab's content, a bottom tab bar
 * beneath it, and overlays drawn on top. The public composable owns the view model and nav
 * controller, hands state and callbacks to a stateless private overload, and runs two effects. A
 * destination listener reports which visible tab the nav host actually reached, and an effect
 * collector turns the view model's one-shot effects into navigation, error banners or deep-link
 * handling. Tab clicks only send TabNavigationItemSelected events, and navigation itself happens
 * when the event flow emits NavigateToTab or DeeplinkTabNavigation. All tab paths are resolved
 * against one host root route, so bar items, NavHost destinations and listener matching compare
 * the same strings.
 */
package com.ixbevia.app.features.tabnavigation

import android.content.Context
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.add
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.ixbevia.app.features.dashboard.DashboardScreen
import com.ixbevia.app.features.finances.FinancesScreen
import com.ixbevia.app.features.menu.MenuScreen
import com.ixbevia.app.features.suggestedupdate.SuggestedUpdateScreen
import com.ixbevia.app.features.whatsnew.WhatsNewModal
import com.ixbevia.core.ui.composable.common.banner.BannerViewManager
import com.ixbevia.core.ui.composable.common.banner.BannerViewManagerLocal
import com.ixbevia.core.ui.composable.common.banner.showError
import com.ixbevia.core.ui.composable.common.modal.LocalModalSheetHostState
import com.ixbevia.core.ui.composable.common.modal.ModalSheetHostState
import com.ixbevia.core.ui.composable.common.modal.animateToCollapsed
import com.ixbevia.core.ui.composable.common.modal.isChildModalOpened
import com.ixbevia.core.ui.design.colors.ZbColor
import com.ixbevia.core.ui.utils.navigateWithHomeRoot
import com.ixbevia.feature.compliance.ui.screen.ComplianceScreen
import com.ixbevia.feature.documents.ui.documentcenter.DocumentCenterScreen
import com.ixbevia.feature.documents.ui.documentviewer.nativeViewer.NativeDocumentViewerScreen
import app.deeplink.DashboardDeepLink
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.path.BasePath
import app.design.theme.ZbTheme

/**
 * Stateful entry point that wires the view model to the navigation controller, while the layout
 * itself is delegated to the private overload below.
 */
@Composable
internal fun TabNavigationScreen(
    parent: BasePath,
    viewModel: TabNavigationViewModel = hiltViewModel(),
) {
    // Because viewState is a delegated State, reads inside the listener and effect lambdas below
    // get the latest value, not the value from when those lambdas were created.
    val viewState by viewModel.uiStateFlow.collectAsStateWithLifecycle()

    // Every tab path is resolved against this root route, so the NavHost graph, the bar and the
    // destination listener all use the same path strings.
    val tabNavigationHostRoute = TabNavigationRoute.TabNavigationRootRoute(parent)

    // Shared by the NavHost and both effects below; remembered so the back stack survives
    // recomposition.
    val navController: NavHostController = rememberNavController()

    val bannerManager: BannerViewManager = BannerViewManagerLocal.current

    val context: Context = LocalContext.current

    val modalSheetHostState: ModalSheetHostState = LocalModalSheetHostState.current

    // Read during composition; deep-link handling uses it to decide whether a child modal sheet
    // must be collapsed before navigating.
    val childModalOpen = isChildModalOpened

    // Used to run deep-link handling in its own coroutine, so the suspending sheet collapse does
    // not block collection of further effects.
    val coroutineScope = rememberCoroutineScope()

    TabNavigationScreen(
        tabNavigationHostRoute = tabNavigationHostRoute,
        navController = navController,
        viewState = viewState,
        tabSelections = viewModel.tabSelectionFlow,
        onEvent = viewModel::processEvent,
    )

    SuggestedUpdateScreen()

    // Keeps the selected tab in sync with the current destination of the nav host
    DisposableEffect(navController, viewState.visibleTabs) {
        // NavController also invokes a newly added listener with the current destination, if there
        // is one, so selection is reported right after registration as well as on later changes.
        val destinationChangedListener =
            NavController.OnDestinationChangedListener { _, destination, _ ->
                val selectedTab = viewState.visibleTabs.firstOrNull { tabNavigationItem ->
                    tabNavigationItem.rootRoute.resolvePath(tabNavigationHostRoute) == destination.route
                }
                // Example: if the destination is the Finances root path and Finances is visible,
                // SelectedTabChanged(Finances) is sent; if it is a hidden tab's path, no visible
                // tab matches.
                if (selectedTab != null) {
                    viewModel.processEvent(SelectedTabChanged(selectedTab))
                } else {
                    // With no matching visible tab, selection falls back to the first visible tab
                    // with an empty label and without the clicked flag.
                    viewModel.processEvent(
                        TabNavigationItemSelected(
                            tabNavigationItem = viewState.firstVisibleTab,
                            tabNavigationText = "",
                        ),
                    )
                }
            }

        // Keyed on visibleTabs, so the listener is removed and added again whenever the visible
        // tab list changes.
        navController.addOnDestinationChangedListener(destinationChangedListener)

        onDispose {
            navController.removeOnDestinationChangedListener(destinationChangedListener)
        }
    }

    LaunchedEffect(viewModel.eventFlow) {
        viewModel.eventFlow.collect { effect ->
            when (effect) {
                is NavigateToTab -> {
                    // Before the NavHost has set its graph there is no back stack entry, so a
                    // NavigateToTab arriving then is dropped, not queued.
                    if (navController.currentBackStackEntry != null) {
                        // The target is the tab's resolved root path, and the first visible tab's
                        // root path is passed as the home root.
                        navController.navigateWithHomeRoot(
                            effect.tabNavigationItem.rootRoute.resolvePath(tabNavigationHostRoute),
                            viewState.firstVisibleTab.rootRoute.resolvePath(tabNavigationHostRoute),
                        )
                    }
                }

                is ShowErrorBanner ->
                    bannerManager.showError(effect.error, context)

                is DeeplinkTabNavigation -> {
                    // Launching returns immediately, so the collector can take the next effect
                    // while this one is still collapsing the sheet or navigating.
                    coroutineScope.launch {
                        if (childModalOpen) {
                            // Waits for the open sheet to collapse, so navigation happens with no
                            // modal sheet covering the target tab.
                            modalSheetHostState.currentSheet?.bottomSheetState?.animateToCollapsed()
                        }

                        // Dashboard deep links always navigate, even to the tab already selected;
                        // other links navigate only when their route differs from the selected
                        // tab's root route.
                        if (effect.link is DashboardDeepLink) {
                            navController.navigateWithHomeRoot(
                                effect.route.resolvePath(tabNavigationHostRoute),
                                viewState.firstVisibleTab.rootRoute.resolvePath(tabNavigationHostRoute),
                            )
                        } else if (viewState.selectedTab.rootRoute != effect.route) {
                            // Example: with Documents selected, a non-dashboard link to Documents
                            // skips navigation, but DeeplinkSignalHandled is still sent.
                            navController.navigateWithHomeRoot(
                                effect.route.resolvePath(tabNavigationHostRoute),
                                viewState.firstVisibleTab.rootRoute.resolvePath(tabNavigationHostRoute),
                            )
                        }

                        // Sent in every branch after any navigation has run, including when no
                        // navigation took place.
                        viewModel.processEvent(DeeplinkSignalHandled(link = effect.link))
                    }
                }
            }
        }
    }
}

/**
 * Stateless layout: the nav host fills the remaining height, the measured tab bar sits below it,
 * and overlays are drawn above both.
 */
@Composable
private fun TabNavigationScreen(
    tabNavigationHostRoute: TabNavigationRoute.TabNavigationRootRoute,
    navController: NavHostController,
    viewState: TabNavigationViewState,
    tabSelections: Flow<TabNavigationItem>,
    onEvent: (ViewEvent) -> Unit,
) {
    // Remembered without keys, so the start destination stays the tab selected at first
    // composition; later selection changes move the user by navigation only.
    val startRoute: TabNavigationRoute = remember { viewState.selectedTab.rootRoute }

    val tabBarColor: Color = ZbTheme.colors.color(ZbColor.focusDeviation_90_10)

    // Measured height of the bottom bar, applied as bottom padding to the tab content
    var bottomBarHeight: Int by remember { mutableIntStateOf(0) }

    // Converts the measured pixel height to dp; it is 0 until the bar is first placed, so the
    // first frame has no bottom padding.
    val bottomPadding: Dp = with(LocalDensity.current) { bottomBarHeight.toDp() }

    val context: Context = LocalContext.current

    // Children are stacked in order, so the document viewer and what's-new modal are drawn over
    // the tab content and bar.
    Box {
        // The weight(1f) modifier gives the nav host all the height the bar does not use.
        Column {
            // Display navigation for the selected tab
            TabNavigationNavHost(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f),
                bottomPadding = bottomPadding,
                tabNavigationHostRoute = tabNavigationHostRoute,
                navController = navController,
                tabSelections = tabSelections,
                routeFor = startRoute,
                onEvent = { tabSelected: TabNavigationItem ->
                    onEvent(
                        TabNavigationItemSelected(
                            tabNavigationItem = tabSelected,
                            tabNavigationText = tabSelected.labelId.let {
                                // Uses context.getString because this callback is not composable,
                                // so stringResource cannot be called here.
                                context.getString(
                                    it,
                                )
                            },
                        ),
                    )
                },
            )
            // onPlaced stores the whole bar height in pixels, including the divider, the 4 dp top
            // padding and the navigation-bar inset; changing it recomposes bottomPadding.
            Box(
                modifier = Modifier
                    .wrapContentHeight()
                    .background(color = tabBarColor)
                    .onPlaced { bottomBarHeight = it.size.height },
            ) {
                Divider(
                    color = ZbTheme.colors.color(ZbColor.focusDeviation_90_20),
                    thickness = 1.dp,
                )
                // navigationBarsPadding keeps the items above the system navigation bar, while the
                // surrounding Box background still extends behind it.
                BottomNavigation(
                    modifier = Modifier
                        .navigationBarsPadding()
                        .padding(top = 4.dp),
                    backgroundColor = tabBarColor,
                    elevation = 0.dp,
                ) {
                    // One item per visible tab, in list order; an item is selected only when it
                    // equals viewState.selectedTab.
                    for (tabNavigationItem in viewState.visibleTabs) {
                        val selected = viewState.selectedTab == tabNavigationItem
                        // Resolved in composable scope and reused by onClick, which marks the
                        // event as clicked = true to tell taps apart from listener-driven
                        // selection.
                        val label = stringResource(id = tabNavigationItem.labelId)
                        BottomNavigationItem(
                            selected = selected,
                            onClick = {
                                onEvent(
                                    TabNavigationItemSelected(
                                        tabNavigationItem = tabNavigationItem,
                                        tabNavigationText = label,
                                        clicked = true,
                                    ),
                                )
                            },
                            icon = {
                                Box {
                                    // Selection changes both the icon resource and its tint; the
                                    // label colour below follows the same rule.
                                    if (selected) {
                                        Icon(
                                            painter = painterResource(id = tabNavigationItem.selectedResourceId),
                                            contentDescription = null,
                                            modifier = Modifier.size(26.dp),
                                            tint = ZbTheme.colors.color(ZbColor.growthDeviation_20_40),
                                        )
                                    } else {
                                        Icon(
                                            painter = painterResource(id = tabNavigationItem.resourceId),
                                            contentDescription = null,
                                            modifier = Modifier.size(26.dp),
                                            tint = ZbTheme.colors.color(ZbColor.focusDeviation_30_60),
                                        )
                                    }
                                    // Badge dot on the tab icon
                                    if (viewState.hasBadge(tabNavigationItem)) {
                                        // The icon is 26 dp wide, so an 8 dp dot offset 25 dp from
                                        // the Box's top-start corner sits at the icon's top-right
                                        // edge.
                                        Box(
                                            modifier = Modifier
                                                .offset(x = 25.dp)
                                                .size(8.dp)
                                                .background(
                                                    color = ZbTheme.colors.color(ZbColor.energy40),
                                                    shape = CircleShape,
                                                ),
                                        )
                                    }
                                }
                            },
                            modifier = Modifier.testTag(tabNavigationItem.testTag),
                            label = {
                                BoxWithConstraints {
                                    // The unbounded wrapContentWidth lets the text be 16 dp wider
                                    // than its slot, centred with 8 dp on each side; for example,
                                    // a 72 dp slot gives an 88 dp label, and only longer text gets
                                    // an ellipsis.
                                    Text(
                                        text = label,
                                        modifier = Modifier
                                            .wrapContentWidth(unbounded = true)
                                            .width(maxWidth + 16.dp),
                                        color = if (selected) {
                                            ZbTheme.colors.color(ZbColor.growthDeviation_20_40)
                                        } else {
                                            ZbTheme.colors.color(ZbColor.focusDeviation_30_60)
                                        },
                                        textAlign = TextAlign.Center,
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1,
                                        style = ZbTheme.typography.bodySmall,
                                    )
                                }
                            },
                        )
                    }
                }
            }
        }

        // Placed after the Column, so it draws above the tabs and bar.
        NativeDocumentViewerScreen()

        WhatsNewModal(tabNavigationHostRoute)
    }
}

/**
 * Registers the five tab destinations, each under the host root route, with the given start route.
 */
@Composable
private fun TabNavigationNavHost(
    modifier: Modifier,
    bottomPadding: Dp,
    tabNavigationHostRoute: TabNavigationRoute.TabNavigationRootRoute,
    navController: NavHostController,
    tabSelections: Flow<TabNavigationItem>,
    routeFor: TabNavigationRoute,
    onEvent: (TabNavigationItem) -> Unit,
) {
    // union takes the larger of status-bar and cutout insets on each side, and add then sums the
    // bar height onto the bottom; for example, a 24 dp status bar, no cutout and an 80 dp bar give
    // top 24 dp and bottom 80 dp.
    val contentPadding: PaddingValues = WindowInsets.statusBars
        .union(WindowInsets.displayCutout)
        .add(WindowInsets(bottom = bottomPadding))
        .asPaddingValues()

    // The start destination must resolve to one of the five paths registered below; transitions
    // are disabled, so switching tabs swaps content instantly.
    NavHost(
        navController = navController,
        startDestination = routeFor.resolvePath(tabNavigationHostRoute),
        modifier = modifier,
        route = tabNavigationHostRoute.path,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
    ) {
        // All five tabs are registered whatever visibleTabs holds, and visibility only affects
        // which bar items are shown.
        composable(route = TabNavigationRoute.Dashboard.resolvePath(tabNavigationHostRoute)) {
            // Only the dashboard receives the selection callback and can request a tab change,
            // while Finances and Menu get just the tabSelections flow.
            DashboardScreen(tabNavigationHostRoute, contentPadding, tabSelections, onEvent)
        }
        composable(route = TabNavigationRoute.Finances.resolvePath(tabNavigationHostRoute)) {
            FinancesScreen(tabNavigationHostRoute, contentPadding, tabSelections)
        }
        composable(route = TabNavigationRoute.Compliance.resolvePath(tabNavigationHostRoute)) {
            // Compliance and Documents receive only the host route and content padding, with no
            // tab selection input.
            ComplianceScreen(tabNavigationHostRoute, contentPadding)
        }
        composable(route = TabNavigationRoute.Documents.resolvePath(tabNavigationHostRoute)) {
            DocumentCenterScreen(tabNavigationHostRoute, contentPadding)
        }
        composable(route = TabNavigationRoute.Menu.resolvePath(tabNavigationHostRoute)) {
            MenuScreen(contentPadding, tabSelections, tabNavigationHostRoute)
        }
    }
}
