/*
 * Sealed set of one-shot effects the view model sends through its channel.
 */
package com.ixbevia.feature.banking.ui.checkdeposit.permissions

sealed interface PermissionsEffect
