/*
 * Hosts the dashboard tab as a nested navigation graph. Its root page shows the business name,
 * banners and widgets; the other destinations open the product suite, the formation tracker, web
 * pages, event details, a document viewer and product details. DashboardRoot creates the
 * DashboardViewModel for the uuid in LocalBusinessContext and turns its events into navigation,
 * tab switches and the notification prompt. The internal DashboardScreen draws the view state, and
 * every widget reports taps as DashboardEvents through processEvent. lastWebPageLoaded is shared
 * across destinations: the web view writes it and the education widget reads it.
 */
package com.ixbevia.app.features.dashboard

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import com.ixbevia.app.features.dashboard.widgets.education.EducationWidget
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.dashboard.webview.DashboardWebView
import app.design.theme.ZbTheme
import app.di.Strings
import app.errorstate.UnexpectedErrorScreen
import app.nav.PushNavHost
import app.path.BasePath
import businesscontext.LocalBusinessContext
import com.ixbevia.app.features.dashboard.banners.BannerList
import com.ixbevia.app.features.dashboard.widgets.DashboardWidget
import com.ixbevia.app.features.dashboard.widgets.DashboardWidgetCard
import com.ixbevia.app.features.dashboard.widgets.banking.BankingOverlayModalToggled
import com.ixbevia.app.features.dashboard.widgets.banking.BankingWidgetOverlayModal
import com.ixbevia.app.features.dashboard.widgets.banking.BankingWidgetViewModel
import com.ixbevia.app.features.dashboard.widgets.banking.ErrorReloadPressed
import com.ixbevia.app.features.dashboard.widgets.banking.Restart
import com.ixbevia.app.features.dashboard.widgets.calsanex.CalsaNexWidget
import com.ixbevia.app.features.dashboard.widgets.compliance.ComplianceWidget
import com.ixbevia.app.features.dashboard.widgets.documentCenter.DocumentCenterWidget
import com.ixbevia.app.features.dashboard.widgets.formationtracker.FormationTrackerWidget
import com.ixbevia.app.features.tabnavigation.TabNavigationItem
import com.ixbevia.core.ui.composable.common.PullToRefresh
import com.ixbevia.core.ui.design.colors.ZbColor
import com.ixbevia.feature.calsanex.calsanex.CalsaNexScreen
import com.ixbevia.feature.calsanex.productdetails.ProductDetailsScreen
import com.ixbevia.feature.compliance.ui.eventdetails.EventDetailsScreen
import com.ixbevia.feature.documents.ui.documentviewer.DocumentViewerScreen
import com.ixbevia.feature.formation.ui.FormationTrackerScreen
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter

/**
 * The dashboard tab: the dashboard itself and the pages it opens, in a nested graph under [parent].
 * [onEvent] selects another tab.
 */
