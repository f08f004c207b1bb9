/*
 * Defines the PurchaseCart GraphQL mutation for Apollo Kotlin. It sends one PurchaseCartInput as
 * $input, written through the adapter in serializeVariables. The reply is read through the
 * response adapter into Data. Data holds the purchaseCart field, with its __typename and a
 * ZenPurchaseCartResponse fragment model that carries accountUuid and the order selection.
 */
package app.graphql.operations

import app.graphql.adapters.PurchaseCartDataAdapter
import app.graphql.adapters.RegisterDeviceInputAdapter
import app.zen.ZenPurchaseCartResponse
import app.graphql.queries.PurchaseCartSelections
import app.graphql.schema.MutationType
import app.graphql.schema.PurchaseCartInput
import java.io.IOException
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

data class PurchaseCartMutation(
  val input: PurchaseCartInput
) : Mutation<PurchaseCartMutation.Data> {
  // Object adapter that reads the response data
  override fun adapter(): Adapter<Data> = PurchaseCartDataAdapter.obj()

  // Operation id
  override fun id(): kotlin.String = "9bf6dedae4d6b3babf2dbb2ec1c1d7b46430811cca7bf31bdc32ec82dd1f3ff2"

  // Operation document
  override fun document(): kotlin.String = DOCUMENT

  // Writes the operation variables
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // Passes this mutation to the adapter, which must write input under the name $input, as
    // DOCUMENT declares.
    RegisterDeviceInputAdapter.write(writer, this, customScalarAdapters, withDefaultValues)
  }

  // Root "data" field with its selections
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", MutationType.mutationType).selections(PurchaseCartSelections.selections).build()

  // Operation name
  override fun name(): kotlin.String = "PurchaseCart"

  companion object {
    /**
     * ZenPurchaseResponse has the type condition ConvertCartResponse and is spread inside order.
     * Its fields are selected only when order's runtime type matches that condition.
     */
    val DOCUMENT: kotlin.String
      get() = """mutation PurchaseCart(${'\u0024'}input: PurchaseCartInput!) { purchaseCart(input: ${'\u0024'}input) { __typename ...ZenPurchaseCartResponse } }  fragment ZenPurchaseResponse on ConvertCartResponse { orderUuid title message }  fragment ZenPurchaseCartResponse on PurchaseCartResponse { accountUuid order { __typename ...ZenPurchaseResponse } }"""
  }

  data class Data(
    val purchaseCart: PurchaseCart
  ) : Mutation.Data

  /**
   * Pairs the __typename selected on purchaseCart with the fields parsed from the
   * ZenPurchaseCartResponse fragment.
   */
  data class PurchaseCart(
    val __typename: kotlin.String,
    val zenPurchaseCartResponse: ZenPurchaseCartResponse
  )
}
