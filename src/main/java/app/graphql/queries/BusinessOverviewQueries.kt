package app.graphql.queries

import app.expense.selections.AddressSelections
import app.expense.selections.BankAccountSelections
import app.expense.selections.CalendarEventEdgesSelections
import app.expense.selections.DocumentListQueryFields
import app.expense.selections.PriceListSelections
import app.expense.selections.ProductItemsSelections
import app.expense.selections.TimelineSelections
import app.graphql.schema.AddressType
import app.graphql.schema.BankAccountType
import app.graphql.schema.CalendarEventsCursorPageConnectionType
import app.graphql.schema.DocumentListResultsOperation
import app.graphql.schema.FormationTimelineType
import app.graphql.schema.PriceListType
import app.graphql.schema.CalsaNexSchema
import app.graphql.schema.QueryDefinitions
import app.graphql.schema.StringScalar
import app.graphql.B_2
import app.graphql.p_2
import app.graphql.r_2
import app.graphql.t_2
import app.graphql.u_2
import app.graphql.v_2
import app.graphql.z_2

/**
 * Loads several sections in one request. One businessEntityUuid variable feeds
 * formationTimelineV2, documentList, bankCustomerAddress and complianceTimeline, even though each
 * uses a different argument definition, so every section describes the same entity.
 */
