/*
 * Effect emitted after BackPressed, asking the collector to navigate back.
 */
package com.ixbevia.feature.banking.ui.checkdeposit.permissions

data object NavigateBack : PermissionsEffect
