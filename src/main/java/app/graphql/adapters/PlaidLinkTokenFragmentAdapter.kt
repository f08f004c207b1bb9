/*
 * Reads an Entitlement object in two passes and combines the results. The first pass takes
 * __typename; after a rewind, EntitlementAdapter reads the whole object again from its start.
 * Writing emits __typename and then lets EntitlementAdapter add its fields to the same object.
 */
package app.graphql.adapters

import app.zen.EntitlementAdapter
import app.graphql.operations.EntitlementsQuery
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object PlaidLinkTokenFragmentAdapter : Adapter<EntitlementsQuery.Entitlement> {
  private val RESPONSE_NAMES = listOf(
      "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntitlementsQuery.Entitlement {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // This needs a reader that supports rewind, such as the buffered one that obj(true) produces.
    // Without the rewind, EntitlementAdapter would start after fields the first pass already
    // consumed.
    reader.rewind()

    return EntitlementAdapter.fromJson(reader, customScalarAdapters).let {
        // A missing __typename throws through missingField, but only after EntitlementAdapter has
        // parsed successfully.
        EntitlementsQuery.Entitlement(__typename ?: missingField(reader, "__typename"), it)
      }
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: EntitlementsQuery.Entitlement,
  ) {
    // There is no beginObject here, because the enclosing obj() wrapper opens and closes the
    // object.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    EntitlementAdapter.toJson(writer, customScalarAdapters, value.zenEntitlement)
  }
}
