package app.graphql.schema

import app.graphql.Y_2

/**
 * metaData has no default, so every caller must supply a Y_2 value explicitly.
 */
data class PlanAddonInput(
    val servicePricingUuid: String,
    val metaData: Y_2<Any?>
)
