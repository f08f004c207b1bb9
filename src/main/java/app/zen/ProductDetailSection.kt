/*
 * A section of product details: an optional title and a list of items, each pairing its __typename
 * with ProductDetailSectionItem data.
 */
package app.zen
import com.apollographql.apollo.api.Fragment

data class ProductDetailSection (
  val title: String?,
  val items: List<Item>,
) : Fragment.Data {
  override fun toString(): String = "ZenProductDetailSection(title=$title, items=$items)"

  data class Item (
    val __typename: String,
    val zenProductDetailSectionItem: ProductDetailSectionItem,
  )
}
