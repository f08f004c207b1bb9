/*
 * Maps a product detail section between JSON and ProductDetailSection. It reads an optional title
 * and a required array of items, with each item handled by ProductDetailSectionItemAdapter inside
 * an object wrapper.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters

object SectionAdapter : Adapter<ProductDetailSection> {
    private val RESPONSE_NAMES = listOf("title", "items")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            ProductDetailSection {
        var title: String? = null
        var items: List<ProductDetailSection.Item>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // list() reads a JSON array element by element with the wrapped object adapter. An
                // empty array gives an empty list, which passes the check below.
                1 -> items = ProductDetailSectionItemAdapter.obj(
                    true).list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Only a missing items key fails here; title simply stays null when absent.
        if (items == null) {
            missingField(reader, "items")
        }
        return ProductDetailSection(title, items)
    }

    /**
     * The title key is written even when its value is null, so the output carries both keys.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
    ProductDetailSection) {
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("items")
        ProductDetailSectionItemAdapter.obj(true).list().toJson(writer,
            customScalarAdapters, value.items)
    }
}
