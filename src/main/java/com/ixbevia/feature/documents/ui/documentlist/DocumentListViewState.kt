/*
 * Immutable state for the document list screen. It holds the loaded documents, counts, sort and
 * filter options, loading and error flags, and the active category. Every derived value is a
 * getter, so it is recomputed from whichever copy the UI holds. The business-record category
 * switches the title, the subtitle and the counter plurals.
 */
package com.ixbevia.feature.documents.ui.documentlist

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import app.documents.DocumentListFilterOptions
import app.documents.FilterOption
import app.documents.SortOption
import app.zen.ZenDocument
import app.ui.dropdown.DropdownItem
import com.ixbevia.apollo.type.DocumentCategory
import com.ixbevia.apollo.type.SortDirection
import com.ixbevia.apollo.type.SortField
import com.ixbevia.data.documents.model.DocumentListViewType
import com.ixbevia.feature.documents.R
import com.ixbevia.feature.documents.utils.firstSelected
import com.ixbevia.feature.documents.utils.toDropdownItem
import com.ixbevia.feature.documents.utils.toDropdownItems

/**
 * A null documents means nothing has loaded yet, which is different from an empty list, and
 * several getters below depend on that difference.
 */
data class DocumentListViewState(
    val documents: List<ZenDocument>? = null,
    val totalFiles: Int = 0,
    val totalUnreadDocuments: Int = 0,
    val sortOptions: List<SortOption> = emptyList(),
    val filterOptions: DocumentListFilterOptions = DocumentListFilterOptions(),
    val loadingScreen: Boolean = true,
    val isPullToRefresh: Boolean = false,
    val exception: Throwable? = null,
    val currentDocumentCategory: DocumentCategory,
    val documentItemViewType: DocumentListViewType = DocumentListViewType.List,
    val showTemplatesLockedScreen: Boolean = false,
) {
    /**
     * The selected sort is whatever firstSelected returns from sortOptions, so sortField and
     * sortDirection become null when nothing is selected.
     */
    val selectedSortOption: SortOption?
        get() = sortOptions.firstSelected()

    val sortField: SortField?
        get() = selectedSortOption?.sortField

    @Composable
    fun filterOptionsToDropdownItem(): List<DropdownItem<FilterOption>> {
        return filterOptions.toDropdownItem(currentDocumentCategory)
    }

    fun hasUnreadBusinessDocuments() = totalUnreadDocuments > 0 && isBusinessRecord

    /**
     * The error is exposed only while documents is null, so a stored exception does not hide a
     * list that has already loaded.
     */
    val exceptionIfDocumentsMissing get() = if (documents == null) exception else null
    /**
     * Loading with null documents counts as the initial load, while loading with a list present is
     * isLoadingWithDocuments.
     */
    val isInitialLoading: Boolean get() = loadingScreen && documents == null

    private val isBusinessRecord get() = currentDocumentCategory == DocumentCategory.business_record

    @get:StringRes
    val titleResId
        get() = if (isBusinessRecord) R.string.documents_business_records_title else R.string.documents_title

    @get:StringRes
    val subtitleResId
        get() = if (isBusinessRecord) R.string.documents_business_records_subtitle else R.string.documents_subtitle

    // The plural quantity is the file count, which is also the format argument.
    @Composable
    fun documentsCounterLabel(): String = pluralStringResource(
        if (isBusinessRecord) R.plurals.documents_business_records_count else R.plurals.documents_files_count,
        totalFiles,
        totalFiles
    )

    val isLoadingWithDocuments: Boolean get() = loadingScreen && documents != null
    /**
     * Needs a loaded empty list, no loading, the default filter, no error and no locked templates
     * screen. For example, an empty list under another filter is not an empty state, although
     * hasNoDocuments is true.
     */
    val isEmptyState: Boolean
        get() = documents != null && documents.isEmpty() && !loadingScreen &&
            filterOptions.selectedFilterOption == FilterOption.DefaultOption &&
            exception == null && !showTemplatesLockedScreen
    val hasNoDocuments: Boolean get() = documents != null && documents.isEmpty()
    val hasSortOptions: Boolean get() = sortDropdownItems.isNotEmpty()
    val selectedFilterOption: FilterOption get() = filterOptions.selectedFilterOption
    /**
     * Both layout flags are false while loading with documents present.
     */
    val isGridLayout get() = !isLoadingWithDocuments && documentItemViewType == DocumentListViewType.Grid
    val isListLayout get() = !isLoadingWithDocuments && documentItemViewType == DocumentListViewType.List

    val sortDropdownItems: List<DropdownItem<SortOption>>
        get() = sortOptions.toDropdownItems()

    val sortDirection: SortDirection?
        get() = selectedSortOption?.direction

}
