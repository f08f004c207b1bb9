/*
 * Draws one row of an expense list from the state of a view model created per item.
 * ExpenseListItem gets a keyed view model from the current ViewModelStoreOwner and collects its
 * state flow while the lifecycle allows. It sends a WatchExpenseEvent for the id and hands the
 * resulting state to ExpenseListItemContent, which only draws it. The archived flag sets one text
 * color for the whole row and strikes through the amount.
 */
package com.ixbevia.feature.expenses.ui.listitem

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.ixbevia.core.ui.design.colors.ZbColor
import app.design.theme.ZbTheme

@Composable
fun ExpenseListItem(
    expenseId: Int,
    modifier: Modifier = Modifier,
    onItemClick: () -> Unit,
) {
    // requireNotNull throws if no owner is present in the composition. The owner scopes the keyed
    // view models, so recomposition with the same id returns the same instance.
    val viewModelStoreOwner = requireNotNull(LocalViewModelStoreOwner.current)

    // Keyed by the expense id so every list item gets its own view model
    val viewModel: ExpenseListItemViewModel = hiltViewModel(
        viewModelStoreOwner = viewModelStoreOwner,
        key = expenseId.toString(),
    )

    // The by delegate means each new state emitted by the view model recomposes this item.
    val viewState by viewModel.stateFlow.collectAsStateWithLifecycle()

    // The effect restarts only when expenseId changes, so recomposing with the same id does not
    // resend the event. A new id also gives a new key, so the event goes to a different view
    // model.
    LaunchedEffect(key1 = expenseId) {
        viewModel.onEvent(WatchExpenseEvent(expenseId))
    }

    ExpenseListItemContent(
        state = viewState,
        onItemClick = onItemClick,
        modifier = modifier
    )
}

@Composable
private fun ExpenseListItemContent(
    state: ExpenseListItemViewState,
    onItemClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The color is computed once and passed to every Text in the row, so the whole row follows the
    // archived flag.
    val textColor = state.isArchived.getExpenseItemColor()
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onItemClick() }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.padding(bottom = 2.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the vendor name whatever width the amount leaves. A long name is
            // ellipsized on one line and does not push the amount out of the row.
            Text(
                text = state.vendorName,
                style = ZbTheme.typography.titleMedium,
                color = textColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier
                    .padding(end = 8.dp)
                    .weight(1f),
            )
            if (state.isArchived) {
                // Archived expenses show their amount struck through
                Text(
                    text = state.formattedAmount,
                    style = ZbTheme.typography.bodyLarge.copy(textDecoration = TextDecoration.LineThrough),
                    color = textColor
                )
            } else {
                Text(
                    text = state.formattedAmount,
                    style = ZbTheme.typography.bodyLarge,
                    color = textColor
                )
            }
        }

        Row {
            // Same layout as the first row: the category takes the leftover width and is cut off
            // before the date is.
            Text(
                text = state.category,
                color = textColor,
                style = ZbTheme.typography.bodyMedium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier
                    .padding(end = 8.dp)
                    .weight(1f),
            )
            Text(
                text = state.formattedDate,
                color = textColor,
                textAlign = TextAlign.End,
                style = ZbTheme.typography.bodyMedium
            )
        }

        // When businessEntityName is null, no third line is drawn and no top padding is added.
        state.businessEntityName?.let {
            Text(
                text = it,
                color = textColor,
                style = ZbTheme.typography.bodyMedium,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
            )
        }
    }
}

@Composable
fun Boolean.getExpenseItemColor(): Color = with(ZbTheme.colors) {
    // Inside with, plain this is the colors object, so the labelled this selects the Boolean
    // receiver. true gives focus50 and false gives focus90.
    if (this@getExpenseItemColor) {
        color(ZbColor.focus50)
    } else {
        color(ZbColor.focus90)
    }
}
