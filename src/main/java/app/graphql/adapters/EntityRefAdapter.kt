package app.graphql.adapters

import com.apollographql.apollo.api.json.JsonReader
import app.zen.EntityRefFragmentAdapter
import app.graphql.C_2
import app.graphql.a_2
import app.graphql.b_2
import app.graphql.f_2
import app.graphql.operations.DashboardQuery
import r3.d_2

/**
 * This decodes DashboardQuery.BankAccount by reading __typename, then the fields through
 * EntityRefFragmentAdapter from the same reader.
 */
public object EntityRefAdapter : a_2<DashboardQuery.BankAccount> {
  private val RESPONSE_NAMES: List<String> = listOf<String>(
    "__typename"
  )

  override fun b(reader: JsonReader, customScalarAdapters: C_2):
      DashboardQuery.BankAccount {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = b_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // Keep this call between the __typename loop and the fragment read.
    reader.u()
    val bankAccountFragment = EntityRefFragmentAdapter.b(reader, customScalarAdapters)

    // A missing __typename is passed to f_2.a by name instead of being stored as null.
    return DashboardQuery.BankAccount(
      typename ?: f_2.a(reader, "__typename"),
      bankAccountFragment
    )
  }

  override fun a(
    writer: d_2,
    customScalarAdapters: C_2,
    `value`: DashboardQuery.BankAccount,
  ) {
    writer.x("__typename")
    b_2.a.a(writer, customScalarAdapters, value.typename)

    EntityRefFragmentAdapter.a(writer, customScalarAdapters, value.bankAccountFragment)
  }
}
