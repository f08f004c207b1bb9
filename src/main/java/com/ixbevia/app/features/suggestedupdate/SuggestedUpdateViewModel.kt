/*
 * Drives a suggested-update dialog: at construction it collects the repository's suggestion and
 * copies title, description and version into state with the dialog flag set. onEvent logs
 * analytics, records dismissals and edits state. showAgainOnDismiss, set by both button handlers,
 * makes a later prompt dismissal skip the repository, and isDismissTracked stops a second
 * dismissal log. One-off effects leave through a buffered channel.
 */
package com.ixbevia.app.features.suggestedupdate

import app.analytics3.SuggestedUpdateEvents
import androidx.lifecycle.viewModelScope
import com.ixbevia.core.resource.Resource
import com.ixbevia.core.tools.DeveloperTool
import com.ixbevia.core.ui.utils.IntentUtils
import app.devtools.DeveloperToolPredicate
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.mvi.UdfViewModel
import repository.SuggestedUpdateRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
internal class SuggestedUpdateViewModel @Inject constructor(
    private val repository: SuggestedUpdateRepository,
    private val analytics: SuggestedUpdateEvents,
    private val developerToolFlags: DeveloperToolPredicate
) : UdfViewModel<SuggestedUpdateViewState, SuggestedUpdateEvent>() {

    private val stateFlow = MutableStateFlow(SuggestedUpdateViewState())

    /**
     * Buffered, so trySend in onEvent can queue effects before the screen collects; receiveAsFlow
     * hands each effect to a single collector.
     */
    private val effectChannel: Channel<SuggestedUpdateEffect> = Channel(capacity = Channel.BUFFERED)

    val state: StateFlow<SuggestedUpdateViewState>
        get() = stateFlow

    val effects: Flow<SuggestedUpdateEffect> = effectChannel.receiveAsFlow()

    init {
        checkForSuggestedUpdates()
    }

    private fun checkForSuggestedUpdates() {
        // Read once before launch, so the flag stays fixed for this whole collection.
        val shouldOverrideConstraints = developerToolFlags.test(DeveloperTool.IgnoreSuggestedUpdateCoolDown)
        viewModelScope.launch {
            repository.fetchSuggestedUpdate(shouldOverrideConstraints).collect { resource ->
                if (resource is Resource.Success) {
                    resource.data?.let { suggestedUpdate ->
                        stateFlow.update { viewState ->
                            viewState.copy(
                                toggleSuggestedUpdateDialog = true,
                                title = suggestedUpdate.title,
                                description = suggestedUpdate.description,
                                suggestedVersion = suggestedUpdate.version,
                            )
                        }
                    }
                }
            }
        }
    }

    private fun markDismissTracked() {
        stateFlow.update { it.copy(isDismissTracked = true) }
    }

    private fun hideDialog() {
        // Only sets showAgainOnDismiss; the dialog flag is cleared later by the
        // DismissSuggestedVersionPrompt branch.
        stateFlow.update { it.copy(showAgainOnDismiss = true) }
    }

    override fun onEvent(event: SuggestedUpdateEvent) {
        when (event) {
            SuggestedUpdatePromptDisplayed -> analytics.updatePromptShown()
            DismissSuggestedVersionPrompt -> {
                // Example: after RemindMeLaterClicked, showAgainOnDismiss is true, so the
                // repository call and dismissal log are skipped; a plain dismissal passes true and
                // logs unless DismissClicked already set isDismissTracked.
                if (!(stateFlow.value.showAgainOnDismiss)) {
                    repository.dismissSuggestedUpdate(stateFlow.value.suggestedVersion.orEmpty(), true)
                    if (!stateFlow.value.isDismissTracked) {
                        analytics.updateDismissed()
                    }
                }
                stateFlow.update { it.copy(toggleSuggestedUpdateDialog = false) }
            }

            is RemindMeLaterClicked -> {
                analytics.updateButtonPressed(event.buttonText)
                hideDialog()
                // Passes false, unlike the plain-dismissal branch, which passes true.
                repository.dismissSuggestedUpdate(stateFlow.value.suggestedVersion.orEmpty(), false)
            }

            is DismissClicked -> {
                // Only flags tracking and logs; the repository call and dialog flag are left to
                // the DismissSuggestedVersionPrompt branch.
                markDismissTracked()
                analytics.updateLaterPressed(event.buttonText)
            }

            is UpdateNowClicked -> {
                analytics.updateInstallPressed(event.buttonText)
                // Set before building the Intent, so a prompt dismissal after a failed build still
                // skips the repository.
                hideDialog()
                // TODO: Should we log any of these exceptions?
                try {
                    val intent = IntentUtils.createIntent(event.context, event.intent)
                    effectChannel.trySend(PromptIntent(intent))
                } catch (error: Throwable) {
                    // Catches any Throwable from createIntent, turning it into a ShowErrorBanner
                    // effect instead of escaping onEvent.
                    effectChannel.trySend(ShowErrorBanner(error = error))
                }
            }
        }
    }
}
