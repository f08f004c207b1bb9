/*
 * Builds a modal sheet navigation graph with two full-screen sheet destinations, each route path
 * resolved against the parent list route. Both destinations share one coroutine scope, remembered
 * at the host level, to run the suspending collapse animation from plain callbacks. The edit
 * destination forwards vendor name and amount to onDone after collapsing. The categorize
 * destination passes showReviewPrompt through.
 */
package com.ixbevia.feature.expenses.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.ixbevia.core.ui.composable.common.modal.ModalSheetNavHost
import com.ixbevia.core.ui.composable.common.modal.SheetGrabBar
import com.ixbevia.core.ui.composable.common.modal.animateToCollapsed
import com.ixbevia.core.ui.composable.common.modal.sheetFullScreen
import com.ixbevia.feature.expenses.ui.categorizeexpense.CategorizeExpenseScreen
import com.ixbevia.feature.expenses.ui.editexpensedetail.EditExpenseDetailScreen
import kotlinx.coroutines.launch
import app.design.theme.ZbTheme

/**
 * Modal sheet nav host for the expense list, holding the edit expense
 * and categorize expense destinations.
 */
@Composable
internal fun ExpenseListModalHost(
    parent: ExpenseListRoute,
    navController: NavHostController,
    showReviewPrompt: () -> Unit,
    onDone: (vendorName: String?, amount: String?) -> Unit,
) {
    // Collapsing is a suspend call, so non-suspending dismiss and done lambdas must launch it in
    // this scope. The scope survives recomposition.
    val scope = rememberCoroutineScope()
    val isDark = ZbTheme.isDarkMode

    // Each sheetFullScreen call registers one destination, and navController decides which sheet
    // is shown.
    ModalSheetNavHost(navController = navController) {
        // The path comes from the parent route, so these destinations resolve under whichever list
        // route hosts them. The declared arguments let this route carry its navigation arguments.
        sheetFullScreen(
            route = ExpensesRoute.EditExpenseRoute.resolvePath(parent),
            arguments = ExpensesRoute.EditExpenseRoute.navArguments,
        ) { _, sheetState, contentPadding ->
            val dismiss: () -> Unit = {
                scope.launch { sheetState.animateToCollapsed() }
            }
            // Collapse the sheet first, then report the edited values.
            val done: (String?, String?) -> Unit = { vendorName, amount ->
                scope.launch {
                    // Both calls share one launch, so onDone runs only once animateToCollapsed has
                    // returned.
                    sheetState.animateToCollapsed()
                    onDone(vendorName, amount)
                }
            }
            // This sheet gets a fixed 10dp top offset and no grab bar.
            Column(
                modifier = Modifier.padding(top = 10.dp),
            ) {
                EditExpenseDetailScreen(
                    bottomSheetState = sheetState,
                    modifier = contentPadding,
                    onDismiss = dismiss,
                    onDone = done,
                )
            }
        }
        // No navigation arguments are declared here, unlike the edit route.
        sheetFullScreen(
            route = ExpensesRoute.PendingExpenses.resolvePath(parent),
        ) { _, sheetState, contentPadding ->
            val dismiss: () -> Unit = {
                scope.launch { sheetState.animateToCollapsed() }
            }
            Column(
                modifier = Modifier,
            ) {
                // The grab bar sits outside the screen, so contentPadding is applied only to
                // CategorizeExpenseScreen.
                SheetGrabBar()
                CategorizeExpenseScreen(
                    parent = parent,
                    contentPadding = contentPadding,
                    showReviewPrompt = showReviewPrompt,
                    bottomSheetState = sheetState,

                    onDismiss = dismiss,
                )
            }
        }
    }
}
