/*
 * Applies the saved list/grid preference for the category to the view model's state. It falls back
 * to List when nothing is saved or the read fails, and a failure also posts a ShowErrorBanner
 * effect.
 */
package com.ixbevia.feature.documents.ui.documentlist

import com.ixbevia.core.resource.Resource
import com.ixbevia.data.documents.model.DocumentListViewType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class DocumentListViewTypeCollector(private val model: DocumentListViewModel) : FlowCollector<Resource<DocumentListViewType?>> {
    override suspend fun emit(value: Resource<DocumentListViewType?>) {
        when (value) {
            is Resource.Error -> {
                // send suspends while the channel buffer is full, so the List fallback is applied
                // only after the banner has been queued.
                model.eventChannel.send(ShowErrorBanner(value.cause))
                model.mutableState.update { it.copy(documentItemViewType = DocumentListViewType.List) }
            }
            is Resource.Loading -> return
            is Resource.Success ->
                model.mutableState.update { it.copy(documentItemViewType = value.data ?: DocumentListViewType.List) }
        }
    }
}
