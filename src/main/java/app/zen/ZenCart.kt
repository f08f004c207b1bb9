/*
 * Holds a cart fragment: its uuid, an optional list of possibly null items that wrap CartItem, and
 * three totals, each pairing a __typename with CartPricing.
 */
package app.zen

import com.apollographql.apollo.api.Fragment

data class ZenCart(
  val uuid: String,
  val items: List<Item?>?,
  val totalPrice: TotalPrice,
  val totalFee: TotalFee,
  val totalServiceAmount: TotalServiceAmount
) : Fragment.Data {
  data class Item(
    val __typename: String,
    val zenCartItem: app.zen.CartItem
  )

  data class TotalPrice(
    val __typename: String,
    val zenCartPricing: CartPricing
  )

  data class TotalFee(
    val __typename: String,
    val zenCartPricing: CartPricing
  )

  data class TotalServiceAmount(
    val __typename: String,
    val zenCartPricing: CartPricing
  )
}
