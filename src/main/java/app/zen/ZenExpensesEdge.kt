/*
 * Holds a cursor that may be null and a node whose expense is required.
 */
package app.zen
import com.apollographql.apollo.api.Fragment

data class ZenExpensesEdge(
  val cursor: String?,
  val node: Node
) : Fragment.Data {
  data class Node(
    val __typename: String,
    val id: Int,
    val zenExpense: ZenExpense
  )
}
