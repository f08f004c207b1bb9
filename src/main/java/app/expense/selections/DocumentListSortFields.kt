package app.expense.selections

import com.ixbevia.apollo.type.SortDirection
import com.ixbevia.apollo.type.SortField
import app.graphql.t_2
import app.graphql.u_2
import app.graphql.v_2
import app.graphql.z_2
import app.graphql.schema.SortDataOperation
import app.graphql.schema.StringScalar

// Compiled selections for the document list sort data.
object DocumentListSortFields {
    /**
     * The SortData branch reuses SortSelections.selections, so each sort option's contents are
     * defined there, not here.
     */
    private val sortDataFields = listOf(
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
        u_2.a_2("SortData", listOf("SortData"))
            .b(SortSelections.selections)
            .a(),
    )

    /**
     * sortOptions nests its type three wrappers deep; field and direction read SortField and
     * SortDirection values.
     */
    val fields: List<z_2> = listOf(
        t_2.a_2("sortOptions", v_2.b(v_2.a(v_2.b(SortDataOperation.operationType))))
            .e(sortDataFields)
            .c(),
        t_2.a_2("field", v_2.b(SortField.sortField)).c(),
        t_2.a_2("direction", v_2.b(SortDirection.sortDirection)).c(),
    )
}
