package app.graphql.adapters

import app.zen.EntitlementAdapter
import app.graphql.operations.EntitlementsQuery
import com.apollographql.apollo.api.json.JsonReader

object PlaidLinkTokenFragmentAdapter : n3.a_2<EntitlementsQuery.Entitlement> {
  private val RESPONSE_NAMES = listOf(
      "__typename"
  )

  override fun b(reader: JsonReader, customScalarAdapters: app.graphql.C_2): EntitlementsQuery.Entitlement {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = n3.b_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // __typename has already been read by this point. u() runs before EntitlementAdapter reads
    // from the same reader, so keep this order.
    reader.u()

    return EntitlementAdapter.b(reader, customScalarAdapters).let {
        // This ?: fallback runs only after EntitlementAdapter.b has returned.
        EntitlementsQuery.Entitlement(__typename ?: n3.f_2.a(reader, "__typename"), it)
      }
  }

  override fun a(
    writer: r3.d_2,
    customScalarAdapters: app.graphql.C_2,
    value: EntitlementsQuery.Entitlement,
  ) {
    writer.x("__typename")
    n3.b_2.a.a(writer, customScalarAdapters, value.__typename)
    // No key is written before this call, so the entitlement's fields go into the same object as
    // __typename.
    EntitlementAdapter.a(writer, customScalarAdapters, value.entitlement)
  }
}