object BusinessOverviewQueries {
    /**
     * priceList is gated by loadCalsaNex rather than a flag of its own, so the price list and
     * the product suite load together or not at all.
     */
    private val priceListTypes: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
        u_2.a_2("PriceList", listOf("PriceList")).b(PriceListSelections.selections).a(),
    )
    private val calsaNexTypes: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
        u_2.a_2("CalsaNex", listOf("CalsaNex")).b(ProductItemsSelections.selections)
            .a(),
    )
    private val formationTimelineTypes: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
        u_2.a_2("FormationTimeline", listOf("FormationTimeline")).b(TimelineSelections.selections)
            .a(),
    )
    /**
     * Used by the "documents" documentList field. The second documentList field needs a different
     * response name ("templates"), because GraphQL rejects two fields with the same response name
     * and different arguments in one selection set.
     */
    private val documentListResultsTypes: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
        u_2.a_2("DocumentListResults", listOf("DocumentListResults")).b(
            DocumentListQueryFields.fields
        ).a(),
    )
    /**
     * Same selections as documentListResultsTypes, used for the "templates" field. Both
     * documentList fields share loadDocuments and documentsPageSize, so documents and templates
     * load together with the same page size. Only templatesFilter tells them apart.
     */
    private val documentTemplatesTypes: List<z_2> = listOf(
        t_2.a_2(
            "__typename",
            v_2.b(StringScalar.stringScalar),
        ).c(),
        u_2.a_2(
            "DocumentListResults",
            listOf("DocumentListResults"),
        ).b(DocumentListQueryFields.fields).a(),
    )
    private val bankAccountTypes: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
        u_2.a_2("BankAccount", listOf("BankAccount")).b(BankAccountSelections.selections).a(),
    )
    private val addressTypes: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
        u_2.a_2("Address", listOf("Address")).b(AddressSelections.selections).a(),
    )
    /**
     * The complianceTimeline cursorPage argument is built from compliancePageSize alone, and the
     * documentList page argument sets only pageSize. Any other paging fields are left out of the
     * request.
     */
    private val calendarEventsTypes: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
        u_2.a_2(
            "CalendarEventsCursorPageConnection",
            listOf("CalendarEventsCursorPageConnection"),
        ).b(CalendarEventEdgesSelections.selections).a(),
    )

    // Each field is fetched only when its named boolean variable is true.
    val selections: List<z_2> = listOf(
        t_2.a_2(
            "priceList",
            PriceListType.type,
        ).d(
            listOf(
                r_2("loadCalsaNex", false),
            ),
        ).b(
            listOf(
                p_2.a_2(QueryDefinitions.uuid).b(B_2("priceListUuid")).a(),
            ),
        ).e(
            priceListTypes,
        ).c(),
        t_2.a_2(
            "calsaNex",
            v_2.b(CalsaNexSchema.schema),
        ).d(
            listOf(
                r_2("loadCalsaNex", false),
            ),
        ).b(
            listOf(
                p_2.a_2(QueryDefinitions.input2).b(B_2("calsaNexInput")).a(),
            ),
        ).e(
            calsaNexTypes,
        ).c(),
        t_2.a_2(
            "formationTimelineV2",
            FormationTimelineType.type,
        ).d(
            listOf(
                r_2("loadTimeline", false),
            ),
        ).b(
            listOf(
                p_2.a_2(QueryDefinitions.businessEntityUuid10).b(
                    B_2("businessEntityUuid"),
                ).a(),
                p_2.a_2(QueryDefinitions.timezone).b(B_2("timezone")).a(),
            ),
        ).e(
            formationTimelineTypes,
        ).c(),
        t_2.a_2(
            "documentList",
            v_2.b(DocumentListResultsOperation.operationType),
        ).a(
            "documents",
        ).d(
            listOf(
                r_2("loadDocuments", false),
            ),
        ).b(
            listOf(
                p_2.a_2(QueryDefinitions.businessEntityUuid6).b(
                    B_2("businessEntityUuid"),
                ).a(),
                p_2.a_2(QueryDefinitions.filter2).b(B_2("documentsFilter")).a(),
                p_2.a_2(QueryDefinitions.page).b(
                    mapOf(
                        Pair("pageSize", B_2("documentsPageSize")),
                    ),
                ).a(),
            ),
        ).e(
            documentListResultsTypes,
        ).c(),
        t_2.a_2(
            "documentList",
            v_2.b(DocumentListResultsOperation.operationType),
        ).a(
            "templates",
        ).d(
            listOf(
                r_2("loadDocuments", false),
            ),
        ).b(
            listOf(
                p_2.a_2(QueryDefinitions.businessEntityUuid6).b(
                    B_2("businessEntityUuid"),
                ).a(),
                p_2.a_2(QueryDefinitions.filter2).b(B_2("templatesFilter")).a(),
                p_2.a_2(QueryDefinitions.page).b(
                    mapOf(
                        Pair("pageSize", B_2("documentsPageSize")),
                    ),
                ).a(),
            ),
        ).e(
            documentTemplatesTypes,
        ).c(),
        t_2.a_2(
            "bankAccount",
            v_2.b(BankAccountType.bankAccountType),
        ).d(
            listOf(
                r_2("loadBankAccount", false),
            ),
        ).b(
            listOf(
                p_2.a_2(QueryDefinitions.inputArgument).b(B_2("bankAccountInput")).a(),
            ),
        ).e(
            bankAccountTypes,
        ).c(),
        t_2.a_2(
            "bankCustomerAddress",
            v_2.b(AddressType.type),
        ).d(
            listOf(
                r_2("loadBankCustomerAddress", false),
            ),
        ).b(
            listOf(
                p_2.a_2(QueryDefinitions.businessEntityUuid).b(
                    B_2("businessEntityUuid"),
                ).a(),
            ),
        ).e(
            addressTypes,
        ).c(),
        t_2.a_2(
            "complianceTimeline",
            v_2.b(CalendarEventsCursorPageConnectionType.calendarEventsCursorPageConnectionType),
        ).d(
            listOf(
                r_2("loadCompliance", false),
            ),
        ).b(
            listOf(
                p_2.a_2(QueryDefinitions.businessEntityUuid5).b(
                    B_2("businessEntityUuid"),
                ).a(),
                p_2.a_2(QueryDefinitions.cursorPage).b(
                    mapOf(
                        Pair("pageSize", B_2("compliancePageSize")),
                    ),
                ).a(),
                p_2.a_2(QueryDefinitions.filter).b(B_2("complianceTimelineFilter")).a(),
            ),
        ).e(
            calendarEventsTypes,
        ).c(),
    )
}
