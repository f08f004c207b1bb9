/*
 * Derives from one document category both an index and a list route. The category template gives
 * index 1 and TemplatesList, and every other category gives 0 and BusinessRecordsList.
 */
package com.ixbevia.feature.documents.ui.documentcenter

import com.ixbevia.apollo.type.DocumentCategory

data class DocumentCenterViewState(val documentCategory: DocumentCategory) {
    fun getTemplateIndex(): Int {
        return when (documentCategory) {
            DocumentCategory.template -> 1
            else -> 0
        }
    }

    val destination: DocumentCenterRoute
        get() = when (documentCategory) {
            DocumentCategory.template -> DocumentCenterRoute.TemplatesList
            else -> DocumentCenterRoute.BusinessRecordsList
        }
}
