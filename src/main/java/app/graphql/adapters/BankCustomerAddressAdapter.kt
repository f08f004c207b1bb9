/*
 * Reads and writes the bankCustomerAddress object of DashboardQuery as two parts: its __typename
 * and a fragment handled by ZenAddressAdapter. fromJson reads __typename, rewinds, and passes the
 * same object to the fragment adapter, so the reader must be able to rewind. toJson writes both
 * parts into one open object.
 */
package app.graphql.adapters

import app.zen.ZenAddressAdapter
import app.graphql.operations.DashboardQuery
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object BankCustomerAddressAdapter : Adapter<DashboardQuery.BankCustomerAddress> {
  /**
   * Only __typename is selected; selectName skips every other key and returns -1 at the end of the
   * object, which ends the loop.
   */
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DashboardQuery.BankCustomerAddress {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment adapter reads the same object
    reader.rewind()
    val addressFragment = ZenAddressAdapter.fromJson(reader, customScalarAdapters)
    // missingField throws, so __typename is non-null past this line; the check comes after the
    // fragment parse, so an error raised by the fragment adapter is reported first.
    if (__typename == null) missingField(reader, "__typename")
    return DashboardQuery.BankCustomerAddress(
        __typename = __typename,
        zenAddress = addressFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DashboardQuery.BankCustomerAddress) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    ZenAddressAdapter.toJson(writer, customScalarAdapters, value.zenAddress)
  }
}
