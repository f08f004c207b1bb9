/*
 * Serialises paging input, page and pageSize, as fields of an already opened JSON object for a
 * GraphQL request, writing no braces of its own.
 */
package app.adapters

import app.graphql.schema.DocumentPage
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.present

internal object PageInputAdapter2 : Adapter<DocumentPage> {
  /**
   * Paging input is only ever sent, so any attempt to parse it throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DocumentPage = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DocumentPage,
  ) {
    // Absent keys are skipped and Present(null) becomes null; for example page = Present(2) with
    // pageSize Absent writes only "page": 2.
    if (value.page is Optional.Present) {
      writer.name("page")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.page)
    }
    if (value.pageSize is Optional.Present) {
      writer.name("pageSize")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.pageSize)
    }
  }
}
