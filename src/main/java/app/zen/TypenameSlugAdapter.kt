/*
 * Reads and writes one CalsaNex item: its __typename and slug plus a ZenProductItem built from the
 * same JSON object. fromJson reads both required keys, rewinds, and lets ProductAdapter2 read the
 * whole object again. toJson writes the two keys and then ProductAdapter2's fields into that same
 * object.
 */
package app.zen

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object TypenameSlugAdapter : Adapter<CalsaNex.CalsaNexItem> {
  private val RESPONSE_NAMES = listOf("__typename", "slug")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CalsaNex.CalsaNexItem {
    var zenProductItem: ZenProductItem? = null
    var typename: String? = null
    var slug: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> slug = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // In ItemsAdapter each element is wrapped with obj(true), which buffers it so this rewind can
    // return to its first key. Both key checks run only after ProductAdapter2 has finished.
    reader.rewind()
    zenProductItem = ProductAdapter2.fromJson(reader, customScalarAdapters)
    if (typename == null) missingField(reader, "__typename")
    if (slug == null) missingField(reader, "slug")
    return CalsaNex.CalsaNexItem(typename, slug, zenProductItem)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CalsaNex.CalsaNexItem) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("slug")
    StringAdapter.toJson(writer, customScalarAdapters, value.slug)
    ProductAdapter2.toJson(writer, customScalarAdapters, value.zenProductItem)
  }
}
