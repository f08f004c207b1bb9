package app.graphql.operations

import app.graphql.adapters.PurchaseCartDataAdapter
import app.graphql.adapters.RegisterDeviceInputAdapter
import app.graphql.fragments.PurchaseCartResponseFragment
import app.graphql.queries.PurchaseCartSelections
import app.graphql.schema.MutationType
import app.graphql.schema.PurchaseCartInput
import java.io.IOException
import app.graphql.C_2
import app.graphql.S_2
import app.graphql.a_2
import app.graphql.d
import app.graphql.t_2
import r3.d_2

/**
 * Being a data class, mutations with equal input compare equal.
 */
data class PurchaseCartMutation(
  val input: PurchaseCartInput
) : S_2<PurchaseCartMutation.Data> {
  // Object adapter that reads the response data
  override fun a(): a_2<Data> = PurchaseCartDataAdapter.d()

  // Operation id
  override fun b(): kotlin.String = "9bf6dedae4d6b3babf2dbb2ec1c1d7b46430811cca7bf31bdc32ec82dd1f3ff2"

  // Operation document
  override fun c(): kotlin.String = DOCUMENT

  // Writes the operation variables
  @Throws(IOException::class)
  override fun d(writer: d_2, customScalarAdapters: C_2, withDefaultValues: Boolean) {
    // This must supply the single $input variable that DOCUMENT declares as non-null.
    RegisterDeviceInputAdapter.write(writer, this, customScalarAdapters, withDefaultValues)
  }

  // Root "data" field with its selections
  override fun e(): t_2 =
      t_2.a_2("data", MutationType.type).e(PurchaseCartSelections.selections).c()

  // Operation name
  override fun f(): kotlin.String = "PurchaseCart"

  companion object {
    /**
     * ZenPurchaseCartResponse spreads ZenPurchaseResponse on order, so both fragment definitions
     * must stay in this string.
     */
    val DOCUMENT: kotlin.String
      get() = """mutation PurchaseCart(${'\u0024'}input: PurchaseCartInput!) { purchaseCart(input: ${'\u0024'}input) { __typename ...ZenPurchaseCartResponse } }  fragment ZenPurchaseResponse on ConvertCartResponse { orderUuid title message }  fragment ZenPurchaseCartResponse on PurchaseCartResponse { accountUuid order { __typename ...ZenPurchaseResponse } }"""
  }

  data class Data(
    val purchaseCart: PurchaseCart
  ) : S_2.a_2

  /**
   * __typename sits beside the fragment because the document requests it.
   */
  data class PurchaseCart(
    val __typename: kotlin.String,
    val zenPurchaseCartResponse: PurchaseCartResponseFragment
  )
}
