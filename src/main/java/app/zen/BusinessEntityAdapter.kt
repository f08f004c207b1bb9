/*
 * Converts a business entity between its JSON form and the BusinessEntity data class. fromJson
 * reads name-value pairs from one JSON object into nullable locals, checks that every required
 * field arrived, and only then builds the object. toJson writes the same eleven names back in a
 * fixed order. Both directions look up the date adapter through customScalarAdapters, so the
 * scalar adapters the caller registered decide how createdAt and updatedAt are parsed and written.
 * No object braces are opened or closed here, so a caller or wrapper has to do that.
 */
package app.zen

import app.adapters.BusinessEntityFormationStatusAdapter
import app.adapters.BusinessEntityStatusAdapter
import app.adapters.BusinessEntityTypeAdapter
import app.graphql.schema.DateSchema
import com.apollographql.apollo.api.json.JsonReader
import com.ixbevia.apollo.type.BusinessEntityFormationStatus
import com.ixbevia.apollo.type.BusinessEntityStatus
import com.ixbevia.apollo.type.BusinessEntityType
import java.time.OffsetDateTime
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object BusinessEntityAdapter : Adapter<BusinessEntity> {
  /**
   * Each name's position is the number its when branch matches in fromJson, so inserting or
   * reordering a name means renumbering every branch after it. For example, "name" sits at index 5
   * and is read with StringAdapter.
   */
  private val RESPONSE_NAMES = listOf("createdAt", "domesticJurisdiction", "domesticJurisdictionInfo", "formationStatus", "hasNameReservation", "name", "status", "type", "updatedAt", "uuid", "__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BusinessEntity {
    // Every local starts as null, so a null after the loop means that key never appeared. Keys may
    // come in any order because selectName matches by name, not by position.
    var createdAt: OffsetDateTime? = null
    var domesticJurisdiction: String? = null
    var domesticJurisdictionInfo: BusinessEntity.DomesticJurisdictionInfo? = null
    var formationStatus: BusinessEntityFormationStatus? = null
    var hasNameReservation: Boolean? = null
    var name: String? = null
    var status: BusinessEntityStatus? = null
    var type: BusinessEntityType? = null
    var updatedAt: OffsetDateTime? = null
    var uuid: String? = null
    var typename: String? = null

    while (true) {
      // The loop ends on the first result outside 0 to 10. A key that appears twice is read twice,
      // and the later value wins.
      when (reader.selectName(RESPONSE_NAMES)) {
        // createdAt and updatedAt both look up the adapter registered for DateSchema.schema on
        // each read, so the two timestamps always share one format.
        0 -> createdAt = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateSchema.schema).fromJson(reader, customScalarAdapters)
        // domesticJurisdiction, domesticJurisdictionInfo and formationStatus use nullable adapters
        // and have no missingField check below, so each may be absent or null.
        1 -> domesticJurisdiction = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> domesticJurisdictionInfo = DomesticJurisdictionInfoAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        3 -> formationStatus = BusinessEntityFormationStatusAdapter.nullable().fromJson(reader, customScalarAdapters)
        4 -> hasNameReservation = BooleanAdapter.fromJson(reader, customScalarAdapters)
        5 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        6 -> status = BusinessEntityStatusAdapter.fromJson(reader, customScalarAdapters)
        7 -> type = BusinessEntityTypeAdapter.fromJson(reader, customScalarAdapters)
        8 -> updatedAt = customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateSchema.schema).fromJson(reader, customScalarAdapters)
        9 -> uuid = StringAdapter.fromJson(reader, customScalarAdapters)
        10 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The checks run only after the whole object is read, and missingField does not return. The
    // first missing key in this order is the one reported, and the compiler treats each checked
    // local as non-null in the constructor call.
    if (createdAt == null) missingField(reader, "createdAt")
    if (hasNameReservation == null) missingField(reader, "hasNameReservation")
    if (name == null) missingField(reader, "name")
    if (status == null) missingField(reader, "status")
    if (type == null) missingField(reader, "type")
    if (updatedAt == null) missingField(reader, "updatedAt")
    if (uuid == null) missingField(reader, "uuid")
    if (typename == null) missingField(reader, "__typename")
    return BusinessEntity(
        createdAt = createdAt,
        domesticJurisdiction = domesticJurisdiction,
        domesticJurisdictionInfo = domesticJurisdictionInfo,
        formationStatus = formationStatus,
        hasNameReservation = hasNameReservation,
        name = name,
        status = status,
        type = type,
        updatedAt = updatedAt,
        uuid = uuid,
        __typename = typename
    )
  }

  /**
   * Writes all eleven names on every call. Null optional fields go out as JSON null through their
   * nullable adapters, in the same order as RESPONSE_NAMES.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BusinessEntity) {
    writer.name("createdAt")
    customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateSchema.schema).toJson(writer, customScalarAdapters, value.createdAt)
    writer.name("domesticJurisdiction")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.domesticJurisdiction)
    writer.name("domesticJurisdictionInfo")
    DomesticJurisdictionInfoAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.domesticJurisdictionInfo)
    writer.name("formationStatus")
    BusinessEntityFormationStatusAdapter.nullable().toJson(writer, customScalarAdapters, value.formationStatus)
    writer.name("hasNameReservation")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNameReservation)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("status")
    BusinessEntityStatusAdapter.toJson(writer, customScalarAdapters, value.status)
    writer.name("type")
    BusinessEntityTypeAdapter.toJson(writer, customScalarAdapters, value.type)
    writer.name("updatedAt")
    customScalarAdapters.responseAdapterFor<OffsetDateTime>(DateSchema.schema).toJson(writer, customScalarAdapters, value.updatedAt)
    writer.name("uuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
  }
}
