/*
 * Fragment data for one chart month: a name and a Money total.
 */
package app.zen

import com.apollographql.apollo.api.Fragment

data class ExpenseChartMonth(
  val name: String,
  val total: Total
) : Fragment.Data {
  data class Total(
    val __typename: String,
    val zenMoney: Money
  )
}
