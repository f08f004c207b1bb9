/*
 * Converts one business-entity list entry between JSON and IxbeViaEntitySelector.BusinessEntity.
 * fromJson scans the current object for __typename and uuid, rewinds, then gives the whole object
 * to BusinessEntityAdapter for the fragment fields, so the object is read twice. toJson writes
 * both fields and lets BusinessEntityAdapter add its own fields to the same open object.
 */
package app.zen

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

object BusinessEntityAdapter2 : Adapter<IxbeViaEntitySelector.BusinessEntity> {
  /**
   * selectName returns an index into this list, so 0 means __typename and 1 means uuid.
   */
  private val RESPONSE_NAMES = listOf("__typename", "uuid")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      IxbeViaEntitySelector.BusinessEntity {
    var __typename: String? = null
    var uuid: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // The fragment fields are read again from the start of the same object
    reader.rewind()
    val ixbeViaEntity = BusinessEntityAdapter.fromJson(reader, customScalarAdapters)
    // A field that stayed null reaches missingField, which returns Nothing and so throws.
    return IxbeViaEntitySelector.BusinessEntity(
      __typename = __typename ?: missingField(reader, "__typename"),
      uuid = uuid ?: missingField(reader, "uuid"),
      ixbeViaEntity = ixbeViaEntity
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: IxbeViaEntitySelector.BusinessEntity
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    BusinessEntityAdapter.toJson(writer, customScalarAdapters, value.ixbeViaEntity)
  }
}
