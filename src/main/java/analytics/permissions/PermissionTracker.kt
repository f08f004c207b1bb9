/*
 * Reports app permission changes and device passcode state to Avo in response to passcode events.
 * showPassCodeSetup compares the live permission status read from the Application with the
 * permissions saved in AppState, saves each changed value back and tracks it with its old value.
 * onPassCodeToggled sets a flag that onDevicePassCodeChanged and onPassCodeCancelled check first;
 * they send events only while that flag is false.
 */
package analytics.permissions

import android.app.Application
import app.analytics.PassCodeListener
import app.state.api.AppState
import com.ixbevia.core.analytics.Avo
import com.ixbevia.core.analytics.model.PermissionType
import com.ixbevia.core.utils.getPermissionStatus

class PermissionTracker(
    private val avo: Avo,
    private val appState: AppState,
    private val application: Application
) : PassCodeListener {

    /**
     * Set only by onPassCodeToggled; while true, device-permission and app-closed events are
     * skipped.
     */
    private var enabled = false

    /**
     * Keeps the keys whose granted flag equals arePermissionsGranted and maps each to its
     * PermissionType value, e.g. {a=true, b=false} with false yields only b's value.
     */
    private fun permissionNames(
        appPermissions: Map<String, Boolean>,
        arePermissionsGranted: Boolean
    ): List<String> = appPermissions.filterValues { it == arePermissionsGranted }
        .keys
        .map { PermissionType.fromPermission(it).value }

    override fun showPassCodeSetup() {
        val internalPermissions = application.getPermissionStatus()
        val savedPermissions = appState.getAppPermissions()
        // A null or empty saved map means nothing to compare against, so no updates are saved or
        // tracked.
        if (internalPermissions != savedPermissions && !savedPermissions.isNullOrEmpty()) {
            val updatedPermissions =
                (internalPermissions.keys + savedPermissions.keys).associateWith {
                    // Pairs each key from either map as (saved, live); a side is null when that
                    // map lacks the key.
                    savedPermissions[it] to internalPermissions[it]
                }.filter { it.value.second != null && it.value.first != null && it.value.first != it.value.second }
                    .mapValues {
                        appState.setAppPermission(
                            appPermission = it.key,
                            isGranted = it.value.second!!
                        )
                        it.value.first!! to it.value.second!!
                    }

            updatedPermissions.forEach {
                val permissionType = it.key?.let { key ->
                    PermissionType.fromPermission(key)
                }

                avo.trackPermissionUpdated(
                    permissionType = permissionType?.value ?: "",
                    permissionValue = it.value.second.toString(),
                    previousPermissionValue = it.value.first.toString()
                )
            }
        }
    }

    override fun onDevicePassCodeChanged(devicePassCodeEnabled: Boolean) {
        if (!isTrackingEnabled()) {
            with(application.getPermissionStatus()) {
                avo.trackDevicePermissions(
                    null,
                    devicePasscodeEnabled = devicePassCodeEnabled.toString(),
                    permissionsGranted = permissionNames(this, true),
                    permissionsDenied = permissionNames(this, false),
                    permissionsNotDetermined = listOf()
                )
            }
        }
    }

    override fun onPassCodeToggled(value: Boolean) {
        enabled = value
    }

    override fun onPassCodeCancelled() {
        if (!isTrackingEnabled()) avo.trackAppClosed(dynamicProperties = null)
    }

    fun isTrackingEnabled() = enabled
}
