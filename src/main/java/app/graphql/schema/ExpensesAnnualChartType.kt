package app.graphql.schema

import app.graphql.V_2

public class ExpensesAnnualChartType {
  public companion object {
    /**
     * Keep "ExpensesAnnualChart" with its plural "Expenses", matching the schema name exactly.
     */
    public val type: V_2 = V_2.a_2("ExpensesAnnualChart").a()
  }
}
