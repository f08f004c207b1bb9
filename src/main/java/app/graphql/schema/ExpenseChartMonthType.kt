package app.graphql.schema

import app.graphql.V_2

public class ExpenseChartMonthType {
  public companion object {
    /**
     * Created once when the companion initializes; renaming the schema type requires changing this
     * string.
     */
    public val type: V_2 = V_2.a_2("ExpenseChartMonth").a()
  }
}
