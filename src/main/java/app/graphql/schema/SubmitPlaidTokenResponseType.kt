package app.graphql.schema

import app.graphql.V_2

public class SubmitPlaidTokenResponseType {
  public companion object {
    /**
     * Schema type name as a literal; renaming the Kotlin class leaves it unchanged.
     */
    public val type: V_2 = V_2.a_2("SubmitPlaidTokenResponse").a()
  }
}
