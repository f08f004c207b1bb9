package app.graphql.schema

import app.graphql.V_2

class PriceListType {
  companion object {
    /**
     * Created once on first access to the companion, never rebuilt afterwards.
     */
    val type: V_2 = V_2.a_2("PriceList").a()
  }
}
