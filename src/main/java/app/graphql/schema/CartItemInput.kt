package app.graphql.schema
import com.apollographql.apollo.api.Optional

/**
 * planAddons defaults to Optional.Absent; both the list and its entries may be null.
 */
public data class CartItemInput(
  public val servicePricingUuid: String,
  public val jurisdictionState: String,
  public val planAddons: Optional<List<PlanAddonInput?>?> = Optional.Absent
)
