/*
 * Effect emitted after ChangePermissionsPressed, asking the collector to open permission settings.
 */
package com.ixbevia.feature.banking.ui.checkdeposit.permissions

data object ShowPermissionSettings : PermissionsEffect
