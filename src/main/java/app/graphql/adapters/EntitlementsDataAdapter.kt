/*
 * Converts the data object of EntitlementsQuery, whose required entitlements field is a JSON
 * array, to and from JSON. Each array element is read and written by PlaidLinkTokenFragmentAdapter
 * through a buffered object wrapper. Reading fails through missingField when the key never
 * appears.
 */
package app.graphql.adapters

import app.graphql.operations.EntitlementsQuery.Data
import app.graphql.operations.EntitlementsQuery.Entitlement
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters

object EntitlementsDataAdapter : Adapter<Data> {
  private val FIELD_NAMES: List<String> = listOf("entitlements")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var entitlements: List<Entitlement>? = null
    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // list() walks the array, and obj(true) buffers each element object. An empty array gives
        // an empty list, which is not null and so passes the check below.
        0 -> entitlements = PlaidLinkTokenFragmentAdapter.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    if (entitlements == null) {
      missingField(reader, "entitlements")
    }
    return Data(entitlements)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Data,
  ) {
    writer.name("entitlements")
    PlaidLinkTokenFragmentAdapter.obj(true).list().toJson(writer, customScalarAdapters, value.entitlements)
  }
}
