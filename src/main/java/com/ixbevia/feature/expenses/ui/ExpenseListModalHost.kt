package com.ixbevia.feature.expenses.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.ixbevia.core.ui.composable.common.modal.ModalSheetNavHost
import com.ixbevia.core.ui.composable.common.modal.SheetGrabBar
import com.ixbevia.core.ui.composable.common.modal.animateToCollapsed
import com.ixbevia.core.ui.composable.common.modal.modalSheet
import com.ixbevia.feature.expenses.ui.categorizeexpense.categorizeExpenseScreen
import com.ixbevia.feature.expenses.ui.editexpensedetail.EditExpenseDetailScreen
import kotlinx.coroutines.launch
import theme.AppTheme

/**
 * Modal sheet nav host for the expense list, holding the edit expense
 * and categorize expense destinations.
 */
@Composable
fun ExpenseListModalHost(
    parent: ExpenseListRoute,
    navController: NavController,
    showReviewPrompt: () -> Unit,
    onDone: (vendorName: String, amount: String) -> Unit,
) {
    // Remembered once for the whole host, so both sheets' callbacks launch their collapse
    // animations in a scope that outlives any single recomposition and is cancelled when the host
    // leaves composition.
    val scope = rememberCoroutineScope()
    val isDark = AppTheme.isDarkTheme

    ModalSheetNavHost(navController = navController) {
        // Both routes are resolved against the same parent, so the sheets' paths depend on which
        // expense list hosts them.
        modalSheet(
            route = ExpensesRoute.EditExpenseRoute.resolvePath(parent),
            arguments = ExpensesRoute.EditExpenseRoute.editArguments,
            isDarkMode = isDark,
        ) { _, sheetState, contentPadding ->
            val dismiss: () -> Unit = {
                scope.launch { animateToCollapsed(sheetState) }
            }
            // Collapse the sheet first, then report the edited values.
            val done: (String, String) -> Unit = { vendorName, amount ->
                scope.launch {
                    animateToCollapsed(sheetState)
                    // This runs only after the collapse call returns; if the scope is cancelled
                    // first, the edited values are never reported.
                    onDone(vendorName, amount)
                }
            }
            // Unlike the pending sheet, this one has no SheetGrabBar, so the padding is its only
            // top spacing.
            Column(
                modifier = Modifier.padding(top = 10.dp),
            ) {
                EditExpenseDetailScreen(
                    sheetState = sheetState,
                    listContentPadding = contentPadding,
                    onDismiss = dismiss,
                    onDone = done,
                )
            }
        }
        // Unlike the edit route, no nav arguments are declared for this destination.
        modalSheet(
            route = ExpensesRoute.PendingExpensesRoute.resolvePath(parent),
            isDarkMode = isDark,
        ) { _, sheetState, contentPadding ->
            val dismiss: () -> Unit = {
                scope.launch { animateToCollapsed(sheetState) }
            }
            Column(
                modifier = Modifier,
            ) {
                SheetGrabBar()
                categorizeExpenseScreen(
                    route = parent,
                    listContentPadding = contentPadding,
                    showReviewPrompt = showReviewPrompt,
                    sheetState = sheetState,
                    onDismiss = dismiss,
                )
            }
        }
    }
}
