package app.graphql.schema

import app.graphql.V_2

public class SuggestedUpdateType {
  public companion object {
    /**
     * Literal must match the schema type "SuggestedUpdate" character for character.
     */
    public val type: V_2 = V_2.a_2("SuggestedUpdate").a()
  }
}
