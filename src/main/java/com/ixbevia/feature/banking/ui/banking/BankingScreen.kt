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
import errors.ExpenseErrorScreen
import kotlinx.coroutines.flow.Flow
import navigation.Navigator
import resources.R
import theme.AppTheme

@Composable
fun BankingScreen(
    modifier: Modifier = Modifier,
    parent: Navigator,
    paddingValues: PaddingValues = PaddingValues(0.dp),
    viewModel: BankingViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val navigator = BankingNavigator(parent)
    val context = LocalContext.current
    val bannerManager = BannerViewManagerLocal.current
    // The cast throws if the hosting activity is absent or is not an AppCompatActivity. The cast
    // is needed so the system bar style can be reapplied when the check deposit modal closes.
    val activity = LocalActivity.current as AppCompatActivity
    val isDark = AppTheme.isDarkMode()

    CheckDepositModalHost(
        parent = navigator,
        checkDepositData = state.checkDepositData,
        onResult = { result ->
            activity.applySystemBarStyle(isDark)
            viewModel.processEvent(BankingViewEvent.CheckDepositClosed(result))
        },
    )

    BankingScreen(
        modifier = modifier,
        paddingValues = paddingValues,
        viewState = state,
        onEvent = viewModel::processEvent,
        viewEffects = viewModel.effects,
    )

    // This collector only shows banners. Redirects are loaded by the collector inside the web view
    // content, which runs only while a banking URL is shown. The effect restarts if either the
    // flow or the context changes.
    LaunchedEffect(viewModel.effects, context) {
        viewModel.effects.collect { effect ->
            when (effect) {
                is BankingEffect.ShowErrorBanner -> {
                    bannerManager.showError(effect.error, context)
                }
                // Redirects are handled by the web view content.
                is BankingEffect.Redirect -> Unit
            }
        }
    }
}

@Composable
private fun BankingScreen(
    modifier: Modifier,
    paddingValues: PaddingValues,
    viewState: BankingViewState,
    onEvent: (BankingViewEvent) -> Unit,
    viewEffects: Flow<BankingEffect>,
) {
    // Throws if no back dispatcher owner is provided, so this screen must be hosted where one
    // exists.
    val dispatcher = requireNotNull(LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher)
    Surface(
        modifier = modifier
            .fillMaxSize()
            .padding(paddingValues),
    ) {
        SafeAnimatedVisibility(
            visible = viewState.url,
            enter = fadeIn(),
            exit = fadeOut(),
        ) { bankingUrl ->
            val webViewState = rememberWebViewState(bankingUrl)

            // While the web view is not yet created, webView is null and a redirect is dropped
            // without loading.
            LaunchedEffect(viewEffects) {
                viewEffects.collect { effect ->
                    when (effect) {
                        is BankingEffect.Redirect -> {
                            webViewState.webView?.loadUrl(effect.url)
                        }
                        else -> Unit
                    }
                }
            }

            // These are remembered without keys, so the same interface instances reach the web
            // view on every recomposition while this content stays shown. Their lambdas keep the
            // webViewState and onEvent captured here.
            val interfaces = remember {
                listOf(
                    PlaidLinkJavascriptInterface(
                        onLinkPlaidAccount = { url: String?, unitAccountId: String, accountTitle: String? ->
                            val resolvedUrl = url ?: webViewState.url
                            onEvent(
                                BankingViewEvent.ShowPlaidLink(
                                    unitAccountId,
                                    resolvedUrl,
                                    accountTitle,
                                ),
                            )
                        },
                    ),
                    CheckDepositJavascriptInterface(
                        onCheckDeposit = { unitAccountId: String, customerToken: String, redirect: String? ->
                            val resolvedUrl = redirect ?: webViewState.url
                            onEvent(
                                BankingViewEvent.ShowCheckDeposit(
                                    unitAccountId,
                                    customerToken,
                                    resolvedUrl,
                                ),
                            )
                        },
                    ),
                )
            }
            // Later children of the Surface draw over earlier ones. The error, loading and Plaid
            // screens below therefore cover this web view when shown.
            ZenWebViewWrapper(
                webViewState = webViewState,
                backButtonContent = {
                    WebViewTopBar(
                        {
                            // Back goes through the activity dispatcher, so any registered back
                            // callbacks run before the default back behaviour.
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
                toolbarShown = true,
                javascriptInterfaces = interfaces,
                loadingContent = { Loading() },
            )
        }
        // Reload ignores both callback arguments and always sends the same ViewEvent.
        SafeAnimatedVisibility(
            visible = viewState.fullScreenException,
            enter = fadeIn(),
            exit = fadeOut(),
        ) { exception ->
            ExpenseErrorScreen(
                exception,
                onReload = { _, _ -> onEvent(BankingViewEvent.ViewEvent) },
            )
        }
        AnimatedVisibility(
            visible = viewState.loadingScreen,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            Loading()
        }
        // The shown value is passed as the unit id, while the account id is read separately from
        // the state on each recomposition.
        SafeAnimatedVisibility(
            visible = viewState.plaidRedirectUrl,
            enter = fadeIn(),
            exit = fadeOut(),
        ) { unitAccountId ->
            BankingPlaidLinkScreen(
                unitId = unitAccountId,
                accountId = viewState.plaidAccountId,
                onExit = { onEvent(BankingViewEvent.PlaidExit) },
                onSuccess = { counterpartyId ->
                    onEvent(BankingViewEvent.PlaidSuccess(counterpartyId))
                },
            )
        }
    }
}
