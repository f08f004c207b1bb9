package app.graphql.schema

import app.graphql.V_2

class ProductDetailSectionType {
  companion object {
    /**
     * Built once when the companion loads and shared by every reader.
     */
    val type: V_2 = V_2.a_2("ProductDetailSection").a()
  }
}
