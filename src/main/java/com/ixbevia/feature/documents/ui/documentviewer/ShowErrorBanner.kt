/*
 * A document viewer effect that carries the error to show in a banner.
 */
package com.ixbevia.feature.documents.ui.documentviewer

data class ShowErrorBanner(val error: Throwable) : DocumentViewerEffect
