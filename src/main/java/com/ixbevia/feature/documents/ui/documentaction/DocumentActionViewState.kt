/*
 * Immutable snapshot of the action menu's UI: panel and spinner flags, the analytics screen,
 * flattened document fields and bookmark state. The secondary constructor fills the fields from a
 * possibly absent document, and two composable helpers pick the favorite icon and tint from
 * isBookmarked.
 */
package com.ixbevia.feature.documents.ui.documentaction

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.ixbevia.apollo.type.DocumentCategory
import com.ixbevia.core.ui.design.colors.ZbColor
import app.zen.ZenDocument
import resources.DocumentIcons
import app.analytics.screen.ScreenEvent
import app.design.theme.ZbTheme

internal data class DocumentActionViewState(
    val showInfoPanel: Boolean = false,
    val shareLoading: Boolean = false,
    val screenInfo: ScreenEvent,
    val documentTitle: String,
    val documentDescription: String,
    val documentDetails: List<ZenDocument.Detail>,
    val isBookmarked: Boolean,
    val isBizRecordDocument: Boolean,
) {

    /**
     * A null document gives an empty title, description and details and sets isBookmarked to
     * false. isBizRecordDocument depends only on the given category, so it is set even before
     * loading.
     */
    constructor(document: ZenDocument? = null, screenInfo: ScreenEvent, documentCategory: DocumentCategory) : this(
        screenInfo = screenInfo,
        documentTitle = document?.title ?: "",
        documentDescription = document?.description ?: "",
        documentDetails = document?.details ?: emptyList(),
        isBookmarked = document?.isBookmarked ?: false,
        isBizRecordDocument = documentCategory == DocumentCategory.business_record,
    )

    @Composable
    fun getFavoriteIconResource() = if (isBookmarked) {
        painterResource(DocumentIcons.favoriteIcon)
    } else {
        painterResource(DocumentIcons.notFavoriteIcon)
    }

    @Composable
    fun getFavoriteIconColor() = if (isBookmarked) {
        ZbTheme.colors.color(ZbColor.creativity20)
    } else {
        ZbTheme.colors.color(ZbColor.focus90)
    }
}
