/*
 * Declares a single-method functional interface, so a lambda can implement onCompleted.
 */
package com.ixbevia.feature.banking.ui.checkdeposit

fun interface CheckDepositListener {

    fun onCompleted()
}
