/*
 * Event asking to start over, carrying the deposit's id and type.
 */
package com.ixbevia.feature.banking.ui.checkdeposit

data class OnRestartRequest(val depositId: String, val depositType: String) : CheckDepositEvent
