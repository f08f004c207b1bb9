/*
 * Turns each Resource from the document list request into view state on the owning
 * DocumentListViewModel. Errors go to its handleErrorState. Loading shows the full loading screen
 * unless a pull-to-refresh is running. Success replaces the documents, counts, sort options and
 * filter data in one state update. The collector keeps no state of its own; it reads and writes
 * the model's mutableState, so a Success also clears any earlier exception and both loading flags.
 */
package com.ixbevia.feature.documents.ui.documentlist

import com.ixbevia.apollo.type.DocumentCategory
import com.ixbevia.core.resource.Resource
import com.ixbevia.feature.documents.utils.buildFilterState
import com.ixbevia.feature.documents.utils.toSortOptions
import app.zen.ZenDocumentList
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class DocumentListFlowCollector(
    private val model: DocumentListViewModel,
) : FlowCollector<Resource<ZenDocumentList>> {
    override suspend fun emit(value: Resource<ZenDocumentList>) {
        when (value) {
            is Resource.Error -> {
                model.handleErrorState(value.cause)
            }
            is Resource.Loading -> {
                // During a pull-to-refresh the refresh indicator is already on, so the full
                // loading screen is not turned on; setLoading would also clear exception.
                if (!model.mutableState.value.isPullToRefresh) {
                    model.setLoading()
                }
            }
            is Resource.Success -> {
                // Null entries and entries without a zenDocument are dropped, and the mutable copy
                // lets retainAll below filter in place.
                val list = value.data.results.mapNotNull { it?.zenDocument }.toMutableList()
                if (model.getDocumentCategory() != DocumentCategory.business_record) {
                    // Outside business records, only purchased documents are listed
                    list.retainAll { it.isPurchased == true }
                }
                val totalFiles = value.data.pageInfo.zenDocumentListPageInfo.totalNodes
                val totalUnreadDocuments = value.data.pageInfo.zenDocumentListPageInfo.totalUnreadDocuments
                val sortOptions = value.data.sortData.zenDocumentListSortData.toSortOptions()
                val templates = value.data.templates
                // True only for the template category when templates is present and reports no
                // templates; a null templates leaves it false.
                val showTemplatesLockedScreen = model
                    .getDocumentCategory() == DocumentCategory.template && templates?.hasAnyTemplates == false
                model.mutableState.update { viewState ->
                    val selectedFilterOption = viewState.filterOptions.selectedFilterOption
                    viewState.copy(
                        documents = list,
                        totalFiles = totalFiles,
                        totalUnreadDocuments = totalUnreadDocuments,
                        sortOptions = sortOptions,
                        filterOptions = value.data.filterData.zenDocumentListFilterData.buildFilterState(selectedFilterOption),
                        loadingScreen = false,
                        isPullToRefresh = false,
                        exception = null,
                        showTemplatesLockedScreen = showTemplatesLockedScreen
                    )
                }
            }
        }
    }
}
