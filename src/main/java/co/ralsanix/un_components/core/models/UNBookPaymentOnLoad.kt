/*
 * Holds a plain account list, not an ApiResponse, plus errors; both default to null.
 */
package co.ralsanix.un_components.core.models

import co.ralsanix.un_components.common.models.account.UNAccount

data class UNBookPaymentOnLoad internal constructor(
    internal val accountResult: List<UNAccount>? = null,
    internal val errors: ArrayList<Any>? = null,
)
