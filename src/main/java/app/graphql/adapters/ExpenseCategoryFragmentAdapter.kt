/*
 * Reads one category object in two passes and pairs the results into an ExpenseCategory. The first
 * pass takes __typename; after a rewind, EmojiAdapter reads the same object again from its start.
 * Writing mirrors this: it emits __typename and then lets EmojiAdapter add its fields to the same
 * object.
 */
package app.graphql.adapters

import app.zen.EmojiAdapter
import app.graphql.operations.ExpenseCategoriesQuery
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object ExpenseCategoryFragmentAdapter : Adapter<ExpenseCategoriesQuery.ExpenseCategory> {
  private val RESPONSE_NAMES = listOf(
      "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExpenseCategoriesQuery.ExpenseCategory {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The first pass has already consumed the object's fields, so the reader goes back to the
    // start for EmojiAdapter. This works only on a rewindable reader, such as the buffered one
    // from obj(true).
    reader.rewind()

    return EmojiAdapter.fromJson(reader, customScalarAdapters).let {
        // The check runs inside let, so a missing __typename is reported only after EmojiAdapter
        // has parsed successfully.
        ExpenseCategoriesQuery.ExpenseCategory(__typename ?: missingField(reader, "__typename"), it)
      }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: ExpenseCategoriesQuery.ExpenseCategory,
  ) {
    // There is no beginObject here, because the obj() wrapper around this adapter opens and closes
    // the object.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    EmojiAdapter.toJson(writer, customScalarAdapters, value.zenExpenseCategory)
  }
}
