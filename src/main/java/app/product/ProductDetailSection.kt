/*
 * Holds an optional section title and the items listed under it.
 */
package app.product

data class ProductDetailSection(
  val title: String?,
  val items: List<ProductDetailSectionItem>,
)
