/*
 * Sealed set of account events, so a `when` used as an expression over AccountEvent must cover all
 * three subclasses or add an else branch.
 */
package app.events

import co.ralsanix.un_components.common.models.account.UNAccount

sealed class AccountEvent {
    data class AccountChanged(val account: UNAccount) : AccountEvent() {
        override fun toString() = "AccountChanged(account=$account)"
    }

    data class LeftToSpendRequest(val account: UNAccount) : AccountEvent() {
        /**
         * Logs as RequestLeftToSpendDetails, not LeftToSpendRequest.
         */
        override fun toString() = "RequestLeftToSpendDetails(account=$account)"
    }

    data class AccountLoad(val onLoadResponse: Result<Any>) : AccountEvent() {
        override fun toString() = "OnLoad(onLoadResponse=$onLoadResponse)"
    }
}
