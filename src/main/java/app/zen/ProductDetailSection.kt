package app.zen

import app.graphql.N_2

data class ProductDetailSection (
  val title: String?,
  val items: List<Item>,
) : N_2.a_2 {
  override fun toString(): String = "ZenProductDetailSection(title=$title, items=$items)"

  /**
   * Pairs a __typename with the section item that ProductDetailSectionItemAdapter reads.
   */
  data class Item (
    val __typename: String,
    val zenProductDetailSectionItem: ProductDetailSectionItem,
  )
}
