package app.graphql.schema

import app.graphql.V_2

public class ExpenseTypeInfoType {
  public companion object {
    /**
     * "ExpenseTypeInfo" is the schema name; the trailing "Type" is only Kotlin naming.
     */
    public val type: V_2 = V_2.a_2("ExpenseTypeInfo").a()
  }
}
