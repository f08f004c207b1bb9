/*
 * Converts ExpenseVendor values to and from JSON, reading the id and name fields in any order and
 * writing them back as id then name.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object ZenDocumentTypeAdapter : Adapter<ExpenseVendor> {
    /**
     * The position of each name in this list is the index selectName returns, so it must match the
     * when branches below.
     */
    private val RESPONSE_NAMES = listOf("id", "name")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): ExpenseVendor {
        var id: Int? = null
        var name: String? = null

        // Any index other than 0 or 1 ends the loop, and a field that never appeared stays null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The smart casts rely on missingField never returning, so both values passed to the
        // constructor are non-null.
        if (id == null) missingField(reader, "id")
        if (name == null) missingField(reader, "name")
        return ExpenseVendor(id = id, name = name)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ExpenseVendor
    ) {
        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
