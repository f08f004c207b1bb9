/*
 * Wraps the full list of product items as a single data value.
 */
package app.product

data class CalsaNex(
  val items: List<ProductItem>,
)
