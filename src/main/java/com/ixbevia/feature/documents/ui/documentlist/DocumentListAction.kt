/*
 * Marker type for every user action on the document list.
 */
package com.ixbevia.feature.documents.ui.documentlist

/**
 * Sealed, so implementations must share this package and module.
 */
public sealed interface DocumentListAction
