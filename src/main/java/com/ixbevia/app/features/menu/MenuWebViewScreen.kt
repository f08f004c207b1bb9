/*
 * Shows a web page with a top bar and back button, driven by MenuViewModel's UI state. When the
 * state says connected accounts was clicked, the page gets a title and two JavaScript bridges that
 * turn Plaid link and check deposit requests into model events. State from those events then
 * drives the check deposit modal host and a fading Plaid link screen, whose callbacks report back
 * to the model. A collector started once loads each Redirect event's URL into the current web
 * view.
 */
package com.ixbevia.app.features.menu

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.path.BasePath
import app.di.Strings

import com.ixbevia.core.ui.composable.common.SafeAnimatedVisibility
import coreui.R
import com.ixbevia.core.ui.composable.common.webview.WebViewTopBar
import com.ixbevia.core.ui.composable.common.webview.ZenWebViewWrapper
import com.ixbevia.core.ui.composable.common.webview.rememberWebViewState
import com.ixbevia.core.ui.javascript.CheckDepositJavascriptInterface
import com.ixbevia.core.ui.javascript.PlaidLinkJavascriptInterface
import com.ixbevia.feature.banking.ui.bankingplaid.BankingPlaidLinkScreen
import com.ixbevia.feature.banking.ui.checkdeposit.CheckDepositModalHost

/**
 * onBackPressed is called only from the top bar's back button.
 */
@Composable
internal fun MenuWebViewScreen(
    contentPadding: PaddingValues,
    url: String,
    parent: BasePath,
    model: MenuViewModel = hiltViewModel(),
    onBackPressed: () -> Unit,
) {
    // Rebuilt on every recomposition from parent and used as the navigation parent for the check
    // deposit modal.
    val menuGraph = MenuDestination.MenuGraphDestination(parent)
    // Lifecycle-aware collection, so updates pause while the lifecycle is below STARTED.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    // Shared by the wrapper, the redirect handler and the check deposit URL fallback.
    val webViewState = rememberWebViewState(url)

    // The title appears only in the connected accounts flow; otherwise the top bar gets null.
    val title = if (uiState.connectedAccountsClicked) {
        stringResource(Strings.connectedAccounts)
    } else null

    val checkDepositData = uiState.checkDepositData

    // Reads checkDepositData from state on each recomposition; the dismiss callback's value goes
    // to the model as CheckDepositClosed.
    CheckDepositModalHost(
        parent = menuGraph,
        checkDepositData = checkDepositData,
        onDismiss = { model.processEvent(CheckDepositClosed(it)) }
    )

    // Bridges are attached only in the connected accounts flow; otherwise the wrapper gets an
    // empty list.
    val jsInterfaces = if (uiState.connectedAccountsClicked) {
        // With no keys, the list is kept while this branch stays in composition; toggling the flag
        // off and on builds a new one. ShowPlaidLink receives unitAccountId before customerId, the
        // reverse of the bridge callback's order. When the page passes no URL, check deposit falls
        // back to webViewState.lastUrl.
        remember {
            listOf(
                PlaidLinkJavascriptInterface(
                    onInitPlaidLink = { customerId, unitAccountId, plaidLinkToken ->
                        model.processEvent(
                            ShowPlaidLink(
                                unitAccountId,
                                customerId,
                                plaidLinkToken,
                            )
                        )
                    }
                ),
                CheckDepositJavascriptInterface(
                    onLaunchCheckDeposit = { unitAccountId, customerToken, url ->
                        model.processEvent(
                            ShowCheckDeposit(
                                unitAccountId,
                                customerToken,
                                url ?: webViewState.lastUrl
                            )
                        )
                    }
                )
            )
        }
    } else emptyList()


    // Keyed on Unit, so collection starts once and ends when the screen leaves composition. A
    // Redirect that arrives while webView is null is dropped, and every other event is ignored
    // here.
    LaunchedEffect(Unit) {
        model.events.collect { event ->
            when (event) {
                is Redirect ->
                    webViewState.webView?.loadUrl(event.url)
                else -> {}
            }
        }
    }

    ZenWebViewWrapper(
        state = webViewState,
        paddingValues = contentPadding,
        effects = jsInterfaces,
        topBar = {
            WebViewTopBar(
                backButtonLambda = {
                    IconButton(onClick = { onBackPressed() }, modifier = Modifier.testTag("zen_web_view/button_back")) {
                        // contentDescription is null, so accessibility services get no label from
                        // this icon.
                        Icon(
                            painter = painterResource(R.drawable.ic_zb_arrow_back),
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.onSurface,
                        )
                    }
                },
                title = title
            )
        },
    )

    // Plaid Link
    SafeAnimatedVisibility(
        visible = uiState.plaidUnitAccountId,
        enter = fadeIn(),
        exit = fadeOut(),
    ) { unitAccountId ->
        BankingPlaidLinkScreen(
            unitAccountId = unitAccountId,
            counterpartyId = uiState.plaidCounterpartyId,
            onExit = { model.processEvent(PlaidExit) },
            onSuccess = { counterpartyId -> model.processEvent(PlaidSuccess(counterpartyId)) },
        )
    }
}
