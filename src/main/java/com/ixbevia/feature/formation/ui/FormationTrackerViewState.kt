/*
 * Immutable snapshot of the formation tracker screen, replaced through copy by the view model.
 */
package com.ixbevia.feature.formation.ui

import android.net.Uri

data class FormationTrackerViewState(
    val isLoading: Boolean = false,
    val isPullToRefresh: Boolean = false,
    val currentStep: Int,
    val totalSteps: Int,
    val cardType: FormationCardState = FormationCardState.UnsupportedCard,
    val items: List<FormationTrackerListItemViewState> = emptyList(),
    val exception: Throwable? = null,
    val showNotificationDialog: Boolean = false,
    val finishFormationUrl: Uri? = null,

    /**
     * True by default; false when no formation timeline is returned
     */
    val isFormationSupported: Boolean = true,
) {

    /**
     * Content shows only when nothing is loading, no error is stored and formation is supported;
     * any one of these failing hides it.
     */
    val isContentVisible: Boolean
        get() = when {
            isLoading -> false
            exception != null -> false
            isFormationSupported.not() -> false
            else -> true
        }

    companion object
}
