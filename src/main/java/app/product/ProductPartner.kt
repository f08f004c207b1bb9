/*
 * Holds a partner's title, description, image URL with alt text, and a type string.
 */
package app.product

data class ProductPartner(
  val description: String,
  val imageAlt: String,
  val imageURL: String,
  val title: String,
  val type: String,
)
