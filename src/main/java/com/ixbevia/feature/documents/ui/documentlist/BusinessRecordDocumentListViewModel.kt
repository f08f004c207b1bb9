package com.ixbevia.feature.documents.ui.documentlist

import app.analytics.documents.DocumentAnalytics
import com.ixbevia.apollo.type.DocumentCategory
import repository.DocumentCenterRepository

/**
 * Document list limited to business records; loading and analytics come from
 * DocumentListViewModel.
 */
internal class BusinessRecordDocumentListViewModel(
    documentCenterRepository: DocumentCenterRepository,
    documentCenterAnalytics: DocumentAnalytics,
) : DocumentListViewModel(
    documentCenterRepository = documentCenterRepository,
    documentCenterAnalytics = documentCenterAnalytics,
) {
    /**
     * Always business_record, so this screen never lists other categories.
     */
    override val documentCategory: DocumentCategory
        get() = DocumentCategory.business_record
}