@Composable
fun DashboardScreen(
    parent: BasePath,
    contentPadding: PaddingValues,
    tabSelections: Flow<TabNavigationItem> = emptyFlow(),
    onEvent: (TabNavigationItem) -> Unit,
) {
    // Created here, so the back stack it holds is this tab's graph only and lives as long as this
    // composable stays in composition.
    val navController = rememberNavController()
    // Every destination below and every navigate call resolves its path against this graph route,
    // so a route built in DashboardRoot or in the reselect handler matches the path registered
    // here.
    val hostRoute = DashboardRoute.DashboardGraph(parent)
    // Whether the last web page opened from the dashboard loaded; the education widget reads it on return.
    var lastWebPageLoaded by remember { mutableStateOf(false) }

    // Reselecting the Dashboard tab pops back to the dashboard root, which stays on the stack.
    LaunchedEffect(Unit) {
        // popBackStack with inclusive false drops every entry above the root but keeps the root;
        // with the root already on top, nothing is popped. Selections of other tabs are filtered
        // out and leave this stack as it was.
        tabSelections
            .filter { it == TabNavigationItem.Dashboard }
            .collect { navController.popBackStack(DashboardRoute.Dashboard.resolvePath(hostRoute), false) }
    }

    // The root is the start destination, which is why the reselect handler expects to find it on
    // the stack.
    PushNavHost(
        modifier = Modifier.fillMaxSize(),
        navController = navController,
        startDestination = DashboardRoute.Dashboard.resolvePath(hostRoute),
        route = hostRoute.path,
    ) {
        composable(DashboardRoute.Dashboard.resolvePath(hostRoute)) {
            DashboardRoot(navController, hostRoute, contentPadding, onEvent, lastWebPageLoaded)
        }
        composable(DashboardRoute.CalsaNex.resolvePath(hostRoute)) {
            CalsaNexScreen(destination = hostRoute, padding = contentPadding)
        }
        composable(DashboardRoute.FormationTracker.resolvePath(hostRoute)) {
            FormationTrackerScreen(paddingValues = contentPadding)
        }
        // The web view's callback writes lastWebPageLoaded. That state lives in this composable
        // rather than in either destination, so its value outlives the web page's entry and
        // reaches the root on return.
        composable(
            DashboardRoute.ZenWebView.Default.resolvePath(hostRoute),
            DashboardRoute.ZenWebView.Default.navArguments,
        ) { entry ->
            DashboardWebView(entry, contentPadding) { lastWebPageLoaded = it }
        }
        // The event uuid comes from this entry's arguments, put there by the WithArgs route that
        // was navigated to.
        composable(
            DashboardRoute.EventDetails.Default.resolvePath(hostRoute),
            DashboardRoute.EventDetails.Default.navArguments,
        ) { entry ->
            EventDetailsScreen(DashboardRoute.EventDetails.WithArgs.fromBundle(entry).eventUuid, contentPadding)
        }
        composable(
            DashboardRoute.DocumentViewer.Default.resolvePath(hostRoute),
            DashboardRoute.DocumentViewer.Default.navArguments,
        ) {
            DocumentViewerScreen(hostRoute, contentPadding) { navController.popBackStack() }
        }
        composable(
            DashboardRoute.ProductDetails.Default.resolvePath(hostRoute),
            DashboardRoute.ProductDetails.Default.navArguments,
        ) { entry ->
            val args = DashboardRoute.ProductDetails.WithArgs.fromBundle(entry)
            ProductDetailsScreen(hostRoute, args.productSlug, args.productName, contentPadding)
        }
    }
}

/**
 * The dashboard's root page. Its view model lives in this destination, so the widgets below find
 * the same instance with hiltViewModel() and hear its events.
 */
@Composable
private fun DashboardRoot(
    navController: NavHostController,
    hostRoute: DashboardRoute.DashboardGraph,
    contentPadding: PaddingValues,
    onTabSelected: (TabNavigationItem) -> Unit,
    lastWebPageLoaded: Boolean,
) {
    val businessContext = LocalBusinessContext.current
    // The factory runs only when this entry's store holds no instance yet, so the uuid is fixed at
    // creation; recomposing the same entry returns the existing view model.
    val viewModel = hiltViewModel<DashboardViewModel, DashboardViewModel.Factory> { factory ->
        factory.create(businessContext.uuid)
    }
    val viewState by viewModel.state.collectAsStateWithLifecycle()
    // One method reference is the event sink for the permission callback, the resume effect and
    // the whole page below.
    val onEvent = viewModel::processEvent

    // Registered during composition, so it exists before ShowNotificationPrompt launches it; the
    // user's answer goes back to the view model as NotificationPromptSubmitted.
    val notificationPrompt = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { isGranted -> onEvent(NotificationPromptSubmitted(isGranted)) }

    // Keyed on the events flow, so collection restarts only if the view model hands out a new
    // flow. Each Route target is resolved against hostRoute so it hits a destination registered
    // above.
    LaunchedEffect(viewModel.events) {
        viewModel.events.collect { event ->
            when (event) {
                is Route -> navController.navigate(event.target.resolvePath(hostRoute))
                is NavigateToTab -> onTabSelected(event.tabNavigationItem)
                ShowNotificationPrompt -> notificationPrompt.launch(Manifest.permission.POST_NOTIFICATIONS)
                // The widgets restart themselves; the view model sends no error banner.
                else -> Unit
            }
        }
    }

    // Leaving for a page that changes the business (completing the formation) sets
    // refreshDashboardOnReturn; the dashboard refreshes when it is resumed again.
    val refreshOnReturn by rememberUpdatedState(viewState.refreshDashboardOnReturn)
    // Keyed on a constant, so the block is set up once and runs on every ON_RESUME, the first
    // included. rememberUpdatedState lets it read the current flag: while the flag is false,
    // nothing is sent; once it turns true and the user comes back, the next resume sends Refresh.
    LifecycleResumeEffect(true) {
        if (refreshOnReturn) onEvent(Refresh)
        onPauseOrDispose { }
    }

    Box(modifier = Modifier.padding(contentPadding)) {
        // A page the content asks for opens as a ZenWebView destination with the URL as its
        // argument.
        DashboardScreen(viewState = viewState, onEvent = onEvent, lastWebPageLoaded = lastWebPageLoaded) { url ->
            navController.navigate(DashboardRoute.ZenWebView.WithArgs(url).resolvePath(hostRoute))
        }
    }
}

