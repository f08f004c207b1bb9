/*
 * Reads and writes a DashboardQuery.BankAccount object, made of its __typename and the fields
 * handled by EntityRefFragmentAdapter, whose result is stored as zenBankAccount. Parsing takes
 * __typename in a first pass, rewinds, and hands the whole object to EntityRefFragmentAdapter.
 * Serialization writes __typename and then appends that adapter's fields to the same object.
 */
package app.graphql.adapters

import com.apollographql.apollo.api.json.JsonReader
import app.zen.EntityRefFragmentAdapter
import app.graphql.operations.DashboardQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

public object EntityRefAdapter : Adapter<DashboardQuery.BankAccount> {
  private val RESPONSE_NAMES: List<String> = listOf<String>(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      DashboardQuery.BankAccount {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The second pass relies on the caller having buffered this object, as obj(true) does for the
    // other fragment-backed adapters here.
    reader.rewind()
    val bankAccountFragment = EntityRefFragmentAdapter.fromJson(reader, customScalarAdapters)

    return DashboardQuery.BankAccount(
      typename ?: missingField(reader, "__typename"),
      bankAccountFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: DashboardQuery.BankAccount,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    EntityRefFragmentAdapter.toJson(writer, customScalarAdapters, value.zenBankAccount)
  }
}
