/*
 * Fragment result of a cart purchase: an account uuid plus an Order, which OrderAdapter reads in
 * two passes.
 */
package app.zen

import com.apollographql.apollo.api.Fragment

data class ZenPurchaseCartResponse(
        val accountUuid: String,
        val order: Order,
) : Fragment.Data {

    data class Order(
            val __typename: String,
            val zenPurchaseResponse: PurchaseResponse,
    )

}
