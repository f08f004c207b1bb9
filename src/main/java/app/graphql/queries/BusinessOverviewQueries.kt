/*
 * Builds one selection tree that can fetch up to eight root fields in a single request: price
 * list, product suite, formation timeline, two document lists, bank account, bank customer address
 * and compliance timeline. Each root field has an include condition tied to a boolean operation
 * variable, so the caller chooses per request which sections load, and five of the fields read the
 * shared businessEntityUuid variable. Every sub-selection pairs __typename with a fragment, so the
 * runtime can check the returned type against the fragment's possible types before applying the
 * shared fields. The timeline, compliance and document list fragments reuse the bodies of the
 * standalone queries, so the data has the same shape either way.
 */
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
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledCondition
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

/**
 * Only selections is public, and it must stay below the private lists it references, because
 * object properties initialize in declaration order. Six flags gate eight fields: loadCalsaNex
 * covers priceList and calsaNex, and loadDocuments covers both documentList entries. With every
 * flag false, this tree selects no root field at all.
 */
object BusinessOverviewQueries {
    /**
     * priceList is gated by loadCalsaNex rather than a flag of its own, so the price list and
     * the product suite load together or not at all.
     */
    private val priceListTypes: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder("PriceList", listOf("PriceList")).selections(PriceListSelections.selections).build(),
    )
    /**
     * Backs calsaNex, which takes its whole input object from the calsaNexInput variable. It is
     * declared non-null, while priceList under the same flag is nullable. A missing price list
     * therefore comes back as a plain null, but a null calsaNex would null out the whole response
     * data under GraphQL's non-null rules.
     */
    private val calsaNexTypes: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder("CalsaNex", listOf("CalsaNex")).selections(ProductItemsSelections.selections)
            .build(),
    )
    /**
     * Backs formationTimelineV2, the only root here besides priceList that is nullable, so a null
     * timeline leaves the other sections intact. It takes businessEntityUuid and timezone exactly
     * as FormationTimelineQuery does, and reads the same TimelineSelections body.
     */
    private val formationTimelineTypes: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder("FormationTimeline", listOf("FormationTimeline")).selections(TimelineSelections.selections)
            .build(),
    )
    /**
     * Backs the documentList field aliased documents, which passes $documentsFilter and wraps
     * $documentsPageSize in an inline page object; for example, documentsPageSize = 10 sends page:
     * {pageSize: 10}. The alias lets this field sit beside templates in one selection set. Both
     * call documentList with different filters, and GraphQL rejects two same-named fields with
     * differing arguments under one response key.
     */
    private val documentListResultsTypes: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder("DocumentListResults", listOf("DocumentListResults")).selections(
            DocumentListQueryFields.fields
        ).build(),
    )
    /**
     * Same content as documentListResultsTypes, held separately for the templates alias. That
     * field differs from documents only in taking $templatesFilter. It shares businessEntityUuid,
     * documentsPageSize and the loadDocuments flag, so both lists always load together and with
     * the same page size.
     */
    private val documentTemplatesTypes: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "__typename",
            StringScalar.stringScalar.notNull(),
        ).build(),
        CompiledFragment.Builder(
            "DocumentListResults",
            listOf("DocumentListResults"),
        ).selections(DocumentListQueryFields.fields).build(),
    )
    /**
     * Backs bankAccount, whose only argument is the bankAccountInput variable passed whole. Its
     * own loadBankAccount flag lets it load independently of the customer address.
     */
    private val bankAccountTypes: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder("BankAccount", listOf("BankAccount")).selections(BankAccountSelections.selections).build(),
    )
    /**
     * Backs bankCustomerAddress, which is keyed only by businessEntityUuid and gated by
     * loadBankCustomerAddress. It is non-null, so a null address would null the whole response
     * data.
     */
    private val addressTypes: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder("Address", listOf("Address")).selections(AddressSelections.selections).build(),
    )
    /**
     * Backs complianceTimeline. Unlike ComplianceTimelineQuery, which passes a full cursorPage
     * variable, this field builds cursorPage from compliancePageSize alone, so the overview can
     * set the page size but no other page field.
     */
    private val calendarEventsTypes: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder(
            "CalendarEventsCursorPageConnection",
            listOf("CalendarEventsCursorPageConnection"),
        ).selections(CalendarEventEdgesSelections.selections).build(),
    )

    // Each field is fetched only when its named boolean variable is true.
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "priceList",
            PriceListType.type,
        ).condition(
            listOf(
                CompiledCondition("loadCalsaNex", false),
            ),
        ).arguments(
            listOf(
                CompiledArgument.Builder(QueryDefinitions.uuid).value(CompiledVariable("priceListUuid")).build(),
            ),
        ).selections(
            priceListTypes,
        ).build(),
        CompiledField.Builder(
            "calsaNex",
            CalsaNexSchema.schema.notNull(),
        ).condition(
            listOf(
                CompiledCondition("loadCalsaNex", false),
            ),
        ).arguments(
            listOf(
                CompiledArgument.Builder(QueryDefinitions.input2).value(CompiledVariable("calsaNexInput")).build(),
            ),
        ).selections(
            calsaNexTypes,
        ).build(),
        CompiledField.Builder(
            "formationTimelineV2",
            FormationTimelineType.type,
        ).condition(
            listOf(
                CompiledCondition("loadTimeline", false),
            ),
        ).arguments(
            listOf(
                CompiledArgument.Builder(QueryDefinitions.businessEntityUuid10).value(
                    CompiledVariable("businessEntityUuid"),
                ).build(),
                CompiledArgument.Builder(QueryDefinitions.timezone).value(CompiledVariable("timezone")).build(),
            ),
        ).selections(
            formationTimelineTypes,
        ).build(),
        CompiledField.Builder(
            "documentList",
            DocumentListResultsOperation.operationType.notNull(),
        ).alias(
            "documents",
        ).condition(
            listOf(
                CompiledCondition("loadDocuments", false),
            ),
        ).arguments(
            listOf(
                CompiledArgument.Builder(QueryDefinitions.businessEntityUuid6).value(
                    CompiledVariable("businessEntityUuid"),
                ).build(),
                CompiledArgument.Builder(QueryDefinitions.filter2).value(CompiledVariable("documentsFilter")).build(),
                CompiledArgument.Builder(QueryDefinitions.page).value(
                    mapOf(
                        Pair("pageSize", CompiledVariable("documentsPageSize")),
                    ),
                ).build(),
            ),
        ).selections(
            documentListResultsTypes,
        ).build(),
        CompiledField.Builder(
            "documentList",
            DocumentListResultsOperation.operationType.notNull(),
        ).alias(
            "templates",
        ).condition(
            listOf(
                CompiledCondition("loadDocuments", false),
            ),
        ).arguments(
            listOf(
                CompiledArgument.Builder(QueryDefinitions.businessEntityUuid6).value(
                    CompiledVariable("businessEntityUuid"),
                ).build(),
                CompiledArgument.Builder(QueryDefinitions.filter2).value(CompiledVariable("templatesFilter")).build(),
                CompiledArgument.Builder(QueryDefinitions.page).value(
                    mapOf(
                        Pair("pageSize", CompiledVariable("documentsPageSize")),
                    ),
                ).build(),
            ),
        ).selections(
            documentTemplatesTypes,
        ).build(),
        CompiledField.Builder(
            "bankAccount",
            BankAccountType.bankAccountType.notNull(),
        ).condition(
            listOf(
                CompiledCondition("loadBankAccount", false),
            ),
        ).arguments(
            listOf(
                CompiledArgument.Builder(QueryDefinitions.inputArgument).value(CompiledVariable("bankAccountInput")).build(),
            ),
        ).selections(
            bankAccountTypes,
        ).build(),
        CompiledField.Builder(
            "bankCustomerAddress",
            AddressType.type.notNull(),
        ).condition(
            listOf(
                CompiledCondition("loadBankCustomerAddress", false),
            ),
        ).arguments(
            listOf(
                CompiledArgument.Builder(QueryDefinitions.businessEntityUuid).value(
                    CompiledVariable("businessEntityUuid"),
                ).build(),
            ),
        ).selections(
            addressTypes,
        ).build(),
        CompiledField.Builder(
            "complianceTimeline",
            CalendarEventsCursorPageConnectionType.calendarEventsCursorPageConnectionType.notNull(),
        ).condition(
            listOf(
                CompiledCondition("loadCompliance", false),
            ),
        ).arguments(
            listOf(
                CompiledArgument.Builder(QueryDefinitions.businessEntityUuid5).value(
                    CompiledVariable("businessEntityUuid"),
                ).build(),
                CompiledArgument.Builder(QueryDefinitions.cursorPage).value(
                    mapOf(
                        Pair("pageSize", CompiledVariable("compliancePageSize")),
                    ),
                ).build(),
                CompiledArgument.Builder(QueryDefinitions.filter).value(CompiledVariable("complianceTimelineFilter")).build(),
            ),
        ).selections(
            calendarEventsTypes,
        ).build(),
    )
}
