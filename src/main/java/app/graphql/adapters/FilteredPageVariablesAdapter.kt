/*
 * Writes the variables of DocumentListQuery into an open JSON object. businessEntityUuid and
 * filter are written on every call, while page and orderBy are written only when they are
 * Optional.Present. An Optional.Absent value leaves its key out entirely, whereas Present(null)
 * writes the key with a JSON null.
 */
package app.graphql.adapters

import app.graphql.operations.DocumentListQuery
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional

object FilteredPageVariablesAdapter {
  fun write(
    writer: com.apollographql.apollo.api.json.JsonWriter,
    value: DocumentListQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: kotlin.Boolean,
  ) {
    writer.name("businessEntityUuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.businessEntityUuid)
    if (value.page is Optional.Present) {
      writer.name("page")
      // present() unwraps the Optional and nullable() accepts a null inside it, so Present(null)
      // is written as page: null.
      app.adapters.PageInputAdapter2.obj().nullable().present().toJson(writer, customScalarAdapters, value.page)
    }

    writer.name("filter")
    app.adapters.DocumentInputAdapter2.obj().toJson(writer, customScalarAdapters, value.filter)
    if (value.orderBy is Optional.Present) {
      writer.name("orderBy")
      app.adapters.SortInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.orderBy)
    }
  }
}
