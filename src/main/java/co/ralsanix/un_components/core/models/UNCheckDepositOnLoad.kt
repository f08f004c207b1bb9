/*
 * Carries an optional account API response and an optional error list, each defaulting to null.
 */
package co.ralsanix.un_components.core.models

import co.ralsanix.un_components.common.models.account.UNAccount
import shared.ApiResponse

data class UNCheckDepositOnLoad (
    internal val accountResult: ApiResponse<UNAccount>? = null,
    internal val errors: ArrayList<Any>? = null
)
