package app.graphql.schema

import app.graphql.V_2

class PartnerType2 {
  companion object {
    /**
     * The string is "Partner", without the 2 that the class name carries.
     */
    val type: V_2 = V_2.a_2("Partner").a()
  }
}
