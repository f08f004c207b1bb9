/*
 * Reads and writes SortField as its raw JSON string, using rawValue for output and fromRawValue
 * for input.
 */
package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.ixbevia.apollo.type.SortField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

object SortFieldAdapter : Adapter<SortField> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SortField {
        // The !! throws a NullPointerException if the reader returns a null string.
        return SortField.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SortField) {
        writer.value(value.rawValue)
    }
}
