/*
 * Holds what the category picker screen renders: the expense type, loading and error flags, the
 * categories and the search text. The secondary constructor is the usual entry point. It derives
 * the trimmed search, the title and hint strings and the no-results flag from only the type, the
 * categories and the search text.
 */
package com.ixbevia.feature.expenses.ui.categorypicker

import com.ixbevia.apollo.type.ExpenseType
import app.zen.ZenExpenseCategory
import resources.Strings

data class CategoryPickerViewState(
    val expenseType: ExpenseType? = null,
    val isLoading: Boolean = false,
    val categories: List<ZenExpenseCategory> = emptyList(),
    val error: Throwable? = null,
    val searchText: String = "",
    val trimmedSearchText: String,
    val categoryTitleResId: Int,
    val searchHintResId: Int,
    val hasNoResults: Boolean,
    val noResultsTitleTextId: Int = Strings.no_results_title,
    val noResultsLabelTextId: Int = Strings.no_results_label,
) {
    /**
     * True only with at least one category and no error, so two categories plus an error give
     * false.
     */
    val hasSelectableCategories: Boolean
        get() = categories.isNotEmpty() && error == null

    /**
     * Sorts categories by name and always starts with no loading and no error. A null expense
     * type, or any type other than business or personal, gets the generic title and hint.
     */
    constructor(
        expenseType: ExpenseType? = null,
        categories: List<ZenExpenseCategory> = emptyList(),
        searchText: String = "",
    ) : this(
        expenseType = expenseType,
        isLoading = false,
        categories = categories.sortedBy { category -> category.name },
        error = null,
        searchText = searchText,
        trimmedSearchText = searchText.trim(),
        categoryTitleResId = when (expenseType) {
            ExpenseType.business -> Strings.business_category_title
            ExpenseType.personal -> Strings.personal_category_title
            else -> Strings.category_title
        },
        searchHintResId = when (expenseType) {
            ExpenseType.business -> Strings.business_search_hint
            ExpenseType.personal -> Strings.personal_search_hint
            else -> Strings.search_hint
        },
        // A search was typed but no category is available
        hasNoResults = categories.isEmpty() && searchText.isNotEmpty(),
    )
}
