package app.graphql.operations

import app.graphql.adapters.UpdateExpensesAdapter
import app.graphql.adapters.ExpenseInputsWriter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.zen.ZenExpenseUpdateResponse
import app.graphql.schema.MutationType
import app.graphql.schema.UpdateExpenseInput
import com.apollographql.apollo.api.CustomScalarAdapters

/**
 * <h3>GraphQL mutation representation</h3>
 * Mutation type: `UpdateExpenses`
 */
data class UpdateExpensesMutation(
  val inputs: List<UpdateExpenseInput>,
) : Mutation<UpdateExpensesMutation.Data> {
  override fun adapter(): Adapter<Data> = UpdateExpensesAdapter.obj()

  /**
   * Keep in step with query(). Both identify the same mutation.
   */
  override fun id(): String = "d4558059ef9a883477fba1a026927b6c6bb3775f92ae16fec12214e0150255a3"

  override fun document(): String = query()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Writes inputs through the variables adapter. Because inputs is a data-class property, two
    // mutations with equal lists compare equal.
    ExpenseInputsWriter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * Root selections start at "data", the key under which the response holds updateExpenses.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.mutationType)
    .selections(app.graphql.queries.UpdateExpensesMutation.rootSelections)
    .build()

  override fun name(): String = "UpdateExpenses"

  /**
   * Data class containing deserialised result data.
   */
  data class Data(
    val updateExpenses: UpdateExpenses,
  ) : Mutation.Data

  /**
   * Object type: `ExpenseUpdatesResponse`
   * 
   * Data class containing deserialised result data.
   */
  data class UpdateExpenses(
    val __typename: String,
    val zenExpenseUpdateResponse: ZenExpenseUpdateResponse,
  )

  /**
   * Query file contents:
   *
   * ```
   * mutation UpdateExpenses($inputs: [UpdateExpenseInput!]!) {
   *   updateExpenses(inputs: $inputs) {
   *     __typename
   *     ...ZenExpenseUpdateResponse
   *   }
   * }
   *
   * fragment ZenMoney on Money {
   *   amount
   *   currency
   *   formattedAmount
   * }
   *
   * fragment ZenExpenseVendor on ExpenseVendor {
   *   id
   *   name
   * }
   *
   * fragment ZenExpenseCategory on ExpenseCategory {
   *   id
   *   emoji
   *   name
   * }
   *
   * fragment ZenExpenseFinancialAccount on ExpenseFinancialAccount {
   *   name
   *   description
   * }
   *
   * fragment ZenExpenseTypeInfo on ExpenseTypeInfo {
   *   type
   *   label
   * }
   *
   * fragment ZenExpense on Expense {
   *   id
   *   businessEntityUuid
   *   value {
   *     __typename
   *     ...ZenMoney
   *   }
   *   vendor {
   *     __typename
   *     ...ZenExpenseVendor
   *   }
   *   category {
   *     __typename
   *     ...ZenExpenseCategory
   *   }
   *   financialAccount {
   *     __typename
   *     ...ZenExpenseFinancialAccount
   *   }
   *   salesTax {
   *     __typename
   *     ...ZenMoney
   *   }
   *   typeInfo {
   *     __typename
   *     ...ZenExpenseTypeInfo
   *   }
   *   suggestedTypeInfo {
   *     __typename
   *     ...ZenExpenseTypeInfo
   *   }
   *   status
   *   notes
   *   transactedAt
   *   __typename
   * }
   *
   * fragment ZenExpenseUpdateResponse on ExpenseUpdatesResponse {
   *   message
   *   expenses {
   *     __typename
   *     ...ZenExpense
   *     id
   *   }
   * }
   * ```
   */
  companion object {
    /**
     * ${'$'} puts a literal dollar sign into the text, so Kotlin does not read $inputs as a
     * template. Every spread in the document must have its definition here, or the document is
     * invalid. That includes nested spreads such as ZenMoney inside ZenExpense. Selecting id both
     * inside ZenExpense and directly under expenses is legal, because identical fields merge.
     */
    fun query(): String =
      "mutation UpdateExpenses(${'$'}inputs: [UpdateExpenseInput!]!) { updateExpenses(inputs: ${'$'}inputs) { __typename ...ZenExpenseUpdateResponse } }  fragment ZenMoney on Money { amount currency formattedAmount }  fragment ZenExpenseVendor on ExpenseVendor { id name }  fragment ZenExpenseCategory on ExpenseCategory { id emoji name }  fragment ZenExpenseFinancialAccount on ExpenseFinancialAccount { name description }  fragment ZenExpenseTypeInfo on ExpenseTypeInfo { type label }  fragment ZenExpense on Expense { id businessEntityUuid value { __typename ...ZenMoney } vendor { __typename ...ZenExpenseVendor } category { __typename ...ZenExpenseCategory } financialAccount { __typename ...ZenExpenseFinancialAccount } salesTax { __typename ...ZenMoney } typeInfo { __typename ...ZenExpenseTypeInfo } suggestedTypeInfo { __typename ...ZenExpenseTypeInfo } status notes transactedAt __typename }  fragment ZenExpenseUpdateResponse on ExpenseUpdatesResponse { message expenses { __typename ...ZenExpense id } }"
  }
}
