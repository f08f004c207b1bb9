/*
 * Maps EntitlementName values to JSON strings. Reading passes the string to fromRawValue, and
 * writing emits the rawValue, so both directions use the same raw text.
 */
package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.ixbevia.apollo.type.EntitlementName
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

internal object EntitlementNameAdapter : Adapter<EntitlementName> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntitlementName {
        // A null string fails at !!, so this adapter accepts only non-null values.
        val rawValue = reader.nextString()!!
        return EntitlementName.fromRawValue(rawValue)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EntitlementName) {
        writer.value(value.rawValue)
    }
}
