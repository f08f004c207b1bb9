package app.graphql.schema

import app.graphql.V_2

public class AddressType {
  public companion object {
    /**
     * Literal "Address" must stay identical to the schema type name.
     */
    public val type: V_2 = V_2.a_2("Address").a()
  }
}
