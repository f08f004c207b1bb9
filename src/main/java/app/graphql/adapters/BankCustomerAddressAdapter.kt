package app.graphql.adapters

import app.fragments.AddressFragmentAdapter
import app.graphql.ReaderErrors
import app.graphql.ResponseAdapter
import app.graphql.operations.DashboardQuery
import com.apollographql.apollo.api.json.JsonReader
import app.graphql.C_2
import app.graphql.b_2
import r3.d_2

object BankCustomerAddressAdapter : ResponseAdapter<DashboardQuery.BankCustomerAddress> {
  /**
   * Only __typename is selected here; the address fields are left for AddressFragmentAdapter to
   * read after the rewind.
   */
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: C_2): DashboardQuery.BankCustomerAddress {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = b_2.a.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment adapter reads the same object
    reader.rewind()
    val addressFragment = AddressFragmentAdapter.fromJson(reader, customScalarAdapters)
    // This runs after the fragment read, so an error from AddressFragmentAdapter comes before a
    // missing __typename is reported.
    if (__typename == null) ReaderErrors.missingField(reader, "__typename")
    return DashboardQuery.BankCustomerAddress(
        __typename = __typename,
        addressFragment = addressFragment
    )
  }

  override fun toJson(writer: d_2, customScalarAdapters: C_2, value: DashboardQuery.BankCustomerAddress) {
    writer.x("__typename")
    b_2.a.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment follows __typename with no field name of its own, as fromJson read both from
    // one object.
    AddressFragmentAdapter.toJson(writer, customScalarAdapters, value.addressFragment)
  }
}
