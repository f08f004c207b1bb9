/*
 * Carries an account list wrapped in ApiResponse, plus collected errors; both default to null when
 * absent.
 */
package co.ralsanix.un_components.core.models

import co.ralsanix.un_components.common.models.account.UNAccount
import network.ApiResponse

data class UNAccountOnLoad internal constructor(
    internal val accountResult: ApiResponse<List<UNAccount>>? = null,
    internal val errors: ArrayList<Any>? = null,
)
