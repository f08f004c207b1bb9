package app.adapters

import app.graphql.schema.DocumentListFilterInput
import com.apollographql.apollo.api.json.JsonReader
import app.graphql.C_2
import app.graphql.Y_2
import app.graphql.a_2
import app.graphql.b_2
import r3.d_2

/**
 * Serialises the document list filter for a request. Only writing is supported.
 */
internal object DocumentInputAdapter2: a_2<DocumentListFilterInput> {
  /**
   * Reading is never expected for an input type, so this always throws.
   */
  override fun b(reader: JsonReader, customScalarAdapters: C_2): DocumentListFilterInput = throw IllegalStateException("Input type used in output position")

  override fun a(
    writer: d_2,
    customScalarAdapters: C_2,
    `value`: DocumentListFilterInput,
  ) {
    // category is written unconditionally and comes first; the other keys follow in this order.
    writer.x("category")
    DocumentCategoryAdapter.a(writer, customScalarAdapters, value.category)
    // Each optional key is written only when its value is a Y_2.c_2; otherwise the key is left out
    // of the JSON.
    if (value.fileName is Y_2.c_2) {
      writer.x("fileName")
      b_2.e(b_2.i).a(writer, customScalarAdapters, value.fileName)
    }
    if (value.isBookmarked is Y_2.c_2) {
      writer.x("isBookmarked")
      b_2.e(b_2.l).a(writer, customScalarAdapters, value.isBookmarked)
    }
    if (value.isPurchased is Y_2.c_2) {
      writer.x("isPurchased")
      b_2.e(b_2.l).a(writer, customScalarAdapters, value.isPurchased)
    }
    if (value.type is Y_2.c_2) {
      writer.x("type")
      b_2.e(b_2.b(DocumentTypeAdapter)).a(writer, customScalarAdapters, value.type)
    }
    if (value.yearCreated is Y_2.c_2) {
      writer.x("yearCreated")
      b_2.e(b_2.k).a(writer, customScalarAdapters, value.yearCreated)
    }
    if (value.title is Y_2.c_2) {
      writer.x("title")
      b_2.e(b_2.i).a(writer, customScalarAdapters, value.title)
    }
    if (value.prependSOP is Y_2.c_2) {
      writer.x("prependSOP")
      b_2.e(b_2.l).a(writer, customScalarAdapters, value.prependSOP)
    }
  }
}
