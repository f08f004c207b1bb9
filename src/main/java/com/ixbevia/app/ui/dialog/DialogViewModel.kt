/*
 * Turns dialog events into a nullable dialog state that the UI observes, where null means no
 * dialog is shown. An ErrorReceived event reports its title and message to the message sink and
 * then sets an error dialog. A confirm tap or a dismiss request clears the state.
 */
package com.ixbevia.app.ui.dialog

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.annotation.StringRes
import com.ixbevia.core.errors.zb.thirdParty.googleServices.GoogleServicesError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.messages.MessageSink
import app.mvi.UdfViewModel
import resources.StringResources

@HiltViewModel
class DialogViewModel @Inject constructor(
    private val analytics: MessageSink,
) : UdfViewModel<DialogState, DialogEvent>() {
    /**
     * Starts as null, so nothing is shown before the first error arrives.
     */
    private val mutableState = MutableStateFlow<DialogState?>(null)

    val state: StateFlow<DialogState?>
        get() = mutableState

    override fun onEvent(event: DialogEvent) {
        when (event) {
            is ErrorReceived -> handleError(event)
            // Confirming and dismissing both end in the same null state.
            ConfirmButtonTapped -> dismissDialog()
            DismissRequested -> hideDialog()
        }
    }

    private fun dismissDialog() {
        hideDialog()
    }

    private fun hideDialog() {
        mutableState.value = null
    }

    private fun handleError(event: ErrorReceived) {
        val throwable = event.throwable
        // A GoogleServicesError goes to showWarning and may get its own dialog, while any other
        // throwable goes to showMessage and always gets the generic dialog.
        when (throwable) {
            is GoogleServicesError -> {
                analytics.showWarning(event.title, event.message)
                showGoogleServicesError(throwable)
            }

            else -> {
                analytics.showMessage(event.title, event.message)
                showGenericError(throwable)
            }
        }
    }

    private fun showGenericError(error: Throwable) {
        mutableState.value = ErrorDialog(
            error = error,
            confirmButtonTextResId = error.confirmButtonTextResId(),
        )
    }

    // Falls back to the generic dialog when Google Services offers no dialog of its own.
    private fun showGoogleServicesError(error: GoogleServicesError) {
        if (error.errorDialogProvider != null) {
            mutableState.value = CustomDialog(error.errorDialogProvider!!)
        } else {
            showGenericError(error)
        }
    }

    companion object {
        /**
         * The when has only an else branch, so every throwable maps to
         * StringResources.confirmButtonText.
         */
        @StringRes
        private fun Throwable.confirmButtonTextResId(): Int = when (this) {
            else -> StringResources.confirmButtonText
        }
    }
}
