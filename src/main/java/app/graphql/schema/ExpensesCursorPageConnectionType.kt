package app.graphql.schema

import app.graphql.V_2

public class ExpensesCursorPageConnectionType {
  public companion object {
    /**
     * Keep the spelling and plural of "ExpensesCursorPageConnection" exactly as in the schema.
     */
    public val type: V_2 = V_2.a_2("ExpensesCursorPageConnection").a()
  }
}
