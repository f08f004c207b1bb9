/*
 * Carries highlight text and an unselected colour string as fragment data, read and written by
 * ProductHighlightAdapter.
 */
package app.zen

import com.apollographql.apollo.api.Fragment

data class ProductHighlight(
  val text: String,
  val unselectedColor: String
) : Fragment.Data {
  override fun toString(): String = "ZenProductHighlight(text=$text, unselectedColor=$unselectedColor)"
}
