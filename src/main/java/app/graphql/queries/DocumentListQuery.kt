package app.graphql.queries

import app.expense.selections.DocumentListQueryFields
import app.graphql.schema.DocumentListResultsOperation
import app.graphql.schema.QueryDefinitions
import app.graphql.schema.StringScalar
import app.graphql.B_2
import app.graphql.p_2
import app.graphql.t_2
import app.graphql.u_2
import app.graphql.v_2
import app.graphql.z_2

/**
 * Standalone documentList query. Unlike the two documentList fields in BusinessOverviewQueries, it
 * also takes orderBy and a whole page variable, so callers control sorting and every paging field.
 */
object DocumentListQuery {
    private val documentListResultsTypes: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
        u_2.a_2(
            "DocumentListResults",
            listOf(
                "DocumentListResults",
            ),
        ).b(
            DocumentListQueryFields.fields,
        ).a(),
    )
    val selections: List<z_2> = listOf(
        t_2.a_2(
            "documentList",
            v_2.b(DocumentListResultsOperation.operationType),
        ).b(
            listOf(
                p_2.a_2(QueryDefinitions.businessEntityUuid6).b(
                    B_2("businessEntityUuid"),
                ).a(),
                p_2.a_2(QueryDefinitions.filter2).b(B_2("filter")).a(),
                p_2.a_2(QueryDefinitions.orderBy).b(B_2("orderBy")).a(),
                p_2.a_2(QueryDefinitions.page).b(B_2("page")).a(),
            ),
        ).e(
            documentListResultsTypes,
        ).c(),
    )
}
