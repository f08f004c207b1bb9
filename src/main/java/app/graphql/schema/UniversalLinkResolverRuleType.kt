package app.graphql.schema

import app.graphql.V_2

public class UniversalLinkResolverRuleType {
  public companion object {
    /**
     * Name must match the schema type; the line wrap does not change the value.
     */
    public val type: V_2 =
        V_2.a_2("UniversalLinkResolverRule").a()
  }
}
