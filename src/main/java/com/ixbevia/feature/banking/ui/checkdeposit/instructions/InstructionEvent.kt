/*
 * Closed set of events the instructions view model handles in onEvent.
 */
package com.ixbevia.feature.banking.ui.checkdeposit.instructions

sealed interface InstructionEvent
