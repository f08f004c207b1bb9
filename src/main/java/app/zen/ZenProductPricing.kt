/*
 * Pricing fragment data where only features and highlight may be null; ProductHighlightAdapter2
 * fills Highlight.
 */
package app.zen

import com.apollographql.apollo.api.Fragment

data class ZenProductPricing(
  val description: String,
  val features: String?,
  val highlight: Highlight?,
  val service: String,
  val title: String,
) : Fragment.Data {
  data class Highlight(
    val __typename: String,
    val zenProductHighlight: ProductHighlight,
  )
}
