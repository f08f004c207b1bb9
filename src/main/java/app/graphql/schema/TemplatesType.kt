package app.graphql.schema

import app.graphql.V_2

public class TemplatesType {
  public companion object {
    /**
     * Names are case-sensitive, and "Templates" must keep its plural form.
     */
    public val type: V_2 = V_2.a_2("Templates").a()
  }
}
