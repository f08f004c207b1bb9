/*
 * Pairs two optional result lists, untyped counterparties and UNAccount accounts, both null unless
 * given.
 */
package payments.ach

import co.ralsanix.un_components.common.models.account.UNAccount

data class UNACHDebitOnLoadResponse(
    val counterpartyResult: List<Any>? = null,
    val accountsResult: List<UNAccount>? = null
)
