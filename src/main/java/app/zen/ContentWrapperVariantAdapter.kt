/*
 * Handles ZenCart.TotalPrice the same way as TotalFee. First __typename is read alone, then the
 * reader rewinds and DueTodayAdapter2 parses the zenCartPricing fragment from the same object.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object ContentWrapperVariantAdapter : Adapter<ZenCart.TotalPrice> {
    private val FIELD_NAMES = listOf("__typename")
    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenCart.TotalPrice {
        var __typename: String? = null
        
        loop@while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        
        // Go back to the start of the object so the fragment adapter reads it again
        reader.rewind()
        val pricingFragment = DueTodayAdapter2.fromJson(reader, customScalarAdapters)
        
        // missingField does not return, so the return below is the only way out of this method
        // without an error. A fragment failure during the earlier read is raised before this check
        // is reached.
        if (__typename == null) {
            missingField(reader, "__typename")
        } else {
            return ZenCart.TotalPrice(__typename, pricingFragment)
        }
    }
    
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenCart.TotalPrice) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // The fragment's fields go straight into the current object after __typename, with no
        // nested key.
        DueTodayAdapter2.toJson(writer, customScalarAdapters, value.zenCartPricing)
    }
}
