/*
 * Reads and writes the Data of DashboardQuery, which holds eight nullable top-level fields. Each
 * field is delegated to its own adapter, wrapped first in obj(true) and then in nullable().
 * obj(true) buffers the nested object so the fragment adapters can rewind in it. nullable() maps a
 * JSON null to a Kotlin null. No field is required, so a key missing from the response simply
 * leaves that property null.
 */
package app.graphql.adapters

import app.graphql.operations.DashboardQuery
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object FormationDataAdapter : Adapter<DashboardQuery.Data> {
  /**
   * Positions in this list are the indices selectName returns and the branches in fromJson match.
   * For example, "documents" is 3 and "complianceTimeline" is 7. Reordering the list without
   * reordering the branches would send fields to the wrong adapters.
   */
  private val RESPONSE_NAMES = listOf("priceList", "calsaNex", "formationTimelineV2", "documents",
      "templates", "bankAccount", "bankCustomerAddress", "complianceTimeline")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DashboardQuery.Data {
    var priceList: DashboardQuery.PriceList? = null
    var calsaNex: DashboardQuery.CalsaNex? = null
    var formationTimelineV2: DashboardQuery.FormationTimelineV2? = null
    var documents: DashboardQuery.Documents? = null
    var templates: DashboardQuery.Templates? = null
    var bankAccount: DashboardQuery.BankAccount? = null
    var bankCustomerAddress: DashboardQuery.BankCustomerAddress? = null
    var complianceTimeline: DashboardQuery.ComplianceTimeline? = null
    while (true) {
      // Keys not in RESPONSE_NAMES are skipped. A key that appears twice is parsed twice, and the
      // later value overwrites the earlier one.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> priceList = PriceListAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
        // calsaNex and templates are decoded by TypenameFragmentAdapter and CalsaNexNodeAdapter,
        // not by CalsaNexAdapter2.
        1 -> calsaNex = TypenameFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        2 -> formationTimelineV2 = FormationTimelineAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters)
        3 -> documents = DocumentsAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        4 -> templates = CalsaNexNodeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        5 -> bankAccount = EntityRefAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        6 -> bankCustomerAddress = BankCustomerAddressAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        7 -> complianceTimeline = ComplianceTimelineAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Unlike the other Data adapters, this one makes no missingField checks, so any mix of absent
    // fields yields a valid Data.
    return DashboardQuery.Data(
        priceList = priceList,
        calsaNex = calsaNex,
        formationTimelineV2 = formationTimelineV2,
        documents = documents,
        templates = templates,
        bankAccount = bankAccount,
        bankCustomerAddress = bankCustomerAddress,
        complianceTimeline = complianceTimeline
    )
  }

  /**
   * Every key is written, in RESPONSE_NAMES order; a null property is written as a JSON null
   * rather than omitted.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DashboardQuery.Data) {
    writer.name("priceList")
    PriceListAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.priceList)
    writer.name("calsaNex")
    TypenameFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.calsaNex)
    writer.name("formationTimelineV2")
    FormationTimelineAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.formationTimelineV2)
    writer.name("documents")
    DocumentsAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.documents)
    writer.name("templates")
    CalsaNexNodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.templates)
    writer.name("bankAccount")
    EntityRefAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.bankAccount)
    writer.name("bankCustomerAddress")
    BankCustomerAddressAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.bankCustomerAddress)
    writer.name("complianceTimeline")
    ComplianceTimelineAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.complianceTimeline)
  }
}
