package co.ralsanix.un_components.core.models

import results.CheckoutFAQEvent

import co.ralsanix.un_components.common.models.Account.UNAccountData

/**
 * Data class representing the initial load state for check deposit components.
 *
 * This data structure contains the information loaded for the
 * check deposit interface, including account data and any errors
 * encountered during loading.
 *
 * @property accountResult The result containing account data
 * @property errors Any errors encountered during the loading of check deposit data
 */
data class UNCheckDepositOnLoadData(
    internal val accountResult: CheckoutFAQEvent<UNAccountData>? = null,
    internal val errors: ArrayList<Any>? = null,
)
