/*
 * Collects the refresh started by refreshDocuments and copies only the unread-document total into
 * state. Loading and error emissions are ignored, so the shown list, sort and filter stay as they
 * were.
 */
package com.ixbevia.feature.documents.ui.documentlist

import com.ixbevia.core.resource.Resource
import app.zen.ZenDocumentList
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class RefreshResultCollector(private val model: DocumentListViewModel) : FlowCollector<Resource<ZenDocumentList>> {
    override suspend fun emit(value: Resource<ZenDocumentList>) {
        if (value is Resource.Success) {
            val totalUnreadDocuments = value.data.pageInfo.zenDocumentListPageInfo.totalUnreadDocuments
            model.mutableState.update { it.copy(totalUnreadDocuments = totalUnreadDocuments) }
        }
    }
}
