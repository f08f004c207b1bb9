package app.zen

import com.apollographql.apollo.api.json.JsonReader
import app.graphql.C_2
import app.graphql.a_2
import app.graphql.b_2
import app.graphql.f_2
import r3.d_2

object ProductAdapter2 : a_2<ZenProductItem> {
    /**
     * Index order here drives the when below and matches the order a writes fields; change all
     * three together.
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

    override fun b(reader: JsonReader, customScalarAdapters: C_2): ZenProductItem {
        var typename: String? = null
        var slug: String? = null
        var description: String? = null
        var detail: ZenProductItem.Detail? = null
        var faqs: List<ZenMonth>? = null
        var imageAlt: String? = null
        var imageURL: String? = null
        var name: String? = null
        var pricing: List<ZenAddress>? = null
        var status: ZenProductItem.Status? = null
        // Keys can arrive in any order; a result outside 0 to 9 ends the loop.
        loop@ while (true) {
            when (reader.m2(RESPONSE_NAMES)) {
                0 -> typename = b_2.a.b(reader, customScalarAdapters)
                1 -> slug = b_2.a.b(reader, customScalarAdapters)
                2 -> description = b_2.a.b(reader, customScalarAdapters)
                3 -> detail = b_2.c(ZenSummaryAdapter, true).b(reader, customScalarAdapters)
                // faqs alone gets the outer b_2.b wrapper and has no null check after the loop, so
                // an absent faqs stays null.
                4 -> faqs = b_2.b(b_2.a(b_2.c(ZenMonthAdapter, true))).b(reader,
                                                                          customScalarAdapters)
                5 -> imageAlt = b_2.a.b(reader, customScalarAdapters)
                6 -> imageURL = b_2.a.b(reader, customScalarAdapters)
                7 -> name = b_2.a.b(reader, customScalarAdapters)
                8 -> pricing = b_2.a(b_2.c(ProductPricingAdapter, true)).b(reader, customScalarAdapters)
                9 -> status = b_2.c(ProductStatusAdapter, true).b(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Nine of the ten fields are checked, in RESPONSE_NAMES order without faqs, only after the
        // loop has read every key.
        if (typename == null) {
            f_2.a(reader, "__typename")
        }
        if (slug == null) {
            f_2.a(reader, "slug")
        }
        if (description == null) {
            f_2.a(reader, "description")
        }
        if (detail == null) {
            f_2.a(reader, "detail")
        }
        if (imageAlt == null) {
            f_2.a(reader, "imageAlt")
        }
        if (imageURL == null) {
            f_2.a(reader, "imageURL")
        }
        if (name == null) {
            f_2.a(reader, "name")
        }
        if (pricing == null) {
            f_2.a(reader, "pricing")
        }
        if (status == null) {
            f_2.a(reader, "status")
        }
        // faqs is the one argument that may still be null here.
        return ZenProductItem(
            typename = typename,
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
     * ProductPricingAdapter, must be made in both places.
     */
    override fun a(writer: d_2, customScalarAdapters: C_2, value: ZenProductItem) {
        writer.x("__typename")
        b_2.a.a(writer, customScalarAdapters, value.typename)
        writer.x("slug")
        b_2.a.a(writer, customScalarAdapters, value.slug)
        writer.x("description")
        b_2.a.a(writer, customScalarAdapters, value.description)
        writer.x("detail")
        b_2.c(ZenSummaryAdapter, true).a(writer, customScalarAdapters, value.detail)
        writer.x("faqs")
        b_2.b(b_2.a(b_2.c(ZenMonthAdapter, true))).a(writer, customScalarAdapters, value.faqs)
        writer.x("imageAlt")
        b_2.a.a(writer, customScalarAdapters, value.imageAlt)
        writer.x("imageURL")
        b_2.a.a(writer, customScalarAdapters, value.imageURL)
        writer.x("name")
        b_2.a.a(writer, customScalarAdapters, value.name)
        writer.x("pricing")
        b_2.a(b_2.c(ProductPricingAdapter, true)).a(writer, customScalarAdapters, value.pricing)
        writer.x("status")
        b_2.c(ProductStatusAdapter, true).a(writer, customScalarAdapters, value.status)
    }
}
