package app.adapters

import app.graphql.schema.DocumentListOrderByInput
import com.apollographql.apollo.api.json.JsonReader
import app.graphql.C_2
import app.graphql.Y_2
import app.graphql.a_2
import app.graphql.b_2
import r3.d_2

/**
 * Serialises sort input. An empty object is written when neither field is a Y_2.c_2.
 */
internal object SortInputAdapter : a_2<DocumentListOrderByInput> {
  /**
   * Input-only type, so reading always throws.
   */
  override fun b(reader: JsonReader, customScalarAdapters: C_2): DocumentListOrderByInput = throw IllegalStateException("Input type used in output position")

  override fun a(
    writer: d_2,
    customScalarAdapters: C_2,
    `value`: DocumentListOrderByInput,
  ) {
    // Keys not wrapped as Y_2.c_2 are omitted rather than written as null.
    if (value.field is Y_2.c_2) {
      writer.x("field")
      b_2.e(b_2.b(SortFieldAdapter)).a(writer, customScalarAdapters, value.field)
    }
    if (value.direction is Y_2.c_2) {
      writer.x("direction")
      b_2.e(b_2.b(SortDirectionAdapter)).a(writer, customScalarAdapters, value.direction)
    }
  }
}
