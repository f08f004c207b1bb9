/*
 * Abstracts storage of each user's document list view type per document category; reads arrive as
 * a Flow of Resource holding a nullable view type.
 */
package com.ixbevia.data.documents.impl.storage

import com.ixbevia.apollo.type.DocumentCategory
import com.ixbevia.core.resource.Resource
import com.ixbevia.data.documents.model.DocumentListViewType
import kotlinx.coroutines.flow.Flow

interface DocumentCenterStorage {
    fun setDocumentListViewType(
        userUuid: String,
        listType: DocumentListViewType,
        category: DocumentCategory
    )

    fun getDocumentListViewType(
        userUuid: String,
        category: DocumentCategory
    ): Flow<Resource<DocumentListViewType?>>
}
