package app.zen

import com.apollographql.apollo.api.json.JsonReader

object TypenameSlugAdapter : n3.a_2<SubscriptionsQuery.Item> {
  private val RESPONSE_NAMES = listOf("__typename", "slug")

  /**
   * Each list index selects a when branch, so reordering RESPONSE_NAMES would swap the values of
   * __typename and slug.
   */
  override fun b(reader: JsonReader, customScalarAdapters: app.graphql.C_2): SubscriptionsQuery.Item {
    var zenProductItem: ProductItem? = null
    var typename: String? = null
    var slug: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = n3.b_2.a.b(reader, customScalarAdapters)
        1 -> slug = n3.b_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }

    reader.u()
    // ProductAdapter2 reads from the same reader after this adapter's own fields. The __typename
    // and slug checks wait until it returns.
    zenProductItem = ProductAdapter2.b(reader, customScalarAdapters)
    if (typename == null) n3.f_2.a(reader, "__typename")
    if (slug == null) n3.f_2.a(reader, "slug")
    return SubscriptionsQuery.Item(typename, slug, zenProductItem)
  }

  override fun a(writer: r3.d_2, customScalarAdapters: app.graphql.C_2, value: SubscriptionsQuery.Item) {
    writer.x("__typename")
    n3.b_2.a.a(writer, customScalarAdapters, value.typename)
    writer.x("slug")
    n3.b_2.a.a(writer, customScalarAdapters, value.slug)
    ProductAdapter2.a(writer, customScalarAdapters, value.zenProductItem)
  }
}
