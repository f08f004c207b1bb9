package app.expense.selections

import app.graphql.t_2
import app.graphql.v_2
import app.graphql.z_2
import app.graphql.schema.UrlScalar

// Compiled selections for an external link.
object ExternalLinkFields {
    /**
     * url is the only field selected, passed through v_2.b with UrlScalar.
     */
    val fields: List<z_2> = listOf(
        t_2.a_2("url", v_2.b(UrlScalar.urlScalar)).c(),
    )
}
