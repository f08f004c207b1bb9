package app.expense.selections

import app.graphql.t_2
import app.graphql.u_2
import app.graphql.v_2
import app.graphql.z_2
import app.graphql.schema.BooleanScalar
import app.graphql.schema.DocumentListFilterDataSchema
import app.graphql.schema.DocumentListPageInfoSchema
import app.graphql.schema.DocumentListSortDataOperation
import app.graphql.schema.DocumentV2Operation
import app.graphql.schema.StringScalar
import app.graphql.schema.TemplatesType
import app.graphql.schema.UuidScalar

// Compiled selections for the document list query result.
object DocumentListQueryFields {
    /**
     * Each wrapper list pairs __typename with one type-named branch, so the nested object's type
     * name is selected with its fields.
     */
    private val pageInfoFields = listOf(
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
        u_2.a_2("DocumentListPageInfo", listOf("DocumentListPageInfo"))
            .b(DocumentListPageInfoFields.fields)
            .a(),
    )

    private val filterDataFields = listOf(
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
        u_2.a_2("DocumentListFilterData", listOf("DocumentListFilterData"))
            .b(DocumentListFilterFields.fields)
            .a(),
    )

    private val sortDataFields = listOf(
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
        u_2.a_2("DocumentListSortData", listOf("DocumentListSortData"))
            .b(DocumentListSortFields.fields)
            .a(),
    )

    /**
     * documentUuid is listed again after the DocumentV2 branch, which already selects it through
     * DocumentFields; GraphQL merges identical selections of one field.
     */
    private val resultsFields = listOf(
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
        u_2.a_2("DocumentV2", listOf("DocumentV2"))
            .b(DocumentFields.fields)
            .a(),
        t_2.a_2("documentUuid", v_2.b(UuidScalar.uuidScalar)).c(),
    )

    /**
     * templates has no __typename or branch, only hasAnyTemplates, taken as the bare
     * BooleanScalar.
     */
    private val templatesFields = listOf(
        t_2.a_2("hasAnyTemplates", BooleanScalar.booleanScalar).c(),
    )

    /**
     * results nests DocumentV2Operation three wrappers deep, unlike its siblings. Changing
     * DocumentFields, DocumentListSortFields or DocumentListFilterFields changes this query's
     * selection too.
     */
    val fields: List<z_2> = listOf(
        t_2.a_2("pageInfo", v_2.b(DocumentListPageInfoSchema.schema))
            .e(pageInfoFields)
            .c(),
        t_2.a_2("filterData", v_2.b(DocumentListFilterDataSchema.schema))
            .e(filterDataFields)
            .c(),
        t_2.a_2(
            "results",
            v_2.b(
                v_2.a(
                    v_2.b(
                        DocumentV2Operation.operationType,
                    ),
                ),
            ),
        )
            .e(resultsFields)
            .c(),
        t_2.a_2("sortData", v_2.b(DocumentListSortDataOperation.operationType))
            .e(sortDataFields)
            .c(),
        t_2.a_2("templates", TemplatesType.type)
            .e(templatesFields)
            .c(),
    )
}
