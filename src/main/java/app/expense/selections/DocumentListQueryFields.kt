/*
 * Assembles the full selection tree for a document list result from the other selection objects:
 * page info, filter data, document results, sort data and template availability. Each nested
 * object except templates is wrapped in a typed fragment with a sibling __typename, so its fields
 * apply only when the returned type matches. The private lists must stay above fields, because the
 * object initializes properties top to bottom and fields reads them.
 */
package app.expense.selections

import app.graphql.schema.BooleanScalar
import app.graphql.schema.DocumentListFilterDataSchema
import app.graphql.schema.DocumentListPageInfoSchema
import app.graphql.schema.DocumentListSortDataOperation
import app.graphql.schema.DocumentV2Operation
import app.graphql.schema.StringScalar
import app.graphql.schema.TemplatesType
import app.graphql.schema.UuidScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

// Compiled selections for the document list query result.
object DocumentListQueryFields {
    /**
     * Page info is read through a DocumentListPageInfo fragment whose fields come from
     * DocumentListPageInfoFields.
     */
    private val pageInfoFields = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder("DocumentListPageInfo", listOf("DocumentListPageInfo"))
            .selections(DocumentListPageInfoFields.fields)
            .build(),
    )

    private val filterDataFields = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder("DocumentListFilterData", listOf("DocumentListFilterData"))
            .selections(DocumentListFilterFields.fields)
            .build(),
    )

    private val sortDataFields = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder("DocumentListSortData", listOf("DocumentListSortData"))
            .selections(DocumentListSortFields.fields)
            .build(),
    )

    /**
     * Each result selects documentUuid both inside the DocumentV2 fragment (through
     * DocumentFields) and outside it, so the id is selected even when an item's type does not
     * match that fragment.
     */
    private val resultsFields = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder("DocumentV2", listOf("DocumentV2"))
            .selections(DocumentFields.fields)
            .build(),
        CompiledField.Builder("documentUuid", UuidScalar.type.notNull()).build(),
    )

    /**
     * hasAnyTemplates is nullable and selected directly, with no __typename or fragment.
     */
    private val templatesFields = listOf(
        CompiledField.Builder("hasAnyTemplates", BooleanScalar.booleanScalar).build(),
    )

    /**
     * results is [DocumentV2!]!, and templates is the only top-level field here whose type is
     * nullable; pageInfo, filterData and sortData are all non-null objects.
     */
    val fields: List<CompiledSelection> = listOf(
        CompiledField.Builder("pageInfo", DocumentListPageInfoSchema.schema.notNull())
            .selections(pageInfoFields)
            .build(),
        CompiledField.Builder("filterData", DocumentListFilterDataSchema.schema.notNull())
            .selections(filterDataFields)
            .build(),
        CompiledField.Builder(
            "results",
            DocumentV2Operation.operationType.notNull().list().notNull(),
        )
            .selections(resultsFields)
            .build(),
        CompiledField.Builder("sortData", DocumentListSortDataOperation.operationType.notNull())
            .selections(sortDataFields)
            .build(),
        CompiledField.Builder("templates", TemplatesType.type)
            .selections(templatesFields)
            .build(),
    )
}
