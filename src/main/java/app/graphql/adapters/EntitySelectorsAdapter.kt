/*
 * Reads and writes the data root of BusinessEntitySelectorQuery. It has a required
 * businessEntitySelector, handled by PageNodeAdapter, and an optional defaultBusinessEntity,
 * handled by BusinessEntityAdapter. Both nested objects are buffered, which BusinessEntityAdapter
 * needs for its rewind.
 */
package app.graphql.adapters

import app.graphql.operations.BusinessEntitySelectorQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters

object EntitySelectorsAdapter : Adapter<BusinessEntitySelectorQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "businessEntitySelector",
    "defaultBusinessEntity",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BusinessEntitySelectorQuery.Data {
    var businessEntitySelector: BusinessEntitySelectorQuery.BusinessEntitySelector? = null
    var defaultBusinessEntity: BusinessEntitySelectorQuery.DefaultBusinessEntity? =
        null
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> businessEntitySelector =
            PageNodeAdapter.obj(buffered = true).fromJson(reader, customScalarAdapters)
        // nullable() maps a JSON null to a Kotlin null. There is no check below, so both a null
        // value and an absent key leave this field null.
        1 -> defaultBusinessEntity =
          BusinessEntityAdapter.obj(buffered = true).nullable().fromJson(reader,
            customScalarAdapters)
        else -> break@loop
      }
    }
    // Only the selector is required. missingField throws when it is absent or null, so an object
    // holding just "defaultBusinessEntity": null fails here.
    if (businessEntitySelector == null) {
      missingField(reader, "businessEntitySelector")
    }
    return BusinessEntitySelectorQuery.Data(
      businessEntitySelector = businessEntitySelector,
      defaultBusinessEntity = defaultBusinessEntity
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: BusinessEntitySelectorQuery.Data
  ) {
    writer.name("businessEntitySelector")
    PageNodeAdapter.obj(buffered = true).toJson(writer, customScalarAdapters,
        value.businessEntitySelector)

    // A null defaultBusinessEntity is written as a JSON null through nullable(), so this key is
    // present in every output.
    writer.name("defaultBusinessEntity")
    BusinessEntityAdapter.obj(buffered = true).nullable().toJson(writer,
        customScalarAdapters, value.defaultBusinessEntity)

  }
}
