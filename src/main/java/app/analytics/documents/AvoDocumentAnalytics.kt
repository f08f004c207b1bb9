/*
 * Sends document-screen analytics to Avo by implementing DocumentAnalytics. Most methods pass the
 * given ScreenEvent to the logElementClick extension, together with an ElementName and optional
 * text, value or style. The two screen methods use logScreenView and logScreenExit instead. Shares
 * call Avo's trackDocumentShared directly. The class holds no state beyond the Avo instance, so
 * its methods can be called in any order.
 */
package app.analytics.documents

import app.analytics.avo.logElementClick
import app.analytics.avo.logScreenExit
import app.analytics.avo.logScreenView
import app.analytics.screen.ScreenEvent
import com.ixbevia.apollo.type.DocumentCategory
import com.ixbevia.apollo.type.DocumentType
import com.ixbevia.core.analytics.Avo
import com.ixbevia.core.analytics.model.ElementName
import com.ixbevia.core.analytics.model.ElementStyle
import com.ixbevia.data.documents.model.DocumentListViewType
import com.ixbevia.feature.documents.utils.toAvoCategory

/**
 * The Avo instance is the only collaborator, and every event is sent through it.
 */
class AvoDocumentAnalytics(
    private val avo: Avo,
) : DocumentAnalytics {

    /**
     * Logs a click on an entry of the action menu; value becomes the element value and may be
     * null.
     */
    override fun moreOptionsItemButtonPressed(
        screenInfo: ScreenEvent,
        text: String,
        value: String?,
    ) {
        avo.logElementClick(
            screenInfo = screenInfo,
            elementText = text,
            elementName = ElementName.ACTION_MENU_ITEM,
            elementValue = value,
        )
    }

    /**
     * Logs the chosen sort entry with its label as the element text and no element value.
     */
    override fun trackSortItem(
        screenInfo: ScreenEvent,
        sortItem: String,
    ) {
        avo.logElementClick(
            screenInfo = screenInfo,
            elementName = ElementName.SORT_ITEM,
            elementText = sortItem,
        )
    }

    /**
     * Records the menu opening as a click on an icon-styled ACTION_MENU element, with no text or
     * value.
     */
    override fun trackActionMenuOpened(screenInfo: ScreenEvent) {
        avo.logElementClick(
            screenInfo = screenInfo,
            elementStyle = ElementStyle.ICON,
            elementName = ElementName.ACTION_MENU,
        )
    }

    override fun trackMoreOptions(screenInfo: ScreenEvent) {
        avo.logScreenView(screenInfo)
    }

    override fun trackScreenView(screenInfo: ScreenEvent) {
        avo.logScreenExit(screenInfo)
    }

    /**
     * Sends the filter label as the element text, in the same way as trackSortItem apart from the
     * element name.
     */
    override fun trackFilterItem(
        screenInfo: ScreenEvent,
        filterItem: String,
    ) {
        avo.logElementClick(
            screenInfo = screenInfo,
            elementText = filterItem,
            elementName = ElementName.FILTER_ITEM,
        )
    }

    override fun trackDocumentShared(
        shareMethod: String,
        screenInfo: ScreenEvent,
        documentTitle: String,
        documentType: DocumentType,
        category: DocumentCategory,
    ) {
        // Shares go straight to Avo, with the screen fields flattened into separate arguments. No
        // dynamic properties are sent. The document type is sent as its raw value, and the category is
        // sent as its Avo mapping.
        avo.trackDocumentShared(
            appOrigin = screenInfo.appOrigin,
            appSection = screenInfo.appSection.value,
            experienceOrigin = screenInfo.experienceOrigin,
            appPageName = screenInfo.screenName.value,
            dynamicProperties = null,
            shareMethod = shareMethod,
            documentTitle = documentTitle,
            documentCategory = category.toAvoCategory(),
            documentType = documentType.rawValue,
            documentUuid = "",
        )
    }

    /**
     * Sends the view type's name in lowercase as the element value, with no text, so a constant
     * named LIST would be logged as list.
     */
    override fun trackViewTypeChanged(
        screenInfo: ScreenEvent,
        type: DocumentListViewType,
    ) {
        avo.logElementClick(
            screenInfo = screenInfo,
            elementName = ElementName.VIEW_TYPE_TOGGLE,
            elementValue = type.name.lowercase()
        )
    }
}
