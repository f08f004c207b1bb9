/*
 * Immutable effect that asks the UI to close the action menu, optionally carrying a failure cause.
 */
package com.ixbevia.feature.documents.ui.documentaction

internal data class CloseActionMenu(
    val cause: Throwable? = null,
) : DocumentActionEffect