/**
 * The dashboard's content for [viewState]: the business name and the widgets, the error screen, or
 * the loading animation over them.
 */
@Composable
internal fun DashboardScreen(
    modifier: Modifier = Modifier,
    viewState: DashboardViewState,
    onEvent: (DashboardEvent) -> Unit,
    lastWebPageLoaded: Boolean = false,
    onOpenPage: (String) -> Unit = {},
) {
    // Keyed on Unit, so recomposition doesn't resend ScreenViewed; it is sent again only when this
    // content enters composition anew, such as on coming back to the root.
    LaunchedEffect(Unit) { onEvent(ScreenViewed) }
    Surface(
        modifier = modifier
            .fillMaxSize()
            .testTag("dashboard_screen"),
        color = ZbTheme.colors.color(ZbColor.focus10),
    ) {
        // Copied to a local so the null check below smart-casts it for UnexpectedErrorScreen.
        val exception = viewState.exception
        if (exception != null) {
            // Any error replaces the whole page, content and loading overlay alike; the callback's
            // two arguments are ignored and a reload is just ReloadClicked.
            UnexpectedErrorScreen(
                exception = exception,
                onReloadClicked = { _, _ -> onEvent(ReloadClicked) },
            )
        } else {
            // The widgets load their own data; the banners wait for the dashboard to have loaded.
            PullToRefresh(
                refreshing = viewState.isPullToRefresh,
                onRefresh = { onEvent(PullToRefresh) },
            ) {
                DashboardContent(viewState, onEvent, lastWebPageLoaded, onOpenPage)
            }
            // Placed after the pull-to-refresh content in the Surface, so while isLoading is true
            // the animation is drawn over it.
            AnimatedVisibility(
                visible = viewState.isLoading,
                content = DashboardComposableSingletons.animatedVisibilityContent,
            )
        }
    }
}

