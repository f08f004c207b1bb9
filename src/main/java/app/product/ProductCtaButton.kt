/*
 * Holds a button's display text and a URL that may be null.
 */
package app.product

data class ProductCtaButton(
  val text: String,
  val url: String?,
)
