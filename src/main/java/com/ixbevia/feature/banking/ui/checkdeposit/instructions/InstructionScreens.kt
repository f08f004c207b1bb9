/*
 * Pager page indices for the two instruction pages, endorse first.
 */
package com.ixbevia.feature.banking.ui.checkdeposit.instructions

internal enum class InstructionScreens(val value: Int) {
    ENDORSE(value = 0),
    DEPOSIT(value = 1),
}
