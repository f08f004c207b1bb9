/*
 * Document viewer event without fields, declared as a single data object.
 */
package com.ixbevia.feature.documents.ui.documentviewer

data object ScreenViewed : DocumentViewerEvent
