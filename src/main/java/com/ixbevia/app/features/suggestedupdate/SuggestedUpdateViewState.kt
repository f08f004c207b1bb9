/*
 * Dialog state with hidden, empty defaults; the view model replaces it via copy inside update.
 */
package com.ixbevia.app.features.suggestedupdate

data class SuggestedUpdateViewState(
    val toggleSuggestedUpdateDialog: Boolean = false,
    val title: String = "",
    val description: String = "",
    val suggestedVersion: String? = null,
    val showAgainOnDismiss: Boolean = false,
    val isDismissTracked: Boolean = false,
)
