/*
 * Converts a pricing fee between JSON and ZenServicePricing.Fee. This adapter takes only
 * __typename, then rewinds the reader so that ZenFeeAdapter reads the fee fields from the same
 * object.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object TypedFeeAdapter : Adapter<ZenServicePricing.Fee> {
  private val FIELD_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ZenServicePricing.Fee {
    @Suppress("LocalVariableName")
    var __typename: String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    val __typename_ = __typename
    // Read the same object again for the fragment fields.
    reader.rewind()
    // Without the rewind, ZenFeeAdapter would start where the loop above stopped instead of at the
    // object's first key.
    val zenServicePricingFee = ZenFeeAdapter.fromJson(reader, customScalarAdapters)
    return ZenServicePricing.Fee(
      __typename = __typename_ ?: missingField(reader, "__typename"),
      zenServicePricingFee = zenServicePricingFee
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ZenServicePricing.Fee
  ) {
    // ZenFeeAdapter appends its seven fields after __typename in this same object, so the output
    // is one flat object.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    ZenFeeAdapter.toJson(writer, customScalarAdapters, value.zenServicePricingFee)
  }
}
