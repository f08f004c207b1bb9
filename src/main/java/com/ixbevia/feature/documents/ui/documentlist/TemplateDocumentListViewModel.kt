package com.ixbevia.feature.documents.ui.documentlist

import app.analytics.documents.DocumentAnalytics
import com.ixbevia.apollo.type.DocumentCategory
import repository.DocumentCenterRepository

/**
 * Document list limited to templates; loading and analytics come from DocumentListViewModel.
 */
internal class TemplateDocumentListViewModel(
    documentCenterRepository: DocumentCenterRepository,
    documentCenterAnalytics: DocumentAnalytics,
) : DocumentListViewModel(
    documentCenterRepository = documentCenterRepository,
    documentCenterAnalytics = documentCenterAnalytics,
) {
    /**
     * Always template, so this screen never lists other categories.
     */
    override val documentCategory: DocumentCategory
        get() = DocumentCategory.template
}
