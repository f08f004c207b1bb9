/*
 * Holds an untyped create-card API response and an error list, both nullable.
 */
package co.ralsanix.un_components.core.models

import shared.ApiResponse

data class UNCreateCardOnLoad (
    internal val createCardResult: ApiResponse<Any>? = null,
    internal val errors: ArrayList<Any>? = null
)
