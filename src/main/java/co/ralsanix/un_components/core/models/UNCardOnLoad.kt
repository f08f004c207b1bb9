/*
 * Holds an optional card API response and an optional error list, both defaulting to null.
 */
package co.ralsanix.un_components.core.models

import co.ralsanix.un_components.common.models.card.UNCard
import shared.ApiResponse

data class UNCardOnLoad (
    internal val cardResult: ApiResponse<UNCard>? = null,
    internal val errors: ArrayList<Any>? = null
)
