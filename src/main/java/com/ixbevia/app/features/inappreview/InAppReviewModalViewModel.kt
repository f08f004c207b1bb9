/*
 * Handles in-app review requests: on a ShowReviewModal event it checks a developer override and
 * the stored prompt state, logs the request source, then asks the Play review manager for review
 * info and launches the review flow from the given context. On success it stores the current time
 * as the last prompt time in AppState, and any failure is reported as InAppReviewFailedError.
 */
package com.ixbevia.app.features.inappreview

import app.analytics3.AppReviewEvents
import android.app.Activity
import android.content.Context
import androidx.lifecycle.viewModelScope
import appreview.InAppReviewEvent
import appreview.ShowReviewModal
import app.state.api.AppState
import com.google.android.play.core.ktx.launchReview
import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.ReviewManager
import com.ixbevia.core.errors.reporting.ErrorReporting
import com.ixbevia.core.errors.zb.app.InAppReviewFailedError
import com.ixbevia.core.tools.DeveloperTool
import app.devtools.DeveloperToolPredicate
import java.time.LocalDateTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.mvi.UdfViewModel
import app.rating.AppStateHandler
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class InAppReviewModalViewModel @Inject constructor(
    private val inAppReviewDataManager: AppStateHandler,
    private val appState: AppState,
    private val reviewManager: ReviewManager,
    private val errorReporting: ErrorReporting,
    private val inAppReviewAnalytics: AppReviewEvents,
    private val developerToolFlags: DeveloperToolPredicate,
) : UdfViewModel<Unit, InAppReviewEvent>() {
    private val reviewRequests: MutableStateFlow<Unit> = MutableStateFlow(Unit)

    override fun handleEvent(event: InAppReviewEvent) {
        when (event) {
            is ShowReviewModal -> if (shouldSkipReview()) {
                // Analytics fire only when a source was supplied; the modal still opens without
                // one.
                event.source?.let { inAppReviewAnalytics.appReviewRequested(it) }
                showInAppReviewModal(event.context)
            }
        }
    }

    // Both checks are always evaluated before combining the results
    private fun shouldSkipReview(): Boolean {
        // A true value from this developer tool lets the modal go ahead whatever the stored prompt
        // state says.
        val ignoreCoolDown = developerToolFlags.test(DeveloperTool.IgnoreInAppReviewCoolDown)
        val coolDownActive = inAppReviewDataManager.shouldShowPrompt()
        return ignoreCoolDown || coolDownActive
    }

    /**
     * Runs in viewModelScope, so the request is cancelled if the ViewModel is cleared before it
     * completes.
     */
    private fun showInAppReviewModal(context: Context) {
        viewModelScope.launch {
            val result = runCatching {
                val lastReviewInfo = reviewManager.requestReview()
                // The context must be an Activity; otherwise the cast throws inside runCatching
                // and is reported below instead of crashing.
                reviewManager.launchReview(context as Activity, lastReviewInfo)
            }

            // only update local cooldown timer if the launchReview call above was successful
            if (result.isSuccess) {
                appState.setLastPromptShownLoginTime(LocalDateTime.now())
            }

            // if requestReview or launchReview fail, log the error
            result.exceptionOrNull()?.let {
                errorReporting.recordException(InAppReviewFailedError(it))
            }
        }
    }
}
