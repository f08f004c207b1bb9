/*
 * Converts the IxbeViaEntitySelector fragment, a list of business entities plus a total count,
 * between JSON and its data class. Each list element goes through BusinessEntityAdapter2 wrapped
 * by obj(true) and then by list(), which handles the array. obj(true) opens and buffers each
 * element's object, so that BusinessEntityAdapter2's rewind can replay it.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters

object BusinessEntitySelectorAdapter : Adapter<IxbeViaEntitySelector> {
  private val RESPONSE_NAMES = listOf("businessEntities", "totalBusinesses")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      IxbeViaEntitySelector {
    var businessEntities: List<IxbeViaEntitySelector.BusinessEntity>? = null
    var totalBusinesses: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> businessEntities =
            BusinessEntityAdapter2.obj(true).list().fromJson(reader,
            customScalarAdapters)
        1 -> totalBusinesses = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both fields are required; either one absent from the object makes missingField throw.
    return IxbeViaEntitySelector(
      businessEntities = businessEntities ?: missingField(reader, "businessEntities"),
      totalBusinesses = totalBusinesses ?: missingField(reader, "totalBusinesses")
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: IxbeViaEntitySelector
  ) {
    // Uses the same obj(true).list() chain as fromJson, so the written output has the shape that
    // is read back.
    writer.name("businessEntities")
    BusinessEntityAdapter2.obj(true).list().toJson(writer,
        customScalarAdapters, value.businessEntities)
    writer.name("totalBusinesses")
    IntAdapter.toJson(writer, customScalarAdapters, value.totalBusinesses)
  }
}
