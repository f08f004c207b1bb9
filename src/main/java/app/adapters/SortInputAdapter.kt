package app.adapters

import app.graphql.schema.DocumentListOrderByInput
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present

/**
 * Serialises sort input. An empty object is written when neither field is a Optional.Present.
 */
internal object SortInputAdapter : Adapter<DocumentListOrderByInput> {
  /**
   * Input-only type, so reading always throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DocumentListOrderByInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DocumentListOrderByInput,
  ) {
    // Keys not wrapped as Optional.Present are omitted rather than written as null.
    if (value.field is Optional.Present) {
      writer.name("field")
      SortFieldAdapter.nullable().present().toJson(writer, customScalarAdapters, value.field)
    }
    if (value.direction is Optional.Present) {
      writer.name("direction")
      SortDirectionAdapter.nullable().present().toJson(writer, customScalarAdapters, value.direction)
    }
  }
}
