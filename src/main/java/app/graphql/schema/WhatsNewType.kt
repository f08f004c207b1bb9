package app.graphql.schema

import app.graphql.V_2

public class WhatsNewType {
  public companion object {
    /**
     * Shared single value; "WhatsNew" must keep this exact casing to match the schema.
     */
    public val type: V_2 = V_2.a_2("WhatsNew").a()
  }
}
