/*
 * Event value carrying one label string, delivered as a DocumentActionEvent.
 */
package com.ixbevia.feature.documents.ui.documentaction

data class OnBookmarkActionClicked(val label: String) : DocumentActionEvent
