package app.graphql.schema

import app.graphql.V_2

public class AccountType {
  public companion object {
    /**
     * This is the Account schema name; AccountInput is a separate class.
     */
    public val type: V_2 = V_2.a_2("Account").a()
  }
}
