/*
 * Turns document-list filter options into UI text and dropdown items, and builds the filter state
 * from server data. buildFilterState produces the options that toDropdownItem renders. The titles
 * come from label, which reads string resources, so the text helpers must be composable.
 */
package com.ixbevia.feature.documents.utils

import androidx.compose.runtime.Composable
import com.ixbevia.apollo.type.DocumentCategory
import app.ui.dropdown.DropdownItem
import app.zen.ZenDocumentListFilterData
import app.zen.ZenDocumentTypeFilter
import app.documents.DocumentListFilterOptions
import app.documents.FilterOption
import resources.DocumentStrings
import androidx.compose.ui.res.stringResource

@Composable
fun FilterOption.label(screen: DocumentCategory): String {
    // Dynamic options show their own name. The default option uses the documents string for
    // business_record and the templates string for any other category.
    return when (this) {
        is FilterOption.DynamicOption -> this.name
        FilterOption.Favorites -> stringResource(
            DocumentStrings.favoritesFilter,
        )
        FilterOption.DefaultOption -> when (screen) {
            DocumentCategory.business_record -> stringResource(DocumentStrings.defaultDocumentsFilter)
            else -> stringResource(DocumentStrings.defaultTemplatesFilter)
        }
    }
}

/**
 * The filter button's text: the selected option's label and how many documents the list holds.
 */
@Composable
fun FilterOption.toButtonLabel(screen: DocumentCategory, count: Int): String = "${label(screen)} ($count)"

@Composable
fun DocumentListFilterOptions.toDropdownItem(screen: DocumentCategory): List<DropdownItem<FilterOption>> {
    // Keeps the option order, and each item's value is the option itself.
    return this.filterOptions.map { option ->
        DropdownItem(value = option, title = option.label(screen = screen))
    }
}

private fun ZenDocumentTypeFilter.toFilterOption(): FilterOption {
    return FilterOption.DynamicOption(
        filter = this,
    )
}

fun ZenDocumentListFilterData.buildFilterState(selected: FilterOption?): DocumentListFilterOptions {
    val default = FilterOption.options
    // Drops a null documentTypes, null entries and null filters, so [a, null, b] yields two
    // dynamic options.
    val dynamicOptions =
        this.documentTypes.orEmpty()
            .map { it?.zenDocumentTypeFilter }
            .filterNotNull()
            .map { it.toFilterOption() }
    // Fixed options come first, so a null selection picks the first fixed option; index 0 throws
    // if both lists are empty.
    val mergedOptions = default + dynamicOptions
    return DocumentListFilterOptions(
        filterOptions = mergedOptions,
        selectedFilterOption = selected ?: mergedOptions[0],
    )
}
