/*
 * Defines the Apollo query that fetches one expense by its integer id. The instance carries the
 * variable, and serializeVariables hands it to ExpenseVariablesWriter. ExpenseFieldAdapter,
 * wrapped by obj(), reads the reply into Data. name, document and id describe the operation to the
 * client, and rootField supplies the compiled selection tree from the same-named object in
 * app.graphql.queries.
 */
package app.graphql.operations

import app.graphql.adapters.ExpenseFieldAdapter
import app.graphql.adapters.ExpenseVariablesWriter
import app.graphql.schema.QueryDefinitions
import app.zen.ZenExpense
import java.io.IOException
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

/**
 * As a data class, two queries with the same expenseId are equal and hash alike. expenseId fills
 * the non-null \$expenseId: Int! variable, so it is always required.
 */
data class ExpenseQuery(
  val expenseId: Int
) : Query<ExpenseQuery.Data> {
  data class Data(
    val expense: Expense
  ) : Query.Data

  data class Expense(
    val __typename: String,
    val id: Int,
    val zenExpense: ZenExpense
  )

  override fun name(): String = "Expense"

  override fun document(): String = DOCUMENT

  override fun id(): String = ID

  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    ExpenseVariablesWriter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ExpenseFieldAdapter.obj()

  /**
   * The selections are fully qualified because, inside this class, the simple name ExpenseQuery
   * resolves to the class itself rather than to the app.graphql.queries object.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data",
      QueryDefinitions.operationType).selections(app.graphql.queries.ExpenseQuery.selections).build()

  companion object {
    // id() returns this constant, which Apollo can send to identify the operation instead of its
    // full text.
    const val ID: String = "697eba4bbe562adb473f2bbf8995d6624386eed1952f2d0cb11b4e8cf9234c4e"

    // The fragments after the query must stay in this string, because GraphQL rejects a spread
    // such as ...ZenExpense, or the ZenMoney and vendor spreads nested in it, when its fragment is
    // not defined in the same document. The backslashes stop Kotlin from interpolating the
    // variable names.
    val DOCUMENT: String
      get() = "query Expense(\$expenseId: Int!) { expense(id: \$expenseId) { __typename ...ZenExpense id } }  fragment ZenMoney on Money { amount currency formattedAmount }  fragment ZenExpenseVendor on ExpenseVendor { id name }  fragment ZenExpenseCategory on ExpenseCategory { id emoji name }  fragment ZenExpenseFinancialAccount on ExpenseFinancialAccount { name description }  fragment ZenExpenseTypeInfo on ExpenseTypeInfo { type label }  fragment ZenExpense on Expense { id businessEntityUuid value { __typename ...ZenMoney } vendor { __typename ...ZenExpenseVendor } category { __typename ...ZenExpenseCategory } financialAccount { __typename ...ZenExpenseFinancialAccount } salesTax { __typename ...ZenMoney } typeInfo { __typename ...ZenExpenseTypeInfo } suggestedTypeInfo { __typename ...ZenExpenseTypeInfo } status notes transactedAt __typename }"
  }
}
