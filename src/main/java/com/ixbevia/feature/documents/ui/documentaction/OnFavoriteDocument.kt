/*
 * DocumentActionEffect pairing a favorite flag with the bookmarked document's UUID string.
 */
package com.ixbevia.feature.documents.ui.documentaction

data class OnFavoriteDocument(
    val isFavorite: Boolean,
    val bookmarkedDocumentUuid: String
) : DocumentActionEffect
