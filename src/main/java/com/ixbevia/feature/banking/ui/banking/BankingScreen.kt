/*
 * Shows the banking web page from a BankingViewModel's state and turns calls from the page's
 * JavaScript bridges into view-model events. The public composable collects state, hosts the check
 * deposit modal and shows error banners for effects. The private overload stacks the web view, a
 * full-screen error, a loading indicator and the Plaid link screen in one Surface, each driven by
 * its own state field. Both composables collect the same effects flow, and each acts on a
 * different effect type.
 */
package com.ixbevia.feature.banking.ui.banking

import androidx.activity.compose.LocalActivity
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ixbevia.core.ui.composable.common.SafeAnimatedVisibility
import com.ixbevia.core.ui.composable.common.banner.BannerViewManagerLocal
import com.ixbevia.core.ui.composable.common.banner.showError
import com.ixbevia.core.ui.composable.common.webview.WebViewTopBar
import com.ixbevia.core.ui.composable.common.webview.ZenWebViewWrapper
import com.ixbevia.core.ui.composable.common.webview.rememberWebViewState
import com.ixbevia.core.ui.javascript.CheckDepositJavascriptInterface
import com.ixbevia.core.ui.javascript.PlaidLinkJavascriptInterface
import com.ixbevia.core.ui.utils.applySystemBarStyle
import com.ixbevia.feature.banking.ui.bankingplaid.BankingPlaidLinkScreen
import com.ixbevia.feature.banking.ui.checkdeposit.CheckDepositModalHost
import app.errorstate.UnexpectedErrorScreen
import app.path.BasePath
import kotlinx.coroutines.flow.Flow
import resources.R
import app.design.theme.ZbTheme

@Composable
fun BankingScreen(
    modifier: Modifier = Modifier,
    parent: BasePath,
    paddingValues: PaddingValues = PaddingValues(0.dp),
    viewModel: BankingViewModel = hiltViewModel(),
) {
    val state by viewModel.getState().collectAsStateWithLifecycle()
    val navigator = BankingGraph(parent)
    val context = LocalContext.current
    val bannerManager = BannerViewManagerLocal.current
    // The host activity must be an AppCompatActivity, because the cast throws otherwise; the
    // dismiss callback needs it to restyle the system bars.
    val activity = LocalActivity.current as AppCompatActivity
    val isDark = ZbTheme.isDarkMode

    // When the modal closes, the system bar style is restored using the isDark value from the last
    // composition, and only then is CheckDepositClosed with its result sent to the view model.
    CheckDepositModalHost(
        parent = navigator,
        checkDepositData = state.checkDepositData,
        onDismiss = { result ->
            activity.applySystemBarStyle(isDark)
            viewModel.processEvent(CheckDepositClosed(result))
        },
    )

    BankingScreen(
        modifier = modifier,
        paddingValues = paddingValues,
        viewState = state,
        onEvent = viewModel::processEvent,
        viewEffects = viewModel.effects,
    )

    // Keyed on the effects flow and context, so collection restarts if either changes; the banner
    // uses the context current at that time.
    LaunchedEffect(viewModel.effects, context) {
        viewModel.effects.collect { effect ->
            when (effect) {
                is ShowErrorBanner -> {
                    bannerManager.showError(effect.error, context)
                }
                // Redirects are handled by the web view content.
                is Redirect -> Unit
            }
        }
    }
}

