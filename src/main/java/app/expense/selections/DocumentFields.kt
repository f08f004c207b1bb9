package app.expense.selections

import com.ixbevia.apollo.type.DocumentCategory
import com.ixbevia.apollo.type.DocumentType
import app.graphql.t_2
import app.graphql.u_2
import app.graphql.v_2
import app.graphql.z_2
import app.graphql.schema.BooleanScalar
import app.graphql.schema.DateSchema
import app.graphql.schema.DocumentDetailSchema
import app.graphql.schema.StringScalar
import app.graphql.schema.UrlScalar
import app.graphql.schema.UuidScalar

// Compiled selections for a single document.
object DocumentFields {
    /**
     * details entries reuse LabelValueSelections.selections under the DocumentDetail branch, with
     * __typename selected alongside.
     */
    private val documentDetailFields = listOf(
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
        u_2.a_2("DocumentDetail", listOf("DocumentDetail"))
            .b(LabelValueSelections.selections)
            .a(),
    )

    /**
     * This list is also selected for each document list result through DocumentListQueryFields.
     * __typename is selected last here and again there, which GraphQL merges. createdAt goes
     * through v_2.b while updatedAt and lastReadAt take DateSchema directly.
     */
    val fields: List<z_2> = listOf(
        t_2.a_2("documentUuid", v_2.b(UuidScalar.uuidScalar)).c(),
        t_2.a_2("fileName", v_2.b(StringScalar.stringScalar)).c(),
        t_2.a_2("type", v_2.b(DocumentType.documentType)).c(),
        t_2.a_2("category", v_2.b(DocumentCategory.documentCategory)).c(),
        t_2.a_2("createdAt", v_2.b(DateSchema.schema)).c(),
        t_2.a_2("updatedAt", DateSchema.schema).c(),
        t_2.a_2("lastReadAt", DateSchema.schema).c(),
        t_2.a_2("isBookmarked", v_2.b(BooleanScalar.booleanScalar)).c(),
        t_2.a_2("thumbnailUrl", UrlScalar.urlScalar).c(),
        t_2.a_2("isPurchased", BooleanScalar.booleanScalar).c(),
        t_2.a_2(
            "details",
            v_2.b(
                v_2.a(
                    v_2.b(
                        DocumentDetailSchema.schema,
                    ),
                ),
            ),
        )
            .e(documentDetailFields)
            .c(),
        t_2.a_2("title", v_2.b(StringScalar.stringScalar)).c(),
        t_2.a_2("description", v_2.b(StringScalar.stringScalar)).c(),
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
    )
}
