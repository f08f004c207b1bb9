/*
 * Holds the status colours and text; a non-null purchasedService marks the product as purchased.
 */
package app.product

import ui.text.holder.StringHolder

data class ProductStatus(
  val backgroundColor: String,
  val purchasedService: String?,
  val textColor: String,
  val text: StringHolder,
)
