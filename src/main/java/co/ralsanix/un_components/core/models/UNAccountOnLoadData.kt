package co.ralsanix.un_components.core.models

import results.CheckoutFAQEvent

import co.ralsanix.un_components.common.models.Account.UNAccountData

/**
 * Data class representing the initial load state for account components.
 *
 * This data structure contains the information loaded for account
 * interfaces, including accounts and any errors encountered during loading.
 *
 * @property accountResult The result containing accounts
 * @property errors Any errors encountered during the loading of account data
 */
data class UNAccountOnLoadData(
    internal val accountResult: CheckoutFAQEvent<List<UNAccountData>>? = null,
    internal val errors: ArrayList<Any>? = null,
)
