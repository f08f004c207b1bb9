/*
 * Shows the unexpected-error screen for the given exception and turns any reload tap, whatever its
 * two arguments, into a ReloadAllExpenseClicked event.
 */
package com.ixbevia.feature.expenses.ui

import androidx.compose.runtime.Composable
import app.errorstate.UnexpectedErrorScreen

@Composable
internal fun ErrorStateItem(
    exception: Throwable,
    eventProcessor: (ExpenseListEvent) -> Unit,
) {
    UnexpectedErrorScreen(
        exception = exception,
        onReloadClicked = { _, _ -> eventProcessor(ReloadAllExpenseClicked) },
    )
}
