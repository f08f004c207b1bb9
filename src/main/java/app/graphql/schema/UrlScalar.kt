package app.graphql.schema

import app.graphql.D_2

public class UrlScalar {
  public companion object {
    /**
     * "URL" is the scalar name; "kotlin.String" names its Kotlin type as text.
     */
    public val type: D_2 = D_2("URL", "kotlin.String")
  }
}
