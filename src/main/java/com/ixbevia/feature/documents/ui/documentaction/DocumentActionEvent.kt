/*
 * Common sealed type for user actions the action menu view model handles.
 */
package com.ixbevia.feature.documents.ui.documentaction

internal sealed interface DocumentActionEvent
