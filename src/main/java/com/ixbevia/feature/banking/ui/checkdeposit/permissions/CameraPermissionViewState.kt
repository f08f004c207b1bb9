/*
 * A single view state object with no fields, so it never changes.
 */
package com.ixbevia.feature.banking.ui.checkdeposit.permissions

data object CameraPermissionViewState
