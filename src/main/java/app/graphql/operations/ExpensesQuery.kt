/*
 * Defines the Apollo query for one page of expenses, optionally positioned by a
 * CursorPaginationInput and narrowed by an ExpensesFilterInput. serializeVariables gives both
 * variables to ExpenseCursorFilterWriter, ExpensesAdapter turns the reply into Data, and rootField
 * pulls its compiled selections from app.graphql.queries. Each reply asks for page info, the
 * expense edges, the available filter options and the active filter, so one request returns a page
 * of rows together with the choices for filtering them.
 */
package app.graphql.operations

import app.graphql.adapters.ExpenseCursorFilterWriter
import app.graphql.adapters.ExpensesAdapter
import app.graphql.schema.CursorPaginationInput
import app.graphql.schema.ExpensesFilterInput
import app.graphql.schema.QueryDefinitions
import app.zen.ZenExpensesCursorPageConnection
import java.io.IOException
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

/**
 * Both variables default to Optional.Absent, meaning not supplied, which Apollo keeps apart from
 * Optional.Present(null). They are independent, so a caller can page without filtering, or filter
 * without giving a cursor, and each combination is a distinct, unequal data-class value.
 */
data class ExpensesQuery(
  val cursorPage: Optional<CursorPaginationInput?> = Optional.Absent,
  val filter: Optional<ExpensesFilterInput?> = Optional.Absent
) : Query<ExpensesQuery.Data> {
  override fun name(): String = "Expenses"

  override fun document(): String = DOCUMENT

  override fun id(): String = ID

  @Throws(IOException::class)
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    ExpenseCursorFilterWriter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = ExpensesAdapter.obj()

  /**
   * Fully qualified because, within this class, the simple name ExpensesQuery refers to the class,
   * not to the selections object in app.graphql.queries.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data",
      QueryDefinitions.operationType).selections(app.graphql.queries.ExpensesQuery.selections).build()

  /**
   * Data declares expenses non-null, so the Kotlin type offers no case for a reply that lacks it.
   */
  data class Data(
    val expenses: Expenses
  ) : Query.Data

  data class Expenses(
    val __typename: String,
    val zenExpensesCursorPageConnection: ZenExpensesCursorPageConnection
  )

  companion object {
    /**
     * id() returns this constant, letting Apollo identify the operation without sending the whole
     * DOCUMENT.
     */
    const val ID: String = "1a0fb9db6f5ffca4f6a2d4ccf5bc1884f3ad3ccd96e0e0235172579cd2ecbbe3"

    /**
     * The fragments form a chain: the connection fragment spreads ZenExpensesEdge, which spreads
     * ZenExpense, which spreads the money, vendor, category, account and type fragments. Each of
     * them must be defined in this string, since GraphQL rejects an undefined spread, and the
     * escaped dollar signs keep Kotlin from interpolating \$cursorPage and \$filter.
     */
    val DOCUMENT: String
      get() = "query Expenses(\$cursorPage: CursorPaginationInput, \$filter: ExpensesFilterInput) { expenses(cursorPage: \$cursorPage, filter: \$filter) { __typename ...ZenExpensesCursorPageConnection } }  fragment ZenPageInfo on PageInfo { cursor pageSize hasNext nextCursor totalNodes }  fragment ZenMoney on Money { amount currency formattedAmount }  fragment ZenExpenseVendor on ExpenseVendor { id name }  fragment ZenExpenseCategory on ExpenseCategory { id emoji name }  fragment ZenExpenseFinancialAccount on ExpenseFinancialAccount { name description }  fragment ZenExpenseTypeInfo on ExpenseTypeInfo { type label }  fragment ZenExpense on Expense { id businessEntityUuid value { __typename ...ZenMoney } vendor { __typename ...ZenExpenseVendor } category { __typename ...ZenExpenseCategory } financialAccount { __typename ...ZenExpenseFinancialAccount } salesTax { __typename ...ZenMoney } typeInfo { __typename ...ZenExpenseTypeInfo } suggestedTypeInfo { __typename ...ZenExpenseTypeInfo } status notes transactedAt __typename }  fragment ZenExpensesEdge on ExpenseEdge { cursor node { __typename ...ZenExpense id } }  fragment ZenExpensesFilterOption on ExpensesFilterOption { value label }  fragment ZenExpensesCursorPageConnection on ExpensesCursorPageConnection { pageInfo { __typename ...ZenPageInfo } edges { __typename ...ZenExpensesEdge } filterOptions { __typename ...ZenExpensesFilterOption } activeFilter }"
  }
}
