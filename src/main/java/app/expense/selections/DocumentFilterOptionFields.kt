package app.expense.selections

import com.ixbevia.apollo.type.DocumentType
import app.graphql.t_2
import app.graphql.v_2
import app.graphql.z_2
import app.graphql.schema.StringScalar

// Compiled selections for a document type filter option.
object DocumentFilterOptionFields {
    /**
     * Also selected under the DocumentTypeFilter branch in DocumentListFilterFields; documentType
     * reads DocumentType values.
     */
    val fields: List<z_2> = listOf(
        t_2.a_2("label", v_2.b(StringScalar.stringScalar)).c(),
        t_2.a_2("documentType", v_2.b(DocumentType.documentType)).c(),
    )
}
