package app.graphql.schema

import app.graphql.V_2

public class ExpenseEdgeType {
  public companion object {
    /**
     * Read through ExpenseEdgeType.type; the companion builds it once, on first access.
     */
    public val type: V_2 = V_2.a_2("ExpenseEdge").a()
  }
}
