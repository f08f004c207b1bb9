package app.graphql.schema

import app.graphql.V_2

public class ExpenseUpdatesResponseType {
  public companion object {
    /**
     * The literal must match the schema's ExpenseUpdatesResponse type name exactly, including
     * case.
     */
    public val type: V_2 = V_2.a_2("ExpenseUpdatesResponse").a()
  }
}
