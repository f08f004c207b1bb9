package app.graphql.schema

import app.graphql.V_2

public class StatusResponseType {
  public companion object {
    /**
     * The quoted name must equal the schema type name, spelled and cased exactly.
     */
    public val type: V_2 = V_2.a_2("StatusResponse").a()
  }
}
