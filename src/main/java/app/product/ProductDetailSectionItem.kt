/*
 * Describes one detail entry; iconType and title default to null when omitted.
 */
package app.product

import com.ixbevia.data.schema.data.IconType

data class ProductDetailSectionItem(
  val description: String,
  val descriptionTextColor: String,
  val iconType: IconType? = null,
  val title: String? = null,
)
