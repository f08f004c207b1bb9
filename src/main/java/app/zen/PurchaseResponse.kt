package app.zen

import com.apollographql.apollo.api.Fragment

data class PurchaseResponse(  val orderUuid: String,
                              val title: String,
                              val message: String
) : Fragment.Data {
  /**
   * Custom toString that prints all three fields under the ZenPurchaseResponse label.
   */
  override fun toString(): String =
    "ZenPurchaseResponse(orderUuid=$orderUuid, title=$title, message=$message)"
}
