/*
 * Reads and writes a service product's pricing, which is a __typename plus a ServicePricing
 * fragment on the same JSON object. fromJson picks out __typename, rewinds, and lets
 * ServicePricingAdapter parse the whole object; ServiceAdapter wraps it with obj(true), whose
 * buffering makes that rewind possible.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import java.io.IOException
import com.apollographql.apollo.api.CustomScalarAdapters

// Adapter for ZenServiceProduct.Pricing
internal object PricingAdapter : Adapter<ZenServiceProduct.Pricing> {
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenServiceProduct.Pricing {
        var typename: String? = null

        while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The fragment fields are read from the same object again
        reader.rewind()
        // Parsed before the __typename check, so a fragment error is thrown ahead of any
        // missing-__typename error.
        val zenServicePricing = ServicePricingAdapter.fromJson(reader, customScalarAdapters)
        if (typename == null) {
             missingField(reader, "__typename")
        }

        return ZenServiceProduct.Pricing(
            typename,
            zenServicePricing
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenServiceProduct.Pricing) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // With no key written first, whatever ServicePricingAdapter writes lands in the same
        // object beside __typename, not under a key.
        ServicePricingAdapter.toJson(writer, customScalarAdapters, value.zenServicePricing)
    }

    private val RESPONSE_NAMES = listOf(
        "__typename",
    )
}
