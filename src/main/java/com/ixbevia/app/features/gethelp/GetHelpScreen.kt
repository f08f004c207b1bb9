/*
 * Renders a help screen with chat, contact-form and phone options inside its own nested navigation
 * graph, with a second destination that shows a web page. The public GetHelpScreen gets a view
 * model and collects its one-shot effects, which start an activity, navigate or show an error
 * banner. It then hands off to GetHelpNavHost, which draws either the root content or a web view
 * whose URL arrives Base64-encoded as a route argument. The root content sends ScreenViewed and
 * section taps to viewModel.processEvent, and state comes back through the view model's state
 * flow. Both on-screen back buttons go through the activity's OnBackPressedDispatcher rather than
 * the nested controller.
 */
package com.ixbevia.app.features.gethelp

import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.shape.CircleShape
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.activity.compose.BackHandler
import com.ixbevia.core.ui.composable.common.banner.BannerViewManagerLocal
import com.ixbevia.core.ui.composable.common.banner.showError
import com.ixbevia.core.ui.composable.common.webview.ZenWebViewWrapper
import com.ixbevia.core.ui.composable.common.webview.WebViewTopBar
import com.ixbevia.core.ui.composable.common.webview.rememberWebViewState
import com.ixbevia.core.ui.design.colors.ZbColor
import com.ixbevia.core.ui.utils.decodeBase64Utf8
import com.ixbevia.core.ui.utils.throttleBefore
import effects.OneTimeEffect
import app.path.BasePath
import app.nav.PushNavHost
import resources.R
import com.ixbevia.app.features.gethelp.NavRoute
import app.design.theme.ZbTheme

/**
 * Entry point that ties the view model, the effect handling and a locally remembered
 * NavHostController together. The nested graph's route comes from parent, so the same screen can
 * be mounted under different parents.
 */
@Composable
internal fun GetHelpScreen(
    parent: BasePath,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    viewModel: GetHelpViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    val bannerManager = BannerViewManagerLocal.current
    val navController = rememberNavController()
    // Rebuilt on each recomposition and used both as the graph's own route and as the base that
    // every child path is resolved against. The effect handler and the nav host therefore must
    // share this one value.
    val hostRoute = NavRoute.GetHelpRoute(parent)
    // Throws IllegalArgumentException when no dispatcher owner is provided in the composition, so
    // this screen can only be used under one.
    val onBackPressedDispatcher =
        requireNotNull(LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher)

    // Keyed on the flow instance, so collection restarts only if the view model exposes a
    // different flow, and it stops when this composable leaves composition. The throttle lambda
    // returns 1000 ms only when two GetHelpMarker effects follow each other. For example, marker
    // then marker gets a 1000 ms window, but marker then Route gets 0. The when branches resolve
    // Route targets against hostRoute, so navigation stays inside this nested graph.
    LaunchedEffect(viewModel.effects) {
        viewModel.effects
            // Consecutive effects are throttled by one second
            .throttleBefore({ previous, current ->
                if (previous is GetHelpMarker && current is GetHelpMarker) 1000L else 0L
            })
            .collect { effect ->
                when (effect) {
                    is PromptPhoneIntent -> context.startActivity(effect.intent, null)
                    is Route -> navController.navigate(effect.target.resolvePath(hostRoute))
                    is ShowErrorBanner -> bannerManager.showError(effect.error, context)
                }
            }
    }

    // The effects above and the content below share one viewModel and one navController, so a
    // Route effect changes what this host shows.
    GetHelpNavHost(
        navController = navController,
        hostRoute = hostRoute,
        contentPadding = contentPadding,
        viewModel = viewModel,
        onBackPressedDispatcher = onBackPressedDispatcher,
    )
}

