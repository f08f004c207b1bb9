/*
 * DocumentActionEvent holding a label, shaped like the bookmark and info click events.
 */
package com.ixbevia.feature.documents.ui.documentaction

data class OnShareActionClicked(val label: String) : DocumentActionEvent
