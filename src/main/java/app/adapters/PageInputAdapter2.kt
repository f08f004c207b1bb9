package app.adapters

import app.graphql.schema.DocumentPage
import com.apollographql.apollo.api.json.JsonReader
import app.graphql.C_2
import app.graphql.Y_2
import app.graphql.a_2
import app.graphql.b_2
import r3.d_2

/**
 * Serialises paging input. page and pageSize are each optional and written independently.
 */
internal object PageInputAdapter2 : a_2<DocumentPage> {
  override fun b(reader: JsonReader, customScalarAdapters: C_2): DocumentPage = throw IllegalStateException("Input type used in output position")

  override fun a(
    writer: d_2,
    customScalarAdapters: C_2,
    `value`: DocumentPage,
  ) {
    // An unset page is left out of the JSON entirely.
    if (value.page is Y_2.c_2) {
      writer.x("page")
      b_2.e(b_2.k).a(writer, customScalarAdapters, value.page)
    }
    if (value.pageSize is Y_2.c_2) {
      writer.x("pageSize")
      b_2.e(b_2.k).a(writer, customScalarAdapters, value.pageSize)
    }
  }
}
