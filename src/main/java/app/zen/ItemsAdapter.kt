/*
 * Maps an object holding one required items list to CalsaNex, reading and writing each element
 * through TypenameSlugAdapter.
 */
package app.zen

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

object ItemsAdapter : Adapter<CalsaNex> {
  private val RESPONSE_NAMES = listOf("items")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CalsaNex {
    var items: List<CalsaNex.CalsaNexItem>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers each element before TypenameSlugAdapter reads it. TypenameSlugAdapter
        // calls reader.rewind to make a second pass over the element, and that pass depends on
        // this buffered copy.
        0 -> items = TypenameSlugAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    if (items == null) missingField(reader, "items")
    return CalsaNex(items)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CalsaNex) {
    writer.name("items")
    TypenameSlugAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.items)
  }
}
