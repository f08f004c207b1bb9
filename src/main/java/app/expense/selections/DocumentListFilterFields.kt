package app.expense.selections

import app.graphql.t_2
import app.graphql.u_2
import app.graphql.v_2
import app.graphql.z_2
import app.graphql.schema.DocumentTypeFilterOperation
import app.graphql.schema.StringScalar

// Compiled selections for the document list filter data.
object DocumentListFilterFields {
    /**
     * __typename sits beside the DocumentTypeFilter branch, which reuses
     * DocumentFilterOptionFields.fields, so edits there change this selection too.
     */
    private val documentTypeFilterFields = listOf(
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
        u_2.a_2("DocumentTypeFilter", listOf("DocumentTypeFilter"))
            .b(DocumentFilterOptionFields.fields)
            .a(),
    )

    /**
     * documentTypes is the only field selected on the filter data.
     */
    val fields: List<z_2> = listOf(
        t_2.a_2("documentTypes", v_2.a(DocumentTypeFilterOperation.operationType))
            .e(documentTypeFilterFields)
            .c(),
    )
}