@Composable
private fun GetHelpNavHost(
    navController: NavHostController,
    hostRoute: NavRoute.GetHelpRoute,
    contentPadding: PaddingValues,
    viewModel: GetHelpViewModel,
    onBackPressedDispatcher: OnBackPressedDispatcher,
) {
    // Collection pauses while the lifecycle is below STARTED, and the last received state keeps
    // being drawn.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // The start destination and the graph route are both derived from hostRoute. Changing how
    // resolvePath builds paths moves them together, which keeps the start destination inside the
    // graph.
    PushNavHost(
        modifier = Modifier
            .fillMaxSize(),
        navController = navController,
        startDestination = NavRoute.RootRoute.resolvePath(hostRoute),
        route = hostRoute.path,
    ) {
        // The back action here goes to the activity dispatcher, not to navController, so leaving
        // the root is handled by whoever owns the dispatcher callbacks.
        composable(route = NavRoute.RootRoute.resolvePath(hostRoute)) {
            GetHelpScreen(
                contentPadding = contentPadding,
                state = state,
                onEvent = viewModel::processEvent,
                onBackClick = { onBackPressedDispatcher.onBackPressed() },
            )
        }
        // The route declares its arguments through navArguments, and the "url" key read below has
        // to match that declaration.
        composable(
            route = NavRoute.WebViewRoute.resolvePath(hostRoute),
            arguments = NavRoute.WebViewRoute.navArguments,
        ) { backStackEntry ->
            BackHandler(onBack = { navController.popBackStack() })
            // The argument is decoded from Base64 as UTF-8 text. A missing bundle or key gives
            // null, and that null becomes an empty string for the web view state below.
            val url = backStackEntry.arguments
                ?.getString("url")
                ?.let { it.decodeBase64Utf8() }
            // The content padding is passed on, so the web view keeps the same insets as the root
            // screen.
            ZenWebViewWrapper(
                state = rememberWebViewState(url ?: ""),
                paddingValues = contentPadding,
                topBar = {
                    WebViewTopBar(
                        backButtonLambda = {
                            IconButton(
                                modifier = Modifier
                                    .testTag("zen_web_view/button_back"),
                                onClick = { onBackPressedDispatcher.onBackPressed() },
                            ) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_arrow_back),
                                    contentDescription = null,
                                )
                            }
                        },
                        title = stringResource(R.string.get_help_web_view_title),
                    )
                },
            )
        }
    }
}

/**
 * Stateless overload: it only reads state and reports user actions through onEvent. This keeps it
 * usable without the view model or the nav host.
 */
@Composable
private fun GetHelpScreen(
    contentPadding: PaddingValues,
    state: GetHelpViewState,
    onEvent: (GetHelpEvent) -> Unit,
    onBackClick: () -> Unit = {},
) {
    val context = LocalContext.current
    val scrollState = rememberScrollState()

    // ScreenViewed is sent through OneTimeEffect rather than on every recomposition.
    OneTimeEffect { onEvent(ScreenViewed) }

    Surface(
        modifier = Modifier
            .fillMaxSize()
            .testTag("get_help_screen"),
        color = ZbTheme.colors.color(ZbColor.focus10),
    ) {
        // contentPadding is applied outside the scrolling column. That keeps the header fixed
        // while only the body below it scrolls.
        Column(modifier = Modifier.padding(contentPadding)) {
            GetHelpHeader(onBackClick = onBackClick)
            Column(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .padding(horizontal = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(modifier = Modifier.height(12.dp))
                // Draws a 64 dp circle with a 48 dp icon centered inside it, which leaves an 8 dp
                // ring on each side.
                Box(
                    modifier = Modifier
                        .background(
                            color = ZbTheme.colors.color(ZbColor.focus90),
                            shape = CircleShape,
                        )
                        .size(64.dp),
                ) {
                    Icon(
                        modifier = Modifier
                            .size(48.dp)
                            .align(Alignment.Center),
                        painter = painterResource(R.drawable.ic_get_help),
                        contentDescription = "",
                        tint = ZbTheme.colors.color(ZbColor.focus00),
                    )
                }
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp),
                    text = state.title,
                    style = ZbTheme.typography.titleMedium,
                    color = ZbTheme.colors.color(ZbColor.focus90),
                    textAlign = TextAlign.Center,
                )
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp),
                    text = state.getOperatingHoursMessage,
                    style = ZbTheme.typography.bodyMedium,
                    color = ZbTheme.colors.color(ZbColor.focus60),
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.height(24.dp))
                // The 4 dp rounded border wraps all three sections. The first and last sections
                // clip only their outer corners to match it, so their backgrounds and ripples stay
                // inside the curve. The middle section needs no clip.
                Column(
                    modifier = Modifier
                        .border(
                            width = 1.dp,
                            color = ZbTheme.colors.color(ZbColor.focusDeviation_20_30),
                            shape = RoundedCornerShape(4.dp),
                        ),
                ) {
                    // The description passed back by GetHelpSection is ignored. ChatClicked
                    // receives only the title and the icon's resource name.
                    GetHelpSection(
                        modifier = Modifier
                            .clip(
                                shape = RoundedCornerShape(
                                    topStart = 4.dp,
                                    topEnd = 4.dp,
                                )
                            ),
                        title = state.getChatTitle,
                        description = state.getChatDescription,
                        icon = R.drawable.ic_chat,
                        testTag = "get_help_screen/button_chat",
                        onClick = { title, _, icon ->
                            onEvent(ChatClicked(title, icon))
                        },
                    )
                    Divider(color = ZbTheme.colors.color(ZbColor.focusDeviation_20_30))
                    GetHelpSection(
                        title = state.getContactUsTitle,
                        description = state.getContactUsDescription,
                        icon = R.drawable.ic_contact_form,
                        testTag = "get_help_screen/button_contact_form",
                        onClick = { title, _, icon ->
                            onEvent(ContactFormClicked(title, icon))
                        },
                    )
                    Divider(color = ZbTheme.colors.color(ZbColor.focusDeviation_20_30))
                    // The phone option is the only one whose event also carries the Context, taken
                    // from this composable's LocalContext.
                    GetHelpSection(
                        modifier = Modifier
                            .clip(
                                shape = RoundedCornerShape(
                                    bottomEnd = 4.dp,
                                    bottomStart = 4.dp,
                                )
                            ),
                        title = state.getPhoneTitle,
                        description = state.getPhoneDescription,
                        icon = R.drawable.ic_phone,
                        testTag = "get_help_screen/button_phone",
                        onClick = { title, _, icon ->
                            onEvent(PhoneClicked(title, icon, context))
                        },
                    )
                }
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}

