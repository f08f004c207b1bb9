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

object BusinessEntityAdapter : n3.a_2<BusinessEntity> {
  /**
   * Each position in this list is a branch number in the reader's when. Adding or reordering names
   * means renumbering the branches to match.
   */
  private val RESPONSE_NAMES = listOf("createdAt", "domesticJurisdiction", "domesticJurisdictionInfo", "formationStatus", "hasNameReservation", "name", "status", "type", "updatedAt", "uuid", "__typename")

  override fun b(reader: JsonReader, customScalarAdapters: app.graphql.C_2): BusinessEntity {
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
      when (reader.selectName(RESPONSE_NAMES)) {
        // createdAt and updatedAt are read by the adapter that customScalarAdapters holds for
        // DateSchema.schema, so both fields depend on that registration.
        0 -> createdAt = customScalarAdapters.h<OffsetDateTime>(DateSchema.schema).b(reader, customScalarAdapters)
        // domesticJurisdiction, domesticJurisdictionInfo and formationStatus are never checked
        // below, so any of them may stay null in the result.
        1 -> domesticJurisdiction = n3.b_2.i.b(reader, customScalarAdapters)
        2 -> domesticJurisdictionInfo = n3.b_2.b(n3.b_2.d(DomesticJurisdictionInfoAdapter, false, 1, null)).b(reader, customScalarAdapters)
        3 -> formationStatus = n3.b_2.b(BusinessEntityFormationStatusAdapter).b(reader, customScalarAdapters)
        4 -> hasNameReservation = n3.b_2.f.b(reader, customScalarAdapters)
        5 -> name = n3.b_2.a.b(reader, customScalarAdapters)
        6 -> status = BusinessEntityStatusAdapter.b(reader, customScalarAdapters)
        7 -> type = BusinessEntityTypeAdapter.b(reader, customScalarAdapters)
        8 -> updatedAt = customScalarAdapters.h<OffsetDateTime>(DateSchema.schema).b(reader, customScalarAdapters)
        9 -> uuid = n3.b_2.a.b(reader, customScalarAdapters)
        10 -> typename = n3.b_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }

    // Eight of the eleven fields are required. The jurisdiction and formation fields are the ones
    // left out of these checks.
    if (createdAt == null) n3.f_2.a(reader, "createdAt")
    if (hasNameReservation == null) n3.f_2.a(reader, "hasNameReservation")
    if (name == null) n3.f_2.a(reader, "name")
    if (status == null) n3.f_2.a(reader, "status")
    if (type == null) n3.f_2.a(reader, "type")
    if (updatedAt == null) n3.f_2.a(reader, "updatedAt")
    if (uuid == null) n3.f_2.a(reader, "uuid")
    if (typename == null) n3.f_2.a(reader, "__typename")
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
        typename = typename
    )
  }

  /**
   * Writes all eleven fields under the names the reader matches, so b can read this output back.
   */
  override fun a(writer: r3.d_2, customScalarAdapters: app.graphql.C_2, value: BusinessEntity) {
    writer.x("createdAt")
    customScalarAdapters.h<OffsetDateTime>(DateSchema.schema).a(writer, customScalarAdapters, value.createdAt)
    writer.x("domesticJurisdiction")
    n3.b_2.i.a(writer, customScalarAdapters, value.domesticJurisdiction)
    writer.x("domesticJurisdictionInfo")
    n3.b_2.b(n3.b_2.d(DomesticJurisdictionInfoAdapter, false, 1, null)).a(writer, customScalarAdapters, value.domesticJurisdictionInfo)
    writer.x("formationStatus")
    n3.b_2.b(BusinessEntityFormationStatusAdapter).a(writer, customScalarAdapters, value.formationStatus)
    writer.x("hasNameReservation")
    n3.b_2.f.a(writer, customScalarAdapters, value.hasNameReservation)
    writer.x("name")
    n3.b_2.a.a(writer, customScalarAdapters, value.name)
    writer.x("status")
    BusinessEntityStatusAdapter.a(writer, customScalarAdapters, value.status)
    writer.x("type")
    BusinessEntityTypeAdapter.a(writer, customScalarAdapters, value.type)
    writer.x("updatedAt")
    customScalarAdapters.h<OffsetDateTime>(DateSchema.schema).a(writer, customScalarAdapters, value.updatedAt)
    writer.x("uuid")
    n3.b_2.a.a(writer, customScalarAdapters, value.uuid)
    writer.x("__typename")
    n3.b_2.a.a(writer, customScalarAdapters, value.typename)
  }
}
