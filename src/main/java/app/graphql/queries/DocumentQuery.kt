package app.graphql.queries

import app.expense.selections.DocumentFields
import app.graphql.schema.DocumentV2Operation
import app.graphql.schema.QueryDefinitions
import app.graphql.schema.StringScalar
import app.graphql.schema.UuidScalar
import app.graphql.B_2
import app.graphql.p_2
import app.graphql.t_2
import app.graphql.u_2
import app.graphql.v_2
import app.graphql.z_2

object DocumentQuery {
    /**
     * documentUuid is selected outside the DocumentV2 condition, so it is requested whatever
     * DocumentFields holds.
     */
    private val documentTypes: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
        u_2.a_2("DocumentV2", listOf("DocumentV2")).b(DocumentFields.fields).a(),
        t_2.a_2("documentUuid", v_2.b(UuidScalar.type)).c(),
    )
    /**
     * Both the businessEntityUuid and documentUuid variables are required.
     */
    val selections: List<z_2> = listOf(
        t_2.a_2(
            "document",
            v_2.b(DocumentV2Operation.operationType),
        ).b(
            listOf(
                p_2.a_2(QueryDefinitions.businessEntityUuid8).b(
                    B_2("businessEntityUuid"),
                ).a(),
                p_2.a_2(QueryDefinitions.documentUuid2).b(B_2("documentUuid")).a(),
            ),
        ).e(
            documentTypes,
        ).c(),
    )
}
