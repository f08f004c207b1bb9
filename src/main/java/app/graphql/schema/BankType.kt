package app.graphql.schema

import app.graphql.V_2

public class BankType {
  public companion object {
    /**
     * Created once per companion; renaming "Bank" means the schema type must change too.
     */
    public val type: V_2 = V_2.a_2("Bank").a()
  }
}
