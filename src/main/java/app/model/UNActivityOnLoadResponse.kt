/*
 * Holds optional transaction and authorization lists; both default to null.
 */
package app.model

import co.ralsanix.un_components.common.models.common.transaction.UNTransaction

data class UNActivityOnLoadResponse(
    val transactionsResult: List<UNTransaction>? = null,
    val authorizationsResult: List<Any>? = null
)
