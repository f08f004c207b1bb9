/*
 * Writes the variables of ExpensesQuery as name/value pairs, emitting cursorPage and then filter,
 * each only when it is set.
 */
package app.graphql.adapters

import app.adapters.ExpensesInputAdapter
import app.adapters.PageInputAdapter
import app.graphql.operations.ExpensesQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present

object ExpenseCursorFilterWriter {
    fun writeVariables(
            writer: JsonWriter,
            value: ExpensesQuery,
            customScalarAdapters: CustomScalarAdapters,
            withDefaultValues: Boolean
    ) {
          // Each optional variable is written only when it is Optional.Present; otherwise its key is left
          // out.
          if (value.cursorPage is Optional.Present) {
            writer.name("cursorPage")
           // The nullable wrapper lets Optional.Present(null) write "cursorPage": null, while
           // Optional.Absent writes no key at all, so the two cases stay distinct in the JSON.
           PageInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.cursorPage)
          }
          if (value.filter is Optional.Present) {
            writer.name("filter")
           // Same rule as cursorPage: present() unwraps the Optional and obj() writes the input as
           // a nested JSON object.
           ExpensesInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.filter)
          }
    }

}
