/*
 * Converts a PartnerType to and from its JSON string: fromRawValue on read, rawValue on write.
 */
package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.ixbevia.apollo.type.PartnerType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

internal object PartnerTypeAdapter : Adapter<PartnerType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PartnerType {
        // A null string from the reader fails at !!, so only non-null values pass.
        val rawValue = reader.nextString()!!
        return PartnerType.fromRawValue(rawValue)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PartnerType) {
        writer.value(value.rawValue)
    }
}
