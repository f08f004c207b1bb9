/*
 * Holds the amount due today for a cart, pairing a __typename with its money value.
 */
package app.zen
import com.apollographql.apollo.api.Fragment

/**
 * Pricing for cart items
 */
data class CartPricing(
  val dueToday: DueToday
) : Fragment.Data {
  override fun toString(): String = "ZenCartPricing(dueToday=$dueToday)"

  data class DueToday(
    val __typename: String,
    val zenMoney: Money
  )
}
