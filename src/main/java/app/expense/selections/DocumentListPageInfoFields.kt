package app.expense.selections

import app.graphql.t_2
import app.graphql.v_2
import app.graphql.z_2
import app.graphql.schema.IntScalar

// Compiled selections for the document list paging info.
object DocumentListPageInfoFields {
    /**
     * totalPages alone takes IntScalar directly instead of through v_2.b like the other four
     * counts; keep that difference when editing this list.
     */
    val fields: List<z_2> = listOf(
        t_2.a_2("page", v_2.b(IntScalar.intScalar)).c(),
        t_2.a_2("pageSize", v_2.b(IntScalar.intScalar)).c(),
        t_2.a_2("totalPages", IntScalar.intScalar).c(),
        t_2.a_2("totalNodes", v_2.b(IntScalar.intScalar)).c(),
        t_2.a_2("totalUnreadDocuments", v_2.b(IntScalar.intScalar)).c(),
    )
}
