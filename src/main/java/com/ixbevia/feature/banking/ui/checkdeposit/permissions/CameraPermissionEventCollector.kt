/*
 * Turns each PermissionsEffect collected from a flow into a side effect: opening the system
 * settings, closing the screen through a callback, or going back through the back-press
 * dispatcher. Only a failed settings launch feeds back into the event processor, followed by an
 * error banner.
 */
package com.ixbevia.feature.banking.ui.checkdeposit.permissions

import android.content.Context
import androidx.activity.OnBackPressedDispatcher
import com.ixbevia.core.ui.composable.common.banner.BannerViewManager
import com.ixbevia.core.ui.design.colors.ZbColor
import com.ixbevia.core.ui.utils.getSettingsIntent
import kotlinx.coroutines.flow.FlowCollector
import resources.IconResources
import resources.R

/**
 * Handles the effects emitted by the camera permission screen.
 */
internal class CameraPermissionEventCollector(
    private val context: Context,
    private val eventProcessor: (events: PermissionsEvent) -> Unit,
    private val bannerManager: BannerViewManager,
    private val onClosePressed: () -> Unit,
    private val backPressedDispatcher: OnBackPressedDispatcher?
) : FlowCollector<PermissionsEffect> {

    /**
     * ShowPermissionSettings is matched by type, while CloseScreen and NavigateBack are compared
     * by equality, so those two are matched only as those exact values.
     */
    override suspend fun emit(value: PermissionsEffect) {
        when (value) {
            is ShowPermissionSettings -> handleLaunchSettingsError()
            CloseScreen -> onClosePressed.invoke()
            // When no dispatcher was supplied, a back navigation effect is silently dropped.
            NavigateBack -> backPressedDispatcher?.onBackPressed()
        }
    }

    /**
     * Opens the system settings; if that fails, reports the error and shows an error banner.
     */
    private fun handleLaunchSettingsError() {
        try {
            val intent = getSettingsIntent(context)
            context.startActivity(intent, null)
        } catch (exception: Exception) {
            // The error is reported as an event first and the banner is shown after it, so both
            // happen even though the collector itself owns no state.
            eventProcessor.invoke(LaunchSettingsActivityError(exception))
            bannerManager.show(
                context.getString(R.string.banking_camera_permission_settings_error_banner_text),
                context.getString(R.string.banking_camera_permission_settings_error_banner_action_text),
                IconResources.email_line,
                ZbColor.energy30
            )
        }
    }
}
