package app.zen

import com.apollographql.apollo.api.json.JsonReader

object ItemsAdapter : n3.a_2<SubscriptionsQuery.Data> {
  private val RESPONSE_NAMES = listOf("items")

  /**
   * items is the only field. TypenameSlugAdapter reads each element, so every item also carries
   * its product fragment.
   */
  override fun b(reader: JsonReader, customScalarAdapters: app.graphql.C_2): SubscriptionsQuery.Data {
    var items: List<SubscriptionsQuery.Item>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> items = n3.b_2.a(n3.b_2.c(TypenameSlugAdapter, true)).b(reader, customScalarAdapters)
        else -> break
      }
    }

    // An absent items key is reported by name.
    if (items == null) n3.f_2.a(reader, "items")
    return SubscriptionsQuery.Data(items)
  }

  override fun a(writer: r3.d_2, customScalarAdapters: app.graphql.C_2, value: SubscriptionsQuery.Data) {
    writer.x("items")
    n3.b_2.a(n3.b_2.c(TypenameSlugAdapter, true)).a(writer, customScalarAdapters, value.items)
  }
}
