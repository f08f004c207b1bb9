/*
 * Declares the analytics events that document screens report, each given the ScreenEvent that
 * places it in the app. AvoDocumentAnalytics is one implementation of it.
 */
package app.analytics.documents

import app.analytics.screen.ScreenEvent
import com.ixbevia.apollo.type.DocumentCategory
import com.ixbevia.apollo.type.DocumentType
import com.ixbevia.data.documents.model.DocumentListViewType

interface DocumentAnalytics {
    /**
     * value defaults to null, so callers can leave it out when a menu item carries no value.
     */
    fun moreOptionsItemButtonPressed(
        screenInfo: ScreenEvent,
        text: String,
        value: String? = null,
    )

    fun trackSortItem(
        screenInfo: ScreenEvent,
        sortItem: String,
    )

    fun trackActionMenuOpened(screenInfo: ScreenEvent)
    fun trackMoreOptions(screenInfo: ScreenEvent)
    fun trackScreenView(screenInfo: ScreenEvent)
    fun trackFilterItem(
        screenInfo: ScreenEvent,
        filterItem: String,
    )

    fun trackDocumentShared(
        shareMethod: String,
        screenInfo: ScreenEvent,
        documentTitle: String,
        documentType: DocumentType,
        category: DocumentCategory,
    )

    fun trackViewTypeChanged(
        screenInfo: ScreenEvent,
        type: DocumentListViewType,
    )
}
