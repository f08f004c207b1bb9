/*
 * Closed set of one-shot effects the instructions view model sends to its screen.
 */
package com.ixbevia.feature.banking.ui.checkdeposit.instructions

sealed interface InstructionEffect
