/*
 * Holds a page of expenses as fragment data: page info, edges, filter options and the active
 * filter. Each nested entry pairs its __typename with fragment data.
 */
package app.zen

import com.apollographql.apollo.api.Fragment
import com.ixbevia.apollo.type.ExpensesFilter

data class ZenExpensesCursorPageConnection(
  val pageInfo: PageInfo,
  val edges: List<Edge>,
  val filterOptions: List<FilterOption>,
  val activeFilter: ExpensesFilter,
) : Fragment.Data {
  data class PageInfo(
    val __typename: String,
    val zenPageInfo: ZenPageInfo,
  )

  data class Edge(
    val __typename: String,
    val zenExpensesEdge: ZenExpensesEdge,
  )

  data class FilterOption(
    val __typename: String,
    val zenExpensesFilterOption: ExpensesFilterOption,
  )
}
