/*
 * Reads and writes ExpensesFilter as its raw string. ExpensesInputAdapter uses this adapter for
 * the filter field.
 */
package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import com.ixbevia.apollo.type.ExpensesFilter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

internal object ExpensesFilterAdapter : Adapter<ExpensesFilter> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExpensesFilter {
        // !! rejects a null string. ExpensesInputAdapter wraps this adapter in nullable() so that
        // a null filter never reaches it.
        val rawValue = reader.nextString()!!
        return ExpensesFilter.fromRawValue(rawValue)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExpensesFilter) {
        writer.value(value.rawValue)
    }
}
