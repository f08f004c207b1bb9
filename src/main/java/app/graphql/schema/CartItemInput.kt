package app.graphql.schema

import app.graphql.Y_2

/**
 * planAddons defaults to Y_2.a_2.b; both the list and its entries may be null.
 */
public data class CartItemInput(
  public val servicePricingUuid: String,
  public val jurisdictionState: String,
  public val planAddons: Y_2<List<PlanAddonInput?>?> = Y_2.a_2.b
)
