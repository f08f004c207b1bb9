/*
 * Converts ProductDetail between JSON and its data class, reading the call-to-action button,
 * partner, fine print and list of sections. Each object field goes through obj(true), which opens
 * and buffers a nested object, and through nullable() where the field may be null. Sections add
 * list() around TypenameNodeAdapter, whose rewind relies on that buffering. fromJson and toJson
 * visit the four fields in the same order as RESPONSE_NAMES.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters

object OfferSectionsAdapter : Adapter<ProductDetail> {
  private val RESPONSE_NAMES = listOf("ctaButton", "partner", "pricingFinePrint", "sections")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProductDetail {
    // Starting as null means a ctaButton, partner or pricingFinePrint key absent from the JSON
    // yields null without error.
    var ctaButton: ProductDetail.CtaButton? = null
    var partner: ProductDetail.Partner? = null
    var pricingFinePrint: String? = null
    var sections: List<ProductDetail.Section>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ctaButton = CtaButtonAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
        1 -> partner = PartnerAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        2 -> pricingFinePrint = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> sections = TypenameNodeAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only sections is required; if it never appeared, missingField throws rather than returning.
    return ProductDetail(
      ctaButton = ctaButton,
      partner = partner,
      pricingFinePrint = pricingFinePrint,
      sections = sections ?: missingField(reader, "sections")
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ProductDetail
  ) {
    writer.name("ctaButton")
    CtaButtonAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.ctaButton)
    writer.name("partner")
    PartnerAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.partner)
    writer.name("pricingFinePrint")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.pricingFinePrint)
    writer.name("sections")
    TypenameNodeAdapter.obj(true).list().toJson(writer, customScalarAdapters,
        value.sections)
  }
}
