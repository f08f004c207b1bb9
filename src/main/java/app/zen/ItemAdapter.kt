/*
 * Converts ZenExpense.Category to and from JSON by combining a __typename field with the fields
 * EmojiAdapter handles. fromJson reads __typename, rewinds, and hands the whole object to
 * EmojiAdapter to build zenExpenseCategory. toJson writes __typename, then lets EmojiAdapter write
 * its fields into the same open object.
 */
package app.zen

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ItemAdapter : Adapter<ZenExpense.Category> {
    private val KEYS = listOf(
            "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenExpense.Category {
        var typename: String? = null

        while (true) {
            when (reader.selectName(KEYS)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Rewinding returns to the object's first field, so EmojiAdapter sees all of it, including
        // fields the __typename scan passed over.
        reader.rewind()
        val category = EmojiAdapter.fromJson(reader, customScalarAdapters)
        return ZenExpense.Category(
                __typename = typename ?: missingField(reader, "__typename"),
                zenExpenseCategory = category
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenExpense.Category) {
        with(writer) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            EmojiAdapter.toJson(writer, customScalarAdapters, value.zenExpenseCategory)
        }
    }
}
