package app.graphql.queries

import app.expense.selections.ExternalLinkFields
import app.graphql.schema.DocumentUrlType
import app.graphql.schema.QueryDefinitions
import app.graphql.schema.StringScalar

internal object ViewDocumentUrlQuery {
    /**
     * "DocumentUrl" must match the schema type name exactly, or the ExternalLinkFields selection
     * won't apply.
     */
    private val typeSelections =
        listOf(
            n3.t_2.a_2(
                "__typename",
                n3.v_2.b(StringScalar.type),
            )
                .c(),
            n3.u_2.a_2(
                "DocumentUrl",
                listOf("DocumentUrl"),
            )
                .b(ExternalLinkFields.fields)
                .a(),
        )

    /**
     * The five arguments each pair a QueryDefinitions entry with a name. businessEntityUuid7 is
     * the entry used here, and the names must match what callers supply.
     */
    val rootSelections: List<n3.z_2> =
        listOf(
            n3.t_2.a_2(
                "viewDocumentUrl",
                n3.v_2.b(DocumentUrlType.type),
            )
                .b(
                    listOf(
                        n3.p_2.a_2(
                            QueryDefinitions.businessEntityUuid7,
                        )
                            .b(app.graphql.B_2("businessEntityUuid"))
                            .a(),
                        n3.p_2.a_2(
                            QueryDefinitions.documentUuid,
                        )
                            .b(app.graphql.B_2("documentUuid"))
                            .a(),
                        n3.p_2.a_2(
                            QueryDefinitions.urlType,
                        )
                            .b(app.graphql.B_2("urlType"))
                            .a(),
                        n3.p_2.a_2(
                            QueryDefinitions.viewerStylesheet,
                        )
                            .b(app.graphql.B_2("viewerStylesheet"))
                            .a(),
                        n3.p_2.a_2(
                            QueryDefinitions.viewerType,
                        )
                            .b(app.graphql.B_2("viewerType"))
                            .a(),
                    ),
                )
                .e(typeSelections)
                .c(),
        )
}
