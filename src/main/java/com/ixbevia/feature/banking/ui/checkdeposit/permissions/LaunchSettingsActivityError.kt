/*
 * Event carrying the throwable from a failed settings launch, which goes to error reporting.
 */
package com.ixbevia.feature.banking.ui.checkdeposit.permissions

data class LaunchSettingsActivityError(
    val error: Throwable,
) : PermissionsEvent
