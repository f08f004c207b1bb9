package com.ixbevia.feature.documents.ui.documentlist

import com.ixbevia.core.analytics.model.ElementStyle

/**
 * Changes how document items are displayed
 * @property asset Name of the asset
 * @property style The element style
 */
internal data class ChangeDocumentItemViewType(val asset: String, val style: ElementStyle) : DocumentListAction
