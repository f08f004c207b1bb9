package app.zen

/**
 * cursor may be null, but every edge always carries a node.
 */
data class ZenExpensesEdge(
  val cursor: String?,
  val node: Node
) : app.graphql.N_2.a_2 {
  data class Node(
    val __typename: String,
    val id: Int,
    val zenExpense: ZenExpense
  )
}
