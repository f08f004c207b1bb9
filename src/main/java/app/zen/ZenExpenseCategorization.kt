/*
 * Fragment data with an optional info message and expenses, each pairing an Int id with a
 * ZenExpense.
 */
package app.zen
import com.apollographql.apollo.api.Fragment

data class ExpenseCategorization(
  val infoMessage: String?,
  val expenses: List<Expense>
) : Fragment.Data {
  data class Expense(
    val __typename: String,
    val id: Int,
    val zenExpense: ZenExpense
  )
}
