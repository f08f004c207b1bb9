/*
 * Bundles an optional account API response and an optional untyped error list, both
 * module-internal and null by default.
 */
package co.ralsanix.un_components.core.models

import co.ralsanix.un_components.common.models.account.UNAccount
import api.ApiResponse

class UNProgramDetailsModels(
    internal val accountResult: ApiResponse<UNAccount>? = null,
    internal val errors: ArrayList<Any>? = null
)
