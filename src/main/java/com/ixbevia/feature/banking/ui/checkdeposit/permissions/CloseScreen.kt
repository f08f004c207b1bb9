/*
 * Effect emitted after ClosePressed, asking the collector to close the screen.
 */
package com.ixbevia.feature.banking.ui.checkdeposit.permissions

data object CloseScreen : PermissionsEffect
