/*
 * Sealed set of events handled by onEvent, whose when must cover each one.
 */
package com.ixbevia.feature.banking.ui.checkdeposit.permissions

sealed interface PermissionsEvent
