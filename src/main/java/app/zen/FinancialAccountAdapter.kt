/*
 * Reads and writes FinancialAccount as a flat JSON object with string name and description fields.
 * fromJson collects both values as their keys appear, in any order, then builds the account.
 * toJson writes name before description and leaves opening and closing the object to the caller.
 */
package app.zen

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object FinancialAccountAdapter : Adapter<FinancialAccount> {
    private val KEYS = listOf(
            "name",
            "description"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FinancialAccount {
        var name: String? = null
        var description: String? = null

        // The loop exits only through the else branch, once selectName finds no further name from
        // KEYS. A missing name or description then makes missingField fail the parse instead of
        // returning a partial account.
        while (true) {
            when (reader.selectName(KEYS)) {
                0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> return FinancialAccount(
                        name = name ?: missingField(reader, "name"),
                        description = description ?: missingField(reader, "description")
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FinancialAccount) {
        with(writer) {
            name("name")
            StringAdapter.toJson(writer, customScalarAdapters, value.name)
            name("description")
            StringAdapter.toJson(writer, customScalarAdapters, value.description)
        }
    }
}
