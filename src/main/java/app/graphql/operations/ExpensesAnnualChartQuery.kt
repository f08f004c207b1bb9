package app.graphql.operations

import app.graphql.adapters.ExpenseFilterVariableWriter
import app.graphql.adapters.ExpensesAnnualChartAdapter
import app.graphql.schema.ExpensesFilterInput
import app.graphql.schema.QueryDefinitions
import app.graphql.selections.ExpensesAnnualChartQuerySelections
import app.zen.ZenExpensesAnnualChart
import java.io.IOException
import app.graphql.C_2
import app.graphql.Y_2
import app.graphql.b0_2
import app.graphql.t_2
import r3.d_2

/**
 * filter is the only variable, and its element type is nullable to match $filter in DOCUMENT.
 */
data class ExpensesAnnualChartQuery(
  val filter: Y_2<ExpensesFilterInput?> = Y_2.a_2
) : b0_2<ExpensesAnnualChartQuery.Data> {
  data class Data(
    val expensesAnnualChart: ExpensesAnnualChart
  ) : b0_2.a_2

  data class ExpensesAnnualChart(
    val __typename: String,
    val zenExpensesAnnualChart: ZenExpensesAnnualChart
  )

  /**
   * Matches the operation name after "query" in DOCUMENT.
   */
  override fun f(): String = "ExpensesAnnualChart"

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
    ExpenseFilterVariableWriter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun a(): n3.a_2<Data> = n3.b_2.d(ExpensesAnnualChartAdapter, false, 1, null)

  override fun e(): t_2 = t_2.a_2("data",
      QueryDefinitions.operationType).e(ExpensesAnnualChartQuerySelections.root).c()

  companion object {
    const val ID: String = "7da7b3e171993b1bb9073fcb6ad4653db662af4ca12a95e55ada036b81d627b3"

    // $filter is declared without "!", so the query stays valid when no filter is sent.
    // ZenExpensesAnnualChart spreads ZenMoney, ZenExpenseChartTick and ZenExpenseChartMonth, which
    // are all defined in the same string.
    val DOCUMENT: String
      get() = "query ExpensesAnnualChart(\$filter: ExpensesFilterInput) { expensesAnnualChart(filter: \$filter) { __typename ...ZenExpensesAnnualChart } }  fragment ZenMoney on Money { amount currency formattedAmount }  fragment ZenExpenseChartTick on ExpenseChartTick { label value { __typename ...ZenMoney } }  fragment ZenExpenseChartMonth on ExpenseChartMonth { name total { __typename ...ZenMoney } }  fragment ZenExpensesAnnualChart on ExpensesAnnualChart { totalLabel total { __typename ...ZenMoney } deductionLabel deduction { __typename ...ZenMoney } ticks { __typename ...ZenExpenseChartTick } months { __typename ...ZenExpenseChartMonth } }"
  }
}
