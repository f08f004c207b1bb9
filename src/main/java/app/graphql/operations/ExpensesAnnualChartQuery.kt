/*
 * Defines the Apollo query for the annual expenses chart, optionally narrowed by an
 * ExpensesFilterInput. serializeVariables passes the filter to ExpenseFilterVariableWriter, and
 * ExpensesAnnualChartAdapter reads the reply into Data. rootField takes its compiled selections
 * from the app.graphql.queries object with the same simple name. DOCUMENT bundles the query with
 * the money, tick and month fragments that the chart fragment spreads.
 */
package app.graphql.operations

import app.graphql.adapters.ExpenseFilterVariableWriter
import app.graphql.adapters.ExpensesAnnualChartAdapter
import app.graphql.schema.ExpensesFilterInput
import app.graphql.schema.QueryDefinitions
import app.zen.ZenExpensesAnnualChart
import java.io.IOException
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

/**
 * The default Optional.Absent marks the filter as not supplied, which Apollo keeps distinct from
 * Optional.Present(null). Both forms fit because \$filter is declared without "!" in DOCUMENT, so
 * the server accepts a missing or null filter.
 */
data class ExpensesAnnualChartQuery(
  val filter: Optional<ExpensesFilterInput?> = Optional.Absent
) : Query<ExpensesAnnualChartQuery.Data> {
  data class Data(
    val expensesAnnualChart: ExpensesAnnualChart
  ) : Query.Data

  data class ExpensesAnnualChart(
    val __typename: String,
    val zenExpensesAnnualChart: ZenExpensesAnnualChart
  )

  override fun name(): String = "ExpensesAnnualChart"

  override fun document(): String = DOCUMENT

  override fun id(): String = ID

  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    ExpenseFilterVariableWriter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  /**
   * obj() wraps the adapter so the data is read from, and written as, one enclosing JSON object,
   * rather than the adapter being handed the bare fields.
   */
  override fun adapter(): Adapter<Data> = ExpensesAnnualChartAdapter.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data",
      QueryDefinitions.operationType).selections(app.graphql.queries.ExpensesAnnualChartQuery.selections).build()

  companion object {
    const val ID: String = "7da7b3e171993b1bb9073fcb6ad4653db662af4ca12a95e55ada036b81d627b3"

    // The getter returns the same literal on every call. Escaped dollar signs keep \$filter as
    // GraphQL text, and every fragment spread by ZenExpensesAnnualChart must be defined here, or
    // the server rejects the document.
    val DOCUMENT: String
      get() = "query ExpensesAnnualChart(\$filter: ExpensesFilterInput) { expensesAnnualChart(filter: \$filter) { __typename ...ZenExpensesAnnualChart } }  fragment ZenMoney on Money { amount currency formattedAmount }  fragment ZenExpenseChartTick on ExpenseChartTick { label value { __typename ...ZenMoney } }  fragment ZenExpenseChartMonth on ExpenseChartMonth { name total { __typename ...ZenMoney } }  fragment ZenExpensesAnnualChart on ExpensesAnnualChart { totalLabel total { __typename ...ZenMoney } deductionLabel deduction { __typename ...ZenMoney } ticks { __typename ...ZenExpenseChartTick } months { __typename ...ZenExpenseChartMonth } }"
  }
}
