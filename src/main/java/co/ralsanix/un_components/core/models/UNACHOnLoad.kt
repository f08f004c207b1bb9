/*
 * Bundles a counterparty response, a plain account list and collected errors; every field defaults
 * to null.
 */
package co.ralsanix.un_components.core.models

import co.ralsanix.un_components.common.models.account.UNAccount
import network.ApiResponse

/**
 * The internal constructor and fields keep creating and reading these values inside the same
 * module.
 */
data class UNACHOnLoad internal constructor(
    internal val counterpartyResult: ApiResponse<List<Any>>? = null,
    internal val accountResult: List<UNAccount>? = null,
    internal val errors: ArrayList<Any>? = null,
)
