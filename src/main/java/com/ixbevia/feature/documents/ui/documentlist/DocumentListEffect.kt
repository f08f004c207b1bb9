package com.ixbevia.feature.documents.ui.documentlist

/**
 * Effects for the document list screen to handle
 */
public sealed interface DocumentListEffect
