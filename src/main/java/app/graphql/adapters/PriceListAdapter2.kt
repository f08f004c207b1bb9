/*
 * Converts the priceList object of DashboardQuery. fromJson reads __typename, rewinds to the start
 * of the object, and lets ProductGroupAdapter read it again as a fragment. It then builds a
 * PriceList from both. toJson writes __typename followed by the fragment's fields inside the
 * object opened by the caller.
 */
package app.graphql.adapters

import app.zen.ProductGroupAdapter
import app.graphql.operations.DashboardQuery
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object PriceListAdapter2 : Adapter<DashboardQuery.PriceList> {
  /**
   * Only __typename is read on the first pass; other keys are skipped.
   */
  private val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DashboardQuery.PriceList {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // For {"__typename":"PriceList","items":[]}, index 0 stores "PriceList". "items" is
        // skipped, and -1 at the end of the object ends the loop.
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment adapter reads the same object
    reader.rewind()
    val priceListFragment = ProductGroupAdapter.fromJson(reader, customScalarAdapters)
    // missingField throws, so a PriceList is never built without a __typename.
    if (__typename == null) missingField(reader, "__typename")
    return DashboardQuery.PriceList(
        __typename = __typename,
        zenPriceList = priceListFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DashboardQuery.PriceList) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    ProductGroupAdapter.toJson(writer, customScalarAdapters, value.zenPriceList)
  }
}
