/*
 * Builds the menu tab as a nested navigation graph whose destinations all sit under a route
 * derived from the parent path. The public MenuScreen gets a view model keyed to the current
 * business context's uuid and collects its state. It sends the view model's one-time effects
 * through throttleBefore and then to a MenuViewEffectCollector, which holds the nav controller and
 * host route. The private MenuScreen draws the menu root and turns each tap into a
 * MenuViewListItem event for vm.processEvent. Selecting the Menu tab again pops the stack back to
 * that root.
 */
package com.ixbevia.app.features.menu

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.animation.animateContentSize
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
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import ui.badge.NewBadge
import app.ui.toggle2.PrimaryButton
import businesscontext.LocalBusinessContext
import businesscontext.BusinessContext
import com.ixbevia.app.R
import com.ixbevia.app.features.businessentity.BusinessEntitySelector
import com.ixbevia.app.features.businessentity.BusinessEntitySelectorType
import com.ixbevia.app.features.tabnavigation.TabNavigationItem
import com.ixbevia.core.analytics.model.ElementStyle
import com.ixbevia.core.ui.composable.common.LogoutConfirmationPrompt
import com.ixbevia.core.ui.composable.common.banner.BannerViewManagerLocal
import com.ixbevia.core.ui.design.colors.ZbColor
import com.ixbevia.core.ui.utils.throttleBefore
import effects.OneTimeEffect
import garralio.RepeatingLottieAnimation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import app.nav.PushNavHost
import app.path.BasePath
import app.design.theme.ZbTheme

/**
 * Hands the uuid of the current business context to the assisted factory, so the view model is
 * built for the business the user is in.
 */
private fun createMenuViewModel(businessContext: BusinessContext, factory: MenuViewModel.Factory): MenuViewModel =
    factory.create(businessContext.uuid)

@Composable
private fun TabRootNavigationActor(
    tabRootNavigator: Flow<TabNavigationItem>,
    onHomeTriggered: () -> Unit,
) {
    // Keyed on Unit, so collection starts once when this enters composition and runs until it
    // leaves.
    LaunchedEffect(Unit) {
        // Emissions for other tabs are dropped, and each Menu emission calls onHomeTriggered once,
        // even when the same item repeats.
        tabRootNavigator
            .filter { it == TabNavigationItem.Menu }
            .collect { onHomeTriggered() }
    }
}

/**
 * Draws one row: leading icon, title, optional badge, then a chevron. A tap sends
 * MenuViewListItemClicked with the item and its resolved title, so the event carries the text the
 * user saw.
 */
@Composable
private fun MenuListItem(
    modifier: Modifier,
    menuItem: MenuLinkItem,
    showNewBadge: Boolean = false,
    onClickListener: (MenuViewListItem) -> Unit,
) {
    val title = stringResource(menuItem.labelResource)

    // The caller's modifier comes first, so the clip MenuList passes shapes the background and
    // ripple below it. Padding comes after clickable, so the whole padded row takes taps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(ZbTheme.colors.resolve(ZbColor.focusDeviation_00_20))
            .clickable(
                interactionSource = null,
                indication = ripple(color = ZbTheme.colors.resolve(ZbColor.focus30)),
                onClick = { onClickListener(MenuViewListItemClicked(menuItem, title)) }
            )
            .padding(horizontal = 12.dp, vertical = 8.dp)
            .testTag(menuItem.testTag),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(menuItem.imageResource),
            contentDescription = "",
            modifier = Modifier.padding(10.dp)
        )
        // weight(1f) gives this inner row all the width the two icons leave, which pushes the
        // chevron to the end edge.
        Row(
            modifier = Modifier
                .padding(end = 8.dp)
                .weight(1f)
        ) {
            Text(
                title, modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 12.dp),
                style = ZbTheme.typography.bodyMedium
            )
            // MenuList sets this flag from state.isNewLink, and every other caller gets the
            // default false.
            if (showNewBadge) {
                NewBadge(
                    modifier = Modifier
                        .testTag("menu_screen/new_badge_whats_new")
                        .padding(start = 12.dp)
                )
            }
        }
        Icon(
            painter = painterResource(id = R.drawable.ic_chevron_right),
            contentDescription = "",
            modifier = Modifier.padding(start = 8.dp)
        )
    }
}

