/*
 * Reads and writes ExpenseStatus as a plain JSON string. fromJson goes through fromRawValue, and
 * toJson writes rawValue back out.
 */
package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.ixbevia.apollo.type.ExpenseStatus
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

internal object ExpenseStatusAdapter : Adapter<ExpenseStatus> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExpenseStatus {
        // !! makes a null result from nextString throw instead of reaching fromRawValue.
        val rawValue = reader.nextString()!!
        return ExpenseStatus.fromRawValue(rawValue)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExpenseStatus) {
        writer.value(value.rawValue)
    }
}
