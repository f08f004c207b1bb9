package app.graphql.operations

import app.graphql.adapters.ExpenseFieldAdapter
import app.graphql.adapters.ExpenseVariablesWriter
import app.graphql.schema.QueryDefinitions
import app.graphql.selections.ExpenseQuerySelections
import app.zen.ZenExpense
import java.io.IOException
import app.graphql.C_2
import app.graphql.b0_2
import app.graphql.t_2
import r3.d_2

/**
 * Looks up a single expense by expenseId. The nested Expense keeps __typename and id beside the
 * ZenExpense fields, as the document selects them.
 */
data class ExpenseQuery(
  val expenseId: Int
) : b0_2<ExpenseQuery.Data> {
  data class Data(
    val expense: Expense
  ) : b0_2.a_2

  data class Expense(
    val __typename: String,
    val id: Int,
    val zenExpense: ZenExpense
  )

  /**
   * Matches the operation name after "query" in DOCUMENT.
   */
  override fun f(): String = "Expense"

  override fun c(): String = DOCUMENT

  override fun b(): String = ID

  /**
   * Declared so Java callers see that writing variables can throw IOException.
   */
  @Throws(IOException::class)
  override fun d(
    writer: d_2,
    customScalarAdapters: C_2,
    withDefaultValues: Boolean
  ) {
    ExpenseVariablesWriter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun a(): n3.a_2<Data> = n3.b_2.d(ExpenseFieldAdapter, false, 1, null)

  override fun e(): t_2 = t_2.a_2("data",
      QueryDefinitions.operationType).e(ExpenseQuerySelections.root).c()

  companion object {
    const val ID: String = "697eba4bbe562adb473f2bbf8995d6624386eed1952f2d0cb11b4e8cf9234c4e"

    // The text declares $expenseId as Int!, so expenseId is a non-nullable Int. Every fragment
    // reached from ...ZenExpense is defined in this same string.
    val DOCUMENT: String
      get() = "query Expense(\$expenseId: Int!) { expense(id: \$expenseId) { __typename ...ZenExpense id } }  fragment ZenMoney on Money { amount currency formattedAmount }  fragment ZenExpenseVendor on ExpenseVendor { id name }  fragment ZenExpenseCategory on ExpenseCategory { id emoji name }  fragment ZenExpenseFinancialAccount on ExpenseFinancialAccount { name description }  fragment ZenExpenseTypeInfo on ExpenseTypeInfo { type label }  fragment ZenExpense on Expense { id businessEntityUuid value { __typename ...ZenMoney } vendor { __typename ...ZenExpenseVendor } category { __typename ...ZenExpenseCategory } financialAccount { __typename ...ZenExpenseFinancialAccount } salesTax { __typename ...ZenMoney } typeInfo { __typename ...ZenExpenseTypeInfo } suggestedTypeInfo { __typename ...ZenExpenseTypeInfo } status notes transactedAt __typename }"
  }
}