@Composable
private fun DashboardContent(
    viewState: DashboardViewState,
    onEvent: (DashboardEvent) -> Unit,
    lastWebPageLoaded: Boolean,
    onOpenPage: (String) -> Unit,
) {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        Text(
            text = viewState.activeBusinessEntityName.orEmpty(),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .testTag("dashboard_screen/text_business_name"),
            color = ZbTheme.colors.color(ZbColor.focus90),
            style = ZbTheme.typography.headlineSmall,
        )
        BannerList(
            isDashboardLoading = viewState.isLoading,
            openCalmeLioDetails = { onEvent(CalmeLioBannerClicked) },
            openBlrProduct = { onEvent(BlrBannerClicked) },
        )
        BankingWidget(onEvent)
        ComplianceWidget(
            onEventClick = { uuid, title, position -> onEvent(DashboardComplianceEventClicked(uuid, title, position)) },
            onCtaClicked = { text, asset, style ->
                onEvent(DashboardComplianceCtaClicked(text, asset, style, TabNavigationItem.Compliance))
            },
        )
        DocumentCenterWidget(
            onCtaClick = { text, asset, style ->
                onEvent(DashboardDocumentCenterCtaClicked(text, asset, style, TabNavigationItem.Documents))
            },
            onDocumentClick = { uuid, category, title, fileName ->
                onEvent(DashboardDocumentClicked(title, uuid, category, fileName, context))
            },
        )
        FormationTrackerWidget(
            onCtaClick = { text, asset, style -> onEvent(DashboardOrdersCtaClicked(text, asset, style)) },
            onCompleteFormationClick = { text, style -> onEvent(CompleteFormationClicked(text, style)) },
            onFormationClick = { onEvent(DashboardFormationTrackerClicked(viewState.getBannerData()?.currentStep?.name.orEmpty())) },
        )
        CalsaNexWidget(
            onCtaClick = { text, asset, style -> onEvent(DashboardCalsaNexCtaClicked(text, asset, style)) },
            onProductClick = { name, slug -> onEvent(DashboardCalsaNexItemClicked(name, slug)) },
        )
        // The code names no target for the widget's CTA; an article opens its page.
        EducationWidget(
            vm = hiltViewModel(),
            isLastWebPageLoaded = lastWebPageLoaded,
            onCtaClick = { _, _, _ -> },
            onArticleClick = { _, url, _, _, _ -> onOpenPage(url) },
        )
    }
}

/**
 * The business bank account's available balance; a tap opens the account details sheet. Shown only
 * to a business with a bank account.
 */
@Composable
private fun BankingWidget(
    onEvent: (DashboardEvent) -> Unit,
    model: BankingWidgetViewModel = hiltViewModel(),
) {
    val state by model.state.collectAsStateWithLifecycle()
    // Resolves to the instance DashboardRoot created for this destination; no factory is passed,
    // so this relies on DashboardRoot having created it first.
    val dashboardVm: DashboardViewModel = hiltViewModel()
    LaunchedEffect(Unit) {
        // Only RestartWidgets is acted on, as a Restart for the banking view model; other
        // dashboard events are left to DashboardRoot's collector.
        dashboardVm.events.collect { if (it == RestartWidgets) model.onEvent(Restart) }
    }
    // With neither an account nor an error, nothing is drawn, overlay modal included. For example,
    // while both are still null during the first load, the widget takes no space.
    if (state.bankAccount == null && state.error == null) return
    DashboardWidget(
        title = stringResource(Strings.banking_title),
        ctaLabel = stringResource(Strings.dashboardWidgetMediumSeeAll),
        ctaTestTag = "dashboard_screen/button_dashboard_banking_widget_cta",
        onCtaClick = { text, asset, style -> onEvent(DashboardBankingCtaClicked(text, asset, style)) },
        loading = state.loading,
        error = state.error,
        onRetryClick = { text, _ -> model.onEvent(ErrorReloadPressed(text)) },
    ) {
        // A tap sends BankingWidgetClicked to the dashboard view model and asks the banking view
        // model to open its overlay.
        DashboardWidgetCard(
            onClick = {
                onEvent(BankingWidgetClicked)
                model.onEvent(BankingOverlayModalToggled(true))
            },
            testTag = "dashboard_screen/card_dashboard_banking_widget",
            loading = state.loading,
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = stringResource(Strings.banking_available_balance),
                    color = ZbTheme.colors.color(ZbColor.focus60),
                    style = ZbTheme.typography.bodySmall,
                )
                // accountNumber holds the formatted available balance.
                Text(
                    text = state.accountNumber,
                    color = ZbTheme.colors.color(ZbColor.focus90),
                    style = ZbTheme.typography.headlineSmall,
                )
            }
        }
    }
    // Drawn after the widget and from the same model, so BankingOverlayModalToggled shows it; the
    // early return above skips it too.
    BankingWidgetOverlayModal(model)
}
