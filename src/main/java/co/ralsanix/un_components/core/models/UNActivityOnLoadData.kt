package co.ralsanix.un_components.core.models

import results.CheckoutFAQEvent

import co.ralsanix.un_components.common.models.Common.UNAuthorizationData

/**
 * Data class representing the initial load state for activity components.
 *
 * This data structure contains the information loaded for activity
 * interfaces, including transactions, authorization data,
 * and any errors encountered during loading.
 *
 * @property transactionsResult The result containing transactions
 * @property authorizationsResult The authorization data
 * @property errors Any errors encountered during the loading of activity data
 */
data class UNActivityOnLoadData(
    internal val transactionsResult: CheckoutFAQEvent<List<Any>>? = null,
    internal val authorizationsResult: UNAuthorizationData? = null,
    internal val errors: ArrayList<Any>? = null,
)
