package app.graphql.schema

import app.graphql.V_2

public class ExpenseChartTickType {
  public companion object {
    /**
     * Holds one shared value; the literal must name the schema type exactly.
     */
    public val type: V_2 = V_2.a_2("ExpenseChartTick").a()
  }
}
