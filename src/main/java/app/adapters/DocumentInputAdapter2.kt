/*
 * Serialises a DocumentListFilterInput into the fields of a GraphQL input object sent as a request
 * variable. toJson writes name/value pairs straight into an object the caller has already opened,
 * and never opens or closes it, so the caller must wrap it with beginObject and endObject.
 * category is written unconditionally, while every other key follows the Optional rule below, with
 * a Present null going out as JSON null through the nullable adapters.
 */
package app.adapters

import app.graphql.schema.DocumentListFilterInput
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present

internal object DocumentInputAdapter2: Adapter<DocumentListFilterInput> {
  /**
   * Input types only travel to the server, so reading one back fails at once with
   * IllegalStateException.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DocumentListFilterInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DocumentListFilterInput,
  ) {
    // category has no Present check and uses the non-nullable DocumentCategoryAdapter, so every
    // serialised filter contains it.
    writer.name("category")
    DocumentCategoryAdapter.toJson(writer, customScalarAdapters, value.category)
    // Each optional key is written only when its value is a Optional.Present; otherwise the key is left out
    // of the JSON.
    if (value.fileName is Optional.Present) {
      writer.name("fileName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.fileName)
    }
    if (value.isBookmarked is Optional.Present) {
      writer.name("isBookmarked")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isBookmarked)
    }
    if (value.isPurchased is Optional.Present) {
      writer.name("isPurchased")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isPurchased)
    }
    if (value.type is Optional.Present) {
      writer.name("type")
      // The enum adapter is made nullable before present(), so Present(null) is written as JSON
      // null; DocumentTypeAdapter on its own accepts only a non-null DocumentType.
      DocumentTypeAdapter.nullable().present().toJson(writer, customScalarAdapters, value.type)
    }
    if (value.yearCreated is Optional.Present) {
      writer.name("yearCreated")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.yearCreated)
    }
    if (value.title is Optional.Present) {
      writer.name("title")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.title)
    }
    if (value.prependSOP is Optional.Present) {
      writer.name("prependSOP")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.prependSOP)
    }
  }
}
