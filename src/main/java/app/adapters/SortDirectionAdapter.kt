/*
 * Converts SortDirection to and from a JSON string. It writes rawValue and reads the string back
 * through fromRawValue.
 */
package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.ixbevia.apollo.type.SortDirection
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

object SortDirectionAdapter : Adapter<SortDirection> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SortDirection {
        // The !! makes a null result from nextString throw a NullPointerException.
        return SortDirection.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SortDirection) {
        writer.value(value.rawValue)
    }
}
