/*
 * Converts one business entity object between JSON and DefaultBusinessEntity. fromJson takes
 * __typename and uuid in a first pass, rewinds, and hands the same object to the app.zen adapter
 * for the fragment. toJson writes the two fields and then lets that adapter write into the same
 * open object.
 */
package app.graphql.adapters

import app.graphql.operations.BusinessEntitySelectorQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.CustomScalarAdapters

/**
 * Reads __typename and uuid directly, then reads the same object again through
 * app.zen.BusinessEntityAdapter. The reader must be buffered, as EntitySelectorsAdapter supplies,
 * for rewind() to work.
 */
object BusinessEntityAdapter : Adapter<BusinessEntitySelectorQuery.DefaultBusinessEntity> {
  /**
   * The position in this list is what selectName reports, so index 0 is __typename and index 1 is
   * uuid in the when below.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename",
    "uuid",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BusinessEntitySelectorQuery.DefaultBusinessEntity {
    var typename: String? = null
    var uuid: String? = null
    var fragment: app.zen.BusinessEntity? = null
    loop@ while (true) {
      // selectName returns -1 once no listed name remains, which ends the loop; a response holding
      // both fields yields 0 and 1 in key order, then -1.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    // The fragment is read from the same object, so start over from its beginning.
    reader.rewind()
    fragment = app.zen.BusinessEntityAdapter.fromJson(reader, customScalarAdapters)
    // missingField throws, so the constructor below only gets non-null values for these two. The
    // fragment was read first, so an error inside it surfaces before these checks.
    if (typename == null) {
      missingField(reader, "__typename")
    }
    if (uuid == null) {
      missingField(reader, "uuid")
    }
    return BusinessEntitySelectorQuery.DefaultBusinessEntity(
      __typename = typename,
      uuid = uuid,
      ixbeViaEntity = fragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: BusinessEntitySelectorQuery.DefaultBusinessEntity
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)

    // No beginObject is written here, so the fragment adapter writes while the writer is still
    // inside the object opened by the caller's obj wrapper.
    app.zen.BusinessEntityAdapter.toJson(writer, customScalarAdapters, value.ixbeViaEntity)

  }
}
