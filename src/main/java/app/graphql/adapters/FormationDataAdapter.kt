package app.graphql.adapters

import app.graphql.ResponseAdapter
import app.graphql.operations.DashboardQuery
import com.apollographql.apollo.api.json.JsonReader
import app.graphql.C_2
import app.graphql.b_2
import r3.d_2

/**
 * Adapter for DashboardQuery.Data, whose eight sections are matched by name, so their order in the
 * response does not matter.
 */
object FormationDataAdapter : ResponseAdapter<DashboardQuery.Data> {
  /**
   * Each name's index here is its branch number in fromJson, so reordering this list means
   * renumbering the when.
   */
  private val RESPONSE_NAMES = listOf("priceList", "calsaNex", "formationTimelineV2", "documents",
      "templates", "bankAccount", "bankCustomerAddress", "complianceTimeline")

  override fun fromJson(reader: JsonReader, customScalarAdapters: C_2): DashboardQuery.Data {
    var priceList: DashboardQuery.PriceList? = null
    var calsaNex: DashboardQuery.CalsaNex? = null
    var formationTimelineV2: DashboardQuery.FormationTimelineV2? = null
    var documents: DashboardQuery.Documents? = null
    var templates: DashboardQuery.Templates? = null
    var bankAccount: DashboardQuery.BankAccount? = null
    var bankCustomerAddress: DashboardQuery.BankCustomerAddress? = null
    var complianceTimeline: DashboardQuery.ComplianceTimeline? = null
    // A field seen twice keeps its last value; a field never seen stays null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> priceList = b_2.b(b_2.c(PriceListAdapter2, true)).fromJson(reader, customScalarAdapters)
        1 -> calsaNex = b_2.b(b_2.c(TypenameFragmentAdapter, true)).fromJson(reader, customScalarAdapters)
        2 -> formationTimelineV2 = b_2.b(b_2.c(FormationTimelineAdapter2, true)).fromJson(reader, customScalarAdapters)
        3 -> documents = b_2.b(b_2.c(DocumentsAdapter, true)).fromJson(reader, customScalarAdapters)
        4 -> templates = b_2.b(b_2.c(CalsaNexNodeAdapter, true)).fromJson(reader, customScalarAdapters)
        5 -> bankAccount = b_2.b(b_2.c(EntityRefAdapter, true)).fromJson(reader, customScalarAdapters)
        6 -> bankCustomerAddress = b_2.b(b_2.c(BankCustomerAddressAdapter, true)).fromJson(reader, customScalarAdapters)
        7 -> complianceTimeline = b_2.b(b_2.c(ComplianceTimelineAdapter, true)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // There is no missingField check here, unlike the single-field adapters: any of the eight may
    // reach Data as null.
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
   * All eight names are written in RESPONSE_NAMES order, each with the same adapter chain fromJson
   * uses for it; change both together.
   */
  override fun toJson(writer: d_2, customScalarAdapters: C_2, value: DashboardQuery.Data) {
    writer.x("priceList")
    b_2.b(b_2.c(PriceListAdapter2, true)).toJson(writer, customScalarAdapters, value.priceList)
    writer.x("calsaNex")
    b_2.b(b_2.c(TypenameFragmentAdapter, true)).toJson(writer, customScalarAdapters, value.calsaNex)
    writer.x("formationTimelineV2")
    b_2.b(b_2.c(FormationTimelineAdapter2, true)).toJson(writer, customScalarAdapters, value.formationTimelineV2)
    writer.x("documents")
    b_2.b(b_2.c(DocumentsAdapter, true)).toJson(writer, customScalarAdapters, value.documents)
    writer.x("templates")
    b_2.b(b_2.c(CalsaNexNodeAdapter, true)).toJson(writer, customScalarAdapters, value.templates)
    writer.x("bankAccount")
    b_2.b(b_2.c(EntityRefAdapter, true)).toJson(writer, customScalarAdapters, value.bankAccount)
    writer.x("bankCustomerAddress")
    b_2.b(b_2.c(BankCustomerAddressAdapter, true)).toJson(writer, customScalarAdapters, value.bankCustomerAddress)
    writer.x("complianceTimeline")
    b_2.b(b_2.c(ComplianceTimelineAdapter, true)).toJson(writer, customScalarAdapters, value.complianceTimeline)
  }
}
