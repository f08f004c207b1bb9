/*
 * Pairs transaction and authorization responses with an error list; each defaults to null, so a
 * part that was not loaded stays null.
 */
package co.ralsanix.un_components.core.models

import co.ralsanix.un_components.common.models.common.transaction.UNTransaction
import network.ApiResponse

data class UNActivityOnLoad internal constructor(
    internal val transactionsResult: ApiResponse<List<UNTransaction>>? = null,
    internal val authorizationsResult: ApiResponse<List<Any>>? = null,
    internal val errors: ArrayList<Any>? = null,
)
