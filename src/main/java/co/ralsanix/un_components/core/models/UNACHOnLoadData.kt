package co.ralsanix.un_components.core.models

import results.CheckoutFAQEvent

import co.ralsanix.un_components.common.models.Account.UNAccountData

/**
 * Data class representing the initial load state for ACH payment components.
 *
 * This data structure contains the information loaded for the ACH payment
 * interface, including counterparty information, account details,
 * and any errors encountered during loading.
 *
 * @property counterpartyResult The result containing counterparties
 * @property accountResult The list of accounts
 * @property errors Any errors encountered during the loading of ACH data
 */
data class UNACHOnLoadData(
    internal val counterpartyResult: CheckoutFAQEvent<List<Any>>? = null,
    internal val accountResult: List<UNAccountData>? = null,
    internal val errors: ArrayList<Any>? = null,
)
