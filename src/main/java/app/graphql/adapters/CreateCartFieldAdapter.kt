/*
 * Converts the data of a CreateCartMutation to and from JSON. Its one required field,
 * createCartWithItems, is handled by CreateCartResultAdapter wrapped in obj(true). The wrapper
 * opens and closes the nested object and buffers it, which the result adapter needs because it
 * reads that object twice.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.json.JsonReader
import app.graphql.operations.CreateCartMutation
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

public object CreateCartFieldAdapter : Adapter<CreateCartMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf<String>(
    "createCartWithItems"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateCartMutation.Data {
    var createCartWithItems: CreateCartMutation.CreateCartWithItems? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> createCartWithItems = CreateCartResultAdapter.obj(true).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If the loop ended without seeing createCartWithItems, missingField fails the parse rather
    // than returning Data with a null field.
    return CreateCartMutation.Data(
      createCartWithItems = createCartWithItems ?: missingField(reader, "createCartWithItems")
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateCartMutation.Data,
  ) {
    writer.name("createCartWithItems")
    CreateCartResultAdapter.obj(true).toJson(writer, customScalarAdapters,
        value.createCartWithItems)
  }
}
