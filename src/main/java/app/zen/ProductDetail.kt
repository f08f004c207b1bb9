/*
 * Fragment data for a product detail. It has an optional CTA button, partner and fine print, plus
 * a required, possibly empty, list of sections.
 */
package app.zen

import com.apollographql.apollo.api.Fragment

data class ProductDetail(
  val ctaButton: ProductDetail.CtaButton?,
  val partner: ProductDetail.Partner?,
  val pricingFinePrint: String?,
  val sections: List<Section>,
) : Fragment.Data {
  override fun toString(): String =
      "ZenCalsaNexProductDetail(ctaButton=$ctaButton, partner=$partner, pricingFinePrint=$pricingFinePrint, sections=$sections)"

  /**
   * CtaButtonAdapter2 and PartnerAdapter fill these wrappers by reading one JSON object twice:
   * first for __typename, then for the fragment.
   */
  data class CtaButton(
    val __typename: String,
    val zenCtaButton: ZenCtaButton,
  )

  data class Partner(
    val __typename: String,
    val zenPartner: ZenPartner,
  )

  data class Section(
    val __typename: String,
    val zenProductDetailSection: ProductDetailSection,
  )
}
