package app.graphql.schema

import app.graphql.V_2

public class UserType {
  public companion object {
    /**
     * Initialized with the companion; "User" must equal the schema's type name, including case.
     */
    public val type: V_2 = V_2.a_2("User").a()
  }
}
