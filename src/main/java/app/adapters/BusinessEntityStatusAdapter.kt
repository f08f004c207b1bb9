/*
 * Reads and writes BusinessEntityStatus as its raw string in Apollo JSON.
 */
package app.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.ixbevia.apollo.type.BusinessEntityStatus
import com.apollographql.apollo.api.CustomScalarAdapters

object BusinessEntityStatusAdapter : Adapter<BusinessEntityStatus> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): BusinessEntityStatus {
        // The !! makes a JSON null fail here rather than reach fromRawValue.
        return BusinessEntityStatus.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: BusinessEntityStatus
    ) {
        // Emits rawValue as a JSON string, the same text fromJson decodes.
        writer.value(value.rawValue)
    }
}
