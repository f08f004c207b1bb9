/*
 * Collects the result of a bookmark request: an error posts a ShowErrorBanner effect through the
 * view model's event channel, while loading and success emissions are ignored.
 */
package com.ixbevia.feature.documents.ui.documentlist

import com.ixbevia.core.resource.Resource
import kotlinx.coroutines.flow.FlowCollector

internal class DocumentEventResultCollector(private val model: DocumentListViewModel) : FlowCollector<Resource<Boolean>> {
    override suspend fun emit(value: Resource<Boolean>) {
        when (value) {
            is Resource.Error ->
                model.eventChannel.trySend(ShowErrorBanner(value.cause))
            is Resource.Loading -> return
            is Resource.Success -> return
        }
    }
}
