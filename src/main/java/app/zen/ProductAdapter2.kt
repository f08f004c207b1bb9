/*
 * Converts a product item between JSON and ZenProductItem, reading ten keys by name with no rewind
 * and no fragment step. Scalars go through StringAdapter, while nested objects and lists go
 * through composed wrappers: obj(true) buffers each nested object before handing it to its
 * adapter, list() reads an array, and nullable() lets a JSON null through as Kotlin null. After
 * the loop, every field except faqs must have been seen, and toJson emits the same ten keys in the
 * same order with matching wrappers.
 */
package app.zen

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object ProductAdapter2 : Adapter<ZenProductItem> {
    /**
     * Positions in this list are the numbers matched in fromJson, so inserting or reordering a
     * name shifts every later branch.
     */
    private val RESPONSE_NAMES = listOf(
        "__typename",
        "slug",
        "description",
        "detail",
        "faqs",
        "imageAlt",
        "imageURL",
        "name",
        "pricing",
        "status"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZenProductItem {
        var typename: String? = null
        var slug: String? = null
        var description: String? = null
        var detail: ZenProductItem.Detail? = null
        // Typed as a nullable list of nullable items, matching the outer and inner nullable() in
        // the faqs branch: a JSON value of [null, {...}] yields a two-item list whose first item
        // is null.
        var faqs: List<ZenProductItem.Faq?>? = null
        var imageAlt: String? = null
        var imageURL: String? = null
        var name: String? = null
        var pricing: List<ZenProductItem.Pricing>? = null
        var status: ZenProductItem.Status? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> slug = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> detail = ZenSummaryAdapter.obj(true).fromJson(reader, customScalarAdapters)
                // faqs alone gets the outer IntAdapter wrapper and has no null check after the loop, so
                // an absent faqs stays null.
                4 -> faqs = ZenMonthAdapter.obj(true).nullable().list().nullable().fromJson(reader,
                                                                          customScalarAdapters)
                5 -> imageAlt = StringAdapter.fromJson(reader, customScalarAdapters)
                6 -> imageURL = StringAdapter.fromJson(reader, customScalarAdapters)
                7 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                // With no nullable() in this chain, a JSON null for pricing or for any of its
                // items is not turned into null; only an absent key reaches the missingField
                // check.
                8 -> pricing = ZenProductItemPricingAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
                9 -> status = ZenProductItemStatusAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // The checks run in declaration order and missingField never returns, so when several keys
        // are absent only the first, typename before slug and so on, is named in the error.
        if (typename == null) {
            missingField(reader, "__typename")
        }
        if (slug == null) {
            missingField(reader, "slug")
        }
        if (description == null) {
            missingField(reader, "description")
        }
        if (detail == null) {
            missingField(reader, "detail")
        }
        if (imageAlt == null) {
            missingField(reader, "imageAlt")
        }
        if (imageURL == null) {
            missingField(reader, "imageURL")
        }
        if (name == null) {
            missingField(reader, "name")
        }
        if (pricing == null) {
            missingField(reader, "pricing")
        }
        if (status == null) {
            missingField(reader, "status")
        }
        // faqs is passed through as read, so both an absent key and an explicit null give a null
        // faqs.
        return ZenProductItem(
            __typename = typename,
            slug = slug,
            description = description,
            detail = detail,
            faqs = faqs,
            imageAlt = imageAlt,
            imageURL = imageURL,
            name = name,
            pricing = pricing,
            status = status
        )
    }

    /**
     * Each wrapper here mirrors its counterpart in b; a change to one, such as the true flag on
     * ZenProductItemPricingAdapter, must be made in both places.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZenProductItem) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("slug")
        StringAdapter.toJson(writer, customScalarAdapters, value.slug)
        writer.name("description")
        StringAdapter.toJson(writer, customScalarAdapters, value.description)
        writer.name("detail")
        ZenSummaryAdapter.obj(true).toJson(writer, customScalarAdapters, value.detail)
        // faqs is always written, as JSON null when the value is null, so an item read without a
        // faqs key comes back out with "faqs": null.
        writer.name("faqs")
        ZenMonthAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.faqs)
        writer.name("imageAlt")
        StringAdapter.toJson(writer, customScalarAdapters, value.imageAlt)
        writer.name("imageURL")
        StringAdapter.toJson(writer, customScalarAdapters, value.imageURL)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("pricing")
        ZenProductItemPricingAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.pricing)
        writer.name("status")
        ZenProductItemStatusAdapter.obj(true).toJson(writer, customScalarAdapters, value.status)
    }
}
