/*
 * Marker type for one-off outcomes the viewer view model sends to the screen, such as a modal
 * route or an error banner.
 */
package com.ixbevia.feature.documents.ui.documentviewer

sealed interface DocumentViewerEffect
