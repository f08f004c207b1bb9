/*
 * Holds the state of the single banner and updates it from BannerEvent values, exposed as a
 * StateFlow through getState. ShowBanner and ShowErrorBanner overwrite every displayed field, so
 * the newest request replaces any banner already showing. An error is first turned into a title
 * and message by RenderableErrorMessage and reported to the AlertDisplayer. A dismiss runs the
 * stored callback and then clears it.
 */
package com.ixbevia.core.ui.composable.common.banner

import app.analytics.AlertDisplayer
import com.ixbevia.core.errors.zb.network.graphql.InvalidVersionError
import com.ixbevia.core.errors.zb.network.graphql.MinVersionError
import app.error.RenderableErrorMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import app.mvi.UdfViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
internal class BannerViewModel @Inject constructor(
    private val tracker: AlertDisplayer
) : UdfViewModel<RootBannerViewState, BannerEvent>() {

    private val state =
        MutableStateFlow(
            RootBannerViewState()
        )

    fun getState(): StateFlow<RootBannerViewState> = state

    override fun onEvent(event: BannerEvent) {
        // This when needs no else branch because BannerEvent is sealed.
        when (event) {
            is ShowBanner -> {
                state.update {
                    it.copy(
                        visible = true,
                        title = event.title,
                        message = event.message,
                        icon = event.icon,
                        iconTint = event.iconTint,
                        onDismissAction = event.onDismissAction
                    )
                }
            }

            is ShowErrorBanner -> {
                // Version errors skip both the alert tracking and the state update, so any banner
                // already showing stays unchanged.
                if (event.error.shouldRender()) {
                    val renderableMessage =
                        RenderableErrorMessage.run { event.error.toRenderable(event.context.resources) }
                    // Every error that renders is tracked before the state changes.
                    tracker.showAlert(
                        alertType = renderableMessage.alertType,
                        alertText = renderableMessage.message,
                        alertTitle = renderableMessage.title
                    )

                    state.update {
                        it.copy(
                            visible = true,
                            title = renderableMessage.title,
                            message = renderableMessage.message,
                            icon = event.icon,
                            iconTint = event.iconTint,
                            onDismissAction = event.onDismissAction
                        )
                    }
                }
            }

            DismissBannerEvent -> {
                // The callback comes from the current value before it is cleared. Dismissing when
                // nothing is showing still calls whatever callback is stored, which after an
                // earlier dismiss is the empty one.
                with(state.value) {
                    onDismissAction()
                }
                state.update {
                    // Resetting to an empty callback stops a second dismiss from running the same
                    // action twice. Title, message and icon are left in place.
                    it.copy(visible = false, onDismissAction = {})
                }
            }
        }
    }

    companion object {

        // Version errors are not shown as banners
        private fun Throwable.shouldRender() =
            this !is InvalidVersionError &&
                this !is MinVersionError
    }
}
