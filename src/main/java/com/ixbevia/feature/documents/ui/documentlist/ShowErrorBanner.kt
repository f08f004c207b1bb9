package com.ixbevia.feature.documents.ui.documentlist

/**
 * Trigger error banner
 * @property error The error to show
 */
internal data class ShowErrorBanner(val error: Throwable) : DocumentListEffect
