/*
 * Sealed marker type for the events the check-deposit view model handles.
 */
package com.ixbevia.feature.banking.ui.checkdeposit

sealed interface CheckDepositEvent
