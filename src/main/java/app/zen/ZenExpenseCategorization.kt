package app.zen

import app.graphql.N_2

/**
 * infoMessage may be null, but expenses is always a list, possibly empty.
 */
data class ZenExpenseCategorization(
  val infoMessage: String?,
  val expenses: List<Expense>
) : N_2.a_2 {
  data class Expense(
    val __typename: String,
    val id: Int,
    val zenExpense: ZenExpense
  )
}
