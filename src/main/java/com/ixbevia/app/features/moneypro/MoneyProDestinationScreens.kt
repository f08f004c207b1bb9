package com.ixbevia.app.features.moneypro

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import app.path.BasePath
import com.ixbevia.app.features.finances.FinancesWebViewScreen
import com.ixbevia.feature.expenses.ui.ExpenseListScreen

/*
 * The money pro graph's destinations other than its home.
 */

/** The home destination: the money pro cards for [state]. */
@Composable
internal fun MoneyProHomeScreen(
    state: MoneyProViewState,
    onEvent: (MoneyProViewEvent) -> Unit,
    contentPadding: PaddingValues,
) = MoneyProScreen(state, onEvent, contentPadding)

/** The expense list, laid out under the screen's [parent] path. */
@Composable
fun MoneyProSecondaryScreen(
    parent: BasePath,
    contentPadding: PaddingValues,
) = ExpenseListScreen(parent, contentPadding)

/** A web page at [url] under a top bar titled [title]; its back button calls [onBackPressed]. */
@Composable
fun MoneyProDetailScreen(
    url: String,
    title: String,
    contentPadding: PaddingValues,
    onBackPressed: () -> Unit,
) = FinancesWebViewScreen(url, title, contentPadding, onBackPressed)

/**
 * The web destination: reads the page and its title from the destination's route arguments. Inside a nav graph
 * destination the view model store owner is the destination's back stack entry.
 */
@Composable
fun MoneyProWebView(
    contentPadding: PaddingValues,
    onBackPressedDispatcher: OnBackPressedDispatcher,
) {
    val entry = requireNotNull(LocalViewModelStoreOwner.current as? NavBackStackEntry) {
        "MoneyProWebView shows outside a nav graph destination"
    }
    val args = MoneyProDestinations.Detail.Args.from(entry)
    val page = MoneyProDetailType.fromKey(args.typeKey)
    MoneyProDetailScreen(args.title, stringResource(page.titleRes), contentPadding) {
        onBackPressedDispatcher.onBackPressed()
    }
}
