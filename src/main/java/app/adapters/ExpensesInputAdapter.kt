/*
 * Writes an ExpensesFilterInput as request JSON fields and refuses to read it. filter is sent
 * through ExpensesFilterAdapter as the enum's raw string and year through the nullable int
 * adapter, each only when Present.
 */
package app.adapters

import com.apollographql.apollo.api.json.JsonReader
import app.graphql.schema.ExpensesFilterInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present

internal object ExpensesInputAdapter : Adapter<ExpensesFilterInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExpensesFilterInput {
        // Any attempt to read this input type from JSON fails here.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExpensesFilterInput) {
        // A key is written only when its value is a Optional.Present; any other Optional leaves the key out
        // entirely.
        if (value.filter is Optional.Present) {
            writer.name("filter")
            // nullable() writes a JSON null for Present(null) without calling
            // ExpensesFilterAdapter, which takes only non-null values. For example, filter =
            // Present(null) with year absent writes just "filter": null.
            ExpensesFilterAdapter.nullable().present().toJson(writer, customScalarAdapters, value.filter)
        }
        if (value.year is Optional.Present) {
            writer.name("year")
            // The year is written as a JSON number, or as null for Present(null).
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.year)
        }
    }
}
