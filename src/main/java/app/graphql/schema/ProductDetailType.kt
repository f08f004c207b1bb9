package app.graphql.schema

import app.graphql.V_2

class ProductDetailType {
  companion object {
    /**
     * "ProductDetail" is also the prefix of ProductDetailSectionType's string, which is a distinct
     * value.
     */
    val type: V_2 = V_2.a_2("ProductDetail").a()
  }
}
