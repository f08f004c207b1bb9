/*
 * Holds a highlight's text alongside its unselectedColor string.
 */
package app.product

data class ProductHighlight(
  val text: String,
  val unselectedColor: String,
)