/**
 * Border goes on before clip, and clip before clickable and background, so the outline, ripple and
 * fill all keep the 4dp rounded corners. A long label is cut to two lines with an ellipsis.
 */
@Composable
private fun MenuCard(
    modifier: Modifier,
    menuItem: MenuLinkItem,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier
            .border(1.dp, ZbTheme.colors.resolve(ZbColor.focusDeviation_20_30), RoundedCornerShape(4.dp))
            .clip(RoundedCornerShape(4.dp))
            .clickable(
                interactionSource = null,
                indication = ripple(color = ZbTheme.colors.resolve(ZbColor.focus30)),
                onClick = onClick
            )
            .background(ZbTheme.colors.resolve(ZbColor.focusDeviation_00_20))
            .padding(14.dp)
            .testTag(menuItem.testTag)
    ) {
        Icon(
            painter = painterResource(menuItem.imageResource),
            contentDescription = null
        )
        Text(
            stringResource(menuItem.labelResource),
            modifier = Modifier.padding(top = 8.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = ZbTheme.typography.labelMedium
        )
    }
}

/**
 * Lays primary links out as a grid. With five items, chunked(2) gives rows of 2, 2 and 1.
 * animateContentSize animates the height when the number of rows changes.
 */
@Composable
private fun MenuCardList(
    menuItems: List<MenuLinkItem>,
    onClickListener: (MenuViewListItem) -> Unit,
) {
    Column(
        modifier = Modifier.animateContentSize(),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Cards are laid out two per row
        for (rowItems in menuItems.chunked(2)) {
            // height(IntrinsicSize.Min) together with fillMaxSize on each card makes both cards in
            // a row as tall as the taller one.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                for (menuItem in rowItems) {
                    // Resolved here, in composable scope, because stringResource is composable and
                    // cannot be called inside the onClick lambda.
                    val title = stringResource(menuItem.labelResource)
                    Box(modifier = Modifier.weight(1f)) {
                        MenuCard(
                            modifier = Modifier.fillMaxSize(),
                            menuItem = menuItem,
                            onClick = { onClickListener(MenuViewListItemClicked(menuItem, title)) }
                        )
                    }
                }
                // A lone card in the last row keeps half the width
                if (rowItems.size == 1) {
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * Draws links as one bordered block with dividers between rows. An empty list draws only the
 * border.
 */
@Composable
private fun MenuList(
    menuItems: List<MenuLinkItem>,
    showNewBadge: (MenuLinkItem) -> Boolean = { false },
    onClickListener: (MenuViewListItem) -> Unit,
) {
    Column(
        modifier = Modifier.border(1.dp, ZbTheme.colors.resolve(ZbColor.focusDeviation_20_30), RoundedCornerShape(4.dp)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        menuItems.forEachIndexed { index, menuItem ->
            val itemModifier = when (index) {
                // The when takes the first branch that matches. With a single item, index 0 is
                // also the last index, so only the top corners are clipped.
                0 -> Modifier.clip(RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp))
                menuItems.size - 1 -> Modifier.clip(RoundedCornerShape(bottomEnd = 4.dp, bottomStart = 4.dp))
                else -> Modifier
            }
            MenuListItem(itemModifier, menuItem, showNewBadge(menuItem), onClickListener)
            // Skips the divider after the last row, so the outer border closes the block.
            if (index != menuItems.size - 1) {
                Divider(color = ZbTheme.colors.resolve(ZbColor.focusDeviation_20_30))
            }
        }
    }
}

/**
 * Entry point for the menu tab. edgePadding reaches every destination, and scrollToTabRootFlow
 * defaults to an empty flow, so without it tab reselection never pops the stack.
 */
@Composable
internal fun MenuScreen(
    edgePadding: PaddingValues = PaddingValues(0.dp),
    scrollToTabRootFlow: Flow<TabNavigationItem> = emptyFlow(),
    parent: BasePath,
) {
    val navController = rememberNavController()
    // Every destination below is resolved against this route, which keeps this graph's routes tied
    // to the parent path.
    val hostRoute = MenuDestination.MenuGraphDestination(parent)
    val bannerHost = BannerViewManagerLocal.current
    val context = LocalContext.current
    // requireNotNull throws IllegalArgumentException when no back-press dispatcher owner is in the
    // composition. The dispatcher is passed only to the web view destination.
    val onBackPressedDispatcher = requireNotNull(LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher)

    val businessContext = LocalBusinessContext.current
    val vm = hiltViewModel<MenuViewModel, MenuViewModel.Factory> { factory ->
        createMenuViewModel(businessContext, factory)
    }
    val state by vm.uiState.collectAsStateWithLifecycle()
    // One method reference is shared by the UI, the effect collector and the lifecycle effect, so
    // all events reach the same view model.
    val eventProcessor = vm::processEvent

    // Sends ObserveDeeplinks every time the lifecycle reaches RESUMED, including each return from
    // the background. Nothing needs undoing on pause, so the cleanup block is empty.
    LifecycleResumeEffect(true) {
        eventProcessor(ObserveDeeplinks)
        onPauseOrDispose { }
    }

    // Keyed on the events flow, so collection restarts only if the view model hands out a new
    // flow. A new collector is built for each effect, using the current nav controller and
    // callbacks.
    LaunchedEffect(vm.events) {
        vm.events
            .throttleBefore(DurationForMatchingEffects(1000L))
            .collect { effect ->
                MenuViewEffectCollector(bannerHost, context, navController, hostRoute, eventProcessor).emit(effect)
            }
    }

    // inclusive = false keeps the menu root itself on the stack and removes only the screens above
    // it.
    TabRootNavigationActor(
        tabRootNavigator = scrollToTabRootFlow,
        onHomeTriggered = {
            navController.popBackStack(MenuDestination.Menu.resolvePath(hostRoute), inclusive = false)
        }
    )

    // The nav graph's own route is hostRoute.path, and its start destination is the menu root
    // resolved under the same host.
    PushNavHost(
        modifier = Modifier.fillMaxSize(),
        navController = navController,
        startDestination = MenuDestination.Menu.resolvePath(hostRoute),
        route = hostRoute.path
    ) {
        // The root screen shows the state collected above. It moves to other destinations only
        // through effects that the collector handles.
        composable(MenuDestination.Menu.resolvePath(hostRoute)) {
            MenuScreen(edgePadding, state, eventProcessor)
        }

        composable(MenuDestination.DocumentCenter.resolvePath(hostRoute)) {
            // Each Content function returns a lambda, which is called here with the
            // AnimatedContentScope receiver and the NavBackStackEntry.
            DocumentCenterContent(hostRoute, edgePadding)(this, it)
        }

        composable(MenuDestination.FormationTracker.resolvePath(hostRoute)) {
            FormationTrackerContent(edgePadding)(this, it)
        }

        composable(MenuDestination.GetHelp.resolvePath(hostRoute)) {
            GetHelpContent(hostRoute, edgePadding)(this, it)
        }

        // Destinations that take arguments pass their argument list, so the back stack entry can
        // parse them from the route.
        composable(
            MenuDestination.CalsaNexDestination.resolvePath(hostRoute),
            MenuDestination.CalsaNexDestination.arguments
        ) {
            CalsaNexContent(parent, edgePadding)(this, it)
        }

        composable(
            MenuDestination.ProductDetailsDestination.resolvePath(hostRoute),
            MenuDestination.ProductDetailsDestination.arguments
        ) {
            ProductDetailsContent(parent, edgePadding)(this, it)
        }

        composable(
            MenuDestination.ZenWebViewDestination.resolvePath(hostRoute),
            MenuDestination.ZenWebViewDestination.arguments
        ) {
            // This is the only destination given the view model and the back-press dispatcher as
            // well as the nav controller.
            MenuWebViewContent(navController, edgePadding, parent, vm, onBackPressedDispatcher)(this, it)
        }

        composable(MenuDestination.WhatsNew.resolvePath(hostRoute)) {
            // What's New reads the same collected state as the menu root.
            MenuWhatsNewContent(state, parent, edgePadding, navController)(this, it)
        }
    }
}

/**
 * Draws the menu root: header with help button, business selector, card grid, link lists,
 * illustration, logout button, privacy link and version label.
 */
@Composable
private fun MenuScreen(
    edgePadding: PaddingValues,
    state: MenuViewState,
    onEvent: (MenuViewListItem) -> Unit,
) {
    val context = LocalContext.current

    // Sends ScreenViewed through OneTimeEffect rather than on every recomposition.
    OneTimeEffect {
        onEvent(ScreenViewed)
    }

    Surface(
        modifier = Modifier
            .fillMaxSize()
            .testTag("menu_screen"),
        color = ZbTheme.colors.resolve(ZbColor.focus10)
    ) {
        // verticalScroll comes before the padding modifiers, so edgePadding and the side margins
        // scroll with the content instead of staying fixed.
        val scrollState = rememberScrollState()
        Column(
            modifier = Modifier
                .testTag("menu_screen/list")
                .verticalScroll(scrollState)
                .padding(edgePadding)
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    stringResource(R.string.menu_title),
                    color = ZbTheme.colors.resolve(ZbColor.focus90),
                    style = ZbTheme.typography.headlineSmall
                )
                // ElementStyle.ICON tags this event as coming from the header icon.
                IconButton(
                    onClick = { onEvent(GetHelpClicked(ElementStyle.ICON)) },
                    modifier = Modifier.testTag("menu_screen/button_get_help")
                ) {
                    Icon(
                        painter = painterResource(R.drawable.ic_help),
                        contentDescription = null
                    )
                }
            }

            BusinessEntitySelector(
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp)
                    .testTag("menu_screen/dropdown_business_entity"),
                BusinessEntitySelectorType.BAR
            )

            // Primary links are always drawn as cards. The account and business lists appear only
            // when non-empty, while the feature list is always drawn.
            MenuCardList(state.primaryLinks, onEvent)
            Spacer(modifier = Modifier.height(16.dp))

            if (state.accountLinks.isNotEmpty()) {
                MenuList(state.accountLinks, state::isNewLink, onEvent)
                Spacer(modifier = Modifier.height(24.dp))
            }

            if (state.businessLinks.isNotEmpty()) {
                MenuList(state.businessLinks, state::isNewLink, onEvent)
                Spacer(modifier = Modifier.height(24.dp))
            }

            MenuList(state.featureLinks, state::isNewLink, onEvent)

            // Sized to 70% of the width with a 1.25 aspect ratio. The trailing lambda fills the
            // placeholder area with an empty Box using the modifier it is given.
            RepeatingLottieAnimation(
                Modifier
                    .fillMaxWidth(0.7f)
                    .aspectRatio(1.25f)
                    .padding(vertical = 24.dp)
                    .background(ZbTheme.colors.resolve(ZbColor.focus10)),
                R.raw.menu_illustration
            ) { placeholderModifier ->
                Box(modifier = placeholderModifier)
            }

            // The click only sends LogoutButtonClicked with the button's text and style. The
            // confirmation prompt below shows only while state.toggleLogoutConfirmationModal is
            // true.
            PrimaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("menu_screen/button_logout"),
                text = stringResource(R.string.logout),
                containerColor = ZbTheme.colors.color(ZbColor.focus20),
                pressedContainerColor = ZbTheme.colors.color(ZbColor.focus30),
                contentColor = ZbTheme.colors.resolve(ZbColor.focus90),
                onClick = { text, style -> onEvent(LogoutButtonClicked(text, style)) }
            )

            // Resolved before the Text, so the clickable lambda can put the same displayed string
            // into its event.
            val privacyPolicy = stringResource(R.string.privacy_policy)
            Text(
                privacyPolicy,
                modifier = Modifier
                    .padding(top = 24.dp, bottom = 8.dp)
                    .clickable { onEvent(PrivacyPolicyLinkClicked(privacyPolicy)) },
                color = ZbTheme.colors.resolve(ZbColor.peaceDefault),
                style = ZbTheme.typography.bodyMediumEmphasis
            )

            Text(
                state.versionLabel,
                modifier = Modifier.padding(bottom = 48.dp),
                color = ZbTheme.colors.resolve(ZbColor.focus90),
                style = ZbTheme.typography.bodySmall
            )
        }
    }

    // Drawn after the Surface, so the prompt sits above the menu content. Confirm also passes the
    // Context, and dismiss sends an event with no text or style.
    if (state.toggleLogoutConfirmationModal) {
        LogoutConfirmationPrompt(
            onConfirm = { text, style -> onEvent(LogoutConfirmationConfirmed(text, style, context)) },
            onCancel = { text, style -> onEvent(LogoutConfirmationCanceled(text, style)) },
            onDismiss = { onEvent(LogoutConfirmationDismissed) }
        )
    }
}