@Composable
private fun BankingScreen(
    modifier: Modifier,
    paddingValues: PaddingValues,
    viewState: BankingViewState,
    onEvent: (BankingEvent) -> Unit,
    viewEffects: Flow<BankingEffect>,
) {
    // Throws IllegalArgumentException if no back dispatcher owner is provided, so this screen must
    // be hosted where one exists.
    val dispatcher = requireNotNull(LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher)
    Surface(
        modifier = modifier
            .fillMaxSize()
            .padding(paddingValues),
    ) {
        // The web view content follows viewState.url, and its lambda receives the url as
        // bankingUrl, which seeds rememberWebViewState.
        SafeAnimatedVisibility(
            viewState.url,
            enter = fadeIn(),
            exit = fadeOut(),
        ) { bankingUrl ->
            val webViewState = rememberWebViewState(bankingUrl)

            // Redirect effects load their url into the current WebView; if no WebView has been
            // created yet, the safe call skips the load.
            LaunchedEffect(viewEffects) {
                viewEffects.collect { effect ->
                    when (effect) {
                        is Redirect -> {
                            webViewState.webView?.loadUrl(effect.url)
                        }
                        else -> Unit
                    }
                }
            }

            // Built once per entry into this content because remember has no keys, so the bridge
            // callbacks keep the onEvent and webViewState captured on first composition. When the
            // page passes a null url or redirect, the page currently loaded in the web view is
            // used instead; for example, a Plaid call with url null on the accounts page sends
            // ShowPlaidLink with that page's url.
            val interfaces = remember {
                listOf(
                    PlaidLinkJavascriptInterface(
                        onInitPlaidLink = { url: String?, unitAccountId: String, accountTitle: String? ->
                            val resolvedUrl = url ?: webViewState.url
                            onEvent(
                                ShowPlaidLink(
                                    unitAccountId,
                                    resolvedUrl,
                                    accountTitle,
                                ),
                            )
                        },
                    ),
                    CheckDepositJavascriptInterface(
                        onLaunchCheckDeposit = { unitAccountId: String, customerToken: String, redirect: String? ->
                            val resolvedUrl = redirect ?: webViewState.url
                            onEvent(
                                ShowCheckDeposit(
                                    unitAccountId,
                                    customerToken,
                                    resolvedUrl,
                                ),
                            )
                        },
                    ),
                )
            }
            // The two JavaScript interfaces go in as the wrapper's effects, so the page can call
            // them.
            ZenWebViewWrapper(
                state = webViewState,
                topBar = {
                    WebViewTopBar(
                        {
                            // Routes through the activity's back dispatcher, so this button and
                            // the system back gesture run the same handlers.
                            IconButton(
                                onClick = {
                                    dispatcher.onBackPressed()
                                },
                                modifier = Modifier.testTag("zen_web_view/button_back"),
                            ) {
                                Icon(Icons.AutoMirrored.Filled.ArrowBack, null)
                            }
                        },
                        stringResource(R.string.banking_title),
                    )
                },
                effects = interfaces,
            )
        }
        // Surface lays its children out in a Box, so this error screen and the later layers draw
        // over the web view. Reload ignores both callback arguments and just sends LoadBanking.
        SafeAnimatedVisibility(
            viewState.fullScreenException,
            enter = fadeIn(),
            exit = fadeOut(),
        ) { exception ->
            UnexpectedErrorScreen(
                exception,
                onReloadClicked = { _, _ -> onEvent(LoadBanking) },
            )
        }
        // A plain boolean, unlike the nullable values that drive the other layers.
        AnimatedVisibility(
            visible = viewState.loadingScreen,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            BankingComposableSingletons.loadingIndicator()
        }
        // Drawn last, so the Plaid link screen covers everything while plaidUnitAccountId is set.
        // It also receives the current plaidCounterpartyId from state, and its exit and success
        // callbacks become PlaidExit and PlaidSuccess events.
        SafeAnimatedVisibility(
            viewState.plaidUnitAccountId,
            enter = fadeIn(),
            exit = fadeOut(),
        ) { unitAccountId ->
            BankingPlaidLinkScreen(
                unitAccountId = unitAccountId,
                counterpartyId = viewState.plaidCounterpartyId,
                onExit = { onEvent(PlaidExit) },
                onSuccess = { counterpartyId ->
                    onEvent(PlaidSuccess(counterpartyId))
                },
            )
        }
    }
}