/**
 * The Box stacks the back button and a full-width centered title, so the title stays centered on
 * the screen rather than in the space beside the button. It is cut to one line with an ellipsis.
 */
@Composable
private fun GetHelpHeader(onBackClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp),
    ) {
        IconButton(
            onClick = onBackClick,
            modifier = Modifier
                .testTag("get_help_screen/button_back"),
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_arrow_back),
                contentDescription = null,
            )
        }
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center),
            text = stringResource(R.string.get_help_title),
            style = ZbTheme.typography.headlineSmall,
            color = ZbTheme.colors.color(ZbColor.focus90),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * One tappable row made of an icon, a title with its description, and a trailing chevron. On a tap
 * it reports the title, the description and the icon's resource name, not its integer ID.
 */
@Composable
private fun GetHelpSection(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    icon: Int,
    testTag: String,
    onClick: (title: String, description: String, icon: String) -> Unit,
) {
    // getResourceName returns the full "package:type/entry" form, for example a name ending in
    // "drawable/ic_chat". It throws Resources.NotFoundException if icon is not a valid resource
    // ID.
    val iconName = LocalContext.current.resources.getResourceName(icon)

    // Order matters here. The caller's clip comes first, so the background and the ripple are both
    // clipped. The padding comes after clickable, so the padded area also takes taps, and the test
    // tag marks the whole row. A null interactionSource lets the ripple create one only when
    // needed.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(ZbTheme.colors.color(ZbColor.focusDeviation_00_20))
            .clickable(
                interactionSource = null,
                indication = ripple(
                    color = ZbTheme.colors.color(ZbColor.focus30),
                ),
                onClick = { onClick(title, description, iconName) },
            )
            .padding(
                horizontal = 12.dp,
                vertical = 8.dp,
            )
            .testTag(testTag),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A 40 dp box with 10 dp padding on every side leaves 20 dp for the drawn icon, while the
        // touch layout still reserves 40 dp.
        Icon(
            modifier = Modifier
                .size(40.dp)
                .padding(10.dp),
            painter = painterResource(icon),
            contentDescription = "$title image",
            tint = ZbTheme.colors.color(ZbColor.focus90),
        )
        Spacer(modifier = Modifier.width(12.dp))
        // Weight 1f gives the text all the width left after the icons and spacers, so the chevron
        // stays against the end edge even with long titles.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                style = ZbTheme.typography.titleSmall,
                color = ZbTheme.colors.color(ZbColor.focus90),
            )
            Text(
                text = description,
                style = ZbTheme.typography.bodyMedium,
                color = ZbTheme.colors.color(ZbColor.focus60),
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        // Decorative chevron with an empty description.
        Icon(
            modifier = Modifier.size(24.dp),
            painter = painterResource(R.drawable.ic_chevron_right),
            contentDescription = "",
            tint = ZbTheme.colors.color(ZbColor.focus90),
        )
    }
}
