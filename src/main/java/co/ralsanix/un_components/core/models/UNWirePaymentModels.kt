/*
 * Holds an optional account list and an optional error list, both null unless set.
 */
package co.ralsanix.un_components.core.models

import co.ralsanix.un_components.common.models.account.UNAccount

data class UNWirePaymentModels(
    internal val accountResult: List<UNAccount>? = null,
    internal val errors: ArrayList<Any>? = null
)
