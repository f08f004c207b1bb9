/*
 * Document list view model fixed to template documents; Hilt builds it through the injected
 * constructor, and it passes repository and analytics unchanged to the shared base class.
 */
package com.ixbevia.feature.documents.ui.documentlist

import app.analytics.documents.DocumentAnalytics
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.ixbevia.apollo.type.DocumentCategory
import repository.DocumentCenterRepository

@HiltViewModel
internal class TemplateDocumentListViewModel @Inject constructor(
    documentCenterRepository: DocumentCenterRepository,
    documentCenterAnalytics: DocumentAnalytics,
) : DocumentListViewModel(
    documentCenterRepository = documentCenterRepository,
    documentCenterAnalytics = documentCenterAnalytics,
) {
    /**
     * Returns the constant DocumentCategory.template for every instance, with no input and no
     * state.
     */
    override fun getDocumentCategory(): DocumentCategory =
        DocumentCategory.template
}
