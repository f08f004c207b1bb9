package app.zen

/**
 * Pricing for cart items
 */
data class CartPricing(
  val dueToday: DueToday
) : app.graphql.N_2.a_2 {
  /**
   * Output uses ZenCartPricing, not the class name.
   */
  override fun toString(): String = "ZenCartPricing(dueToday=$dueToday)"

  data class DueToday(
    val __typename: String,
    val zenMoney: Money
  )
}
