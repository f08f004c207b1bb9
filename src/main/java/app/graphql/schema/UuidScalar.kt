package app.graphql.schema

import app.graphql.D_2

public class UuidScalar {
  public companion object {
    /**
     * UUID values map to kotlin.String, given as a type name string.
     */
    public val type: D_2 = D_2("UUID", "kotlin.String")
  }
}
