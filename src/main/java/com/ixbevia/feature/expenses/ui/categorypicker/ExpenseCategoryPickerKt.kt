/*
 * Shows a searchable category picker driven by CategoryPickerViewModel. The outer composable
 * collects the view state, passes the expense type to the view model and listens for its one-off
 * actions. ShowScaffold only renders that state and reports user input as CategoryPickerEvent
 * values to processEvent. The caller hears of a choice only through a SelectCategoryAndDismiss
 * action, never straight from a tap.
 */
package com.ixbevia.feature.expenses.ui.categorypicker

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.design.theme.ZbTheme
import app.errorstate.UnexpectedErrorScreen
import app.ui.loading.LoadingSpinner
import app.zen.ZenExpenseCategory
import com.ixbevia.apollo.type.ExpenseType
import com.ixbevia.core.ui.composable.common.InputField
import com.ixbevia.core.ui.design.colors.ZbColor

/**
 * Lists the categories of [expenseType], searched by the typed text; a tap hands the category to [onCategorySelected]
 * and closes the picker.
 */
@Composable
fun ExpenseCategoryPicker(
    modifier: Modifier = Modifier,
    expenseType: ExpenseType,
    onCategorySelected: (ZenExpenseCategory) -> Unit,
    onDismiss: () -> Unit,
    vm: CategoryPickerViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
    // resumes when it returns.
    val viewState by vm.stateFlow().collectAsStateWithLifecycle()

    // Keyed on expenseType, so setExpenseType runs again when a different type is passed, not on
    // every recomposition.
    LaunchedEffect(expenseType) {
        vm.setExpenseType(expenseType)
    }
    // Keyed on vm, so one collection runs per view model and is cancelled when the picker leaves
    // composition.
    LaunchedEffect(vm) {
        vm.actions().collect { action ->
            when (action) {
                is SelectCategoryAndDismiss -> {
                    // The category is handed over before onDismiss, so the caller already has it
                    // when the picker closes.
                    onCategorySelected(action.selectedCategory)
                    onDismiss()
                }
                DismissPicker -> onDismiss()
            }
        }
    }

    // ShowScaffold gets only the state and an event sink, so all reactions to input go through
    // processEvent.
    ShowScaffold(modifier, viewState, vm::processEvent)
}

@Composable
internal fun ShowScaffold(
    modifier: Modifier,
    viewState: CategoryPickerViewState,
    onEvent: (CategoryPickerEvent) -> Unit,
) {
    Column(modifier = modifier.background(ZbTheme.colors.color(ZbColor.focus00)).testTag("category_picker")) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The close icon does not call onDismiss itself; it sends PickerClosed to the view
            // model.
            IconButton(onClick = { onEvent(PickerClosed) }, content = ExpenseCategoryPickerSingletons.navigationIcon)
            Text(text = stringResource(viewState.categoryTitleResId), style = ZbTheme.typography.titleLarge)
        }
        InputField(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            text = viewState.searchText,
            onValueChange = { onEvent(SearchTextUpdated(it)) },
            placeholder = stringResource(viewState.searchHintResId),
            singleLine = true,
            leadingIcon = ExpenseCategoryPickerSingletons.searchLeadingIcon,
        )
        // The loading content animates in and out as isLoading changes.
        AnimatedVisibility(visible = viewState.isLoading, content = ExpenseCategoryPickerSingletons.loadingContent)
        // The error screen appears whenever error is non-null. Its reload ignores both callback
        // arguments and sends ReloadClicked.
        viewState.error?.let { error ->
            UnexpectedErrorScreen(exception = error, onReloadClicked = { _, _ -> onEvent(ReloadClicked) })
        }
        // Each section checks its own flag, so the loading, error, no-results and list sections
        // are not exclusive here; the view state decides which of them show together.
        if (viewState.hasNoResults) {
            Text(text = stringResource(viewState.noResultsTitleTextId), modifier = Modifier.padding(16.dp))
            Text(text = stringResource(viewState.noResultsLabelTextId), modifier = Modifier.padding(horizontal = 16.dp))
        }
        if (viewState.hasSelectableCategories) {
            LazyColumn {
                // Rows are keyed by category id, so they keep their identity while the search
                // narrows the list. A tap sends only the id in CategorySelected.
                items(viewState.categories, key = { it.id }) { category ->
                    Text(
                        text = "${category.emoji} ${category.name}",
                        modifier = Modifier.fillMaxWidth().clickable { onEvent(CategorySelected(category.id)) }.padding(16.dp),
                        style = ZbTheme.typography.bodyLarge,
                    )
                }
            }
        }
    }
}

@Composable
internal fun ShowLoadingView() {
    // A full-width spinner with 16 dp padding.
    LoadingSpinner(Modifier.fillMaxWidth().padding(16.dp))
}
