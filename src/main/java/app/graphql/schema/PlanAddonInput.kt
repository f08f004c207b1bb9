package app.graphql.schema
import com.apollographql.apollo.api.Optional

/**
 * metaData has no default, so every caller must supply a Optional value explicitly.
 */
data class PlanAddonInput(
    val servicePricingUuid: String,
    val metaData: Optional<Any?>
)
