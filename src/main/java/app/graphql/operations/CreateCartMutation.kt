/*
 * Describes the CreateCart GraphQL mutation, which sends one CartWithItemsInput and reads back the
 * created cart. CreateCartVariablesAdapter writes the input, and CreateCartFieldAdapter parses the
 * reply into Data. rootField() places the root on MutationType.mutationType, using the selections
 * from CreateCartWithItemsMutation. The result nests as Data, then CreateCartWithItems, then the
 * ZenCart fragment data.
 */
package app.graphql.operations

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.CompiledField
import app.graphql.adapters.CreateCartFieldAdapter
import app.graphql.adapters.CreateCartVariablesAdapter
import app.graphql.queries.CreateCartWithItemsMutation
import app.graphql.schema.CartWithItemsInput
import app.graphql.schema.MutationType
import app.zen.ZenCart
import java.io.IOException
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

data class CreateCartMutation(
  val input: CartWithItemsInput,
) : Mutation<CreateCartMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    CreateCartVariablesAdapter.writeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = CreateCartFieldAdapter.obj()

  // Root "data" field of the operation, typed on the schema's mutation type.
  override fun rootField(): CompiledField =
      CompiledField.Builder("data",
          MutationType.mutationType).selections(CreateCartWithItemsMutation.selections).build()

  data class Data(
    val createCartWithItems: CreateCartWithItems,
  ) : Mutation.Data

  /**
   * zenCart carries the ZenCart fragment: the cart uuid, its items with their servicePricingUuid,
   * and three CartPricing totals.
   */
  data class CreateCartWithItems(
    val __typename: String,
    val zenCart: ZenCart,
  )

  companion object {
    /**
     * Returned by id() as it stands; nothing in this class checks it against OPERATION_DOCUMENT.
     */
    val OPERATION_ID: String =
        "6957f239be7d0004223bc14388e50d928d2bfc8b08c1d173d659d159ed246b04"

    val OPERATION_NAME: String = "CreateCart"

    /**
     * In ZenCart, totalPrice, totalFee and totalServiceAmount all reuse ZenCartPricing, so each
     * exposes only dueToday as a ZenMoney amount, currency and formattedAmount. Adding a field to
     * that fragment adds it to all three totals at once.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation CreateCart(\$input: CartWithItemsInput!) { createCartWithItems(input: \$input) { __typename ...ZenCart } }  fragment ZenCartItem on CartItem { uuid servicePricingUuid }  fragment ZenMoney on Money { amount currency formattedAmount }  fragment ZenCartPricing on CartPricing { dueToday { __typename ...ZenMoney } }  fragment ZenCart on Cart { uuid items { __typename ...ZenCartItem } totalPrice { __typename ...ZenCartPricing } totalFee { __typename ...ZenCartPricing } totalServiceAmount { __typename ...ZenCartPricing } }"
  }
}
