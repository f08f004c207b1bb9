/*
 * Converts ExpenseType to and from its raw JSON string. fromJson uses fromRawValue and toJson
 * writes rawValue.
 */
package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.ixbevia.apollo.type.ExpenseType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

internal object ExpenseTypeAdapter : Adapter<ExpenseType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExpenseType {
        // A null from nextString throws at !! before fromRawValue runs.
        val rawValue = reader.nextString()!!
        return ExpenseType.fromRawValue(rawValue)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExpenseType) {
        writer.value(value.rawValue)
    }
}
