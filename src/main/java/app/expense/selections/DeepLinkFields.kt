package app.expense.selections

import com.ixbevia.apollo.type.DeepLinkDestinationType
import app.graphql.t_2
import app.graphql.v_2
import app.graphql.z_2
import app.graphql.schema.StringScalar

// Compiled selections for a deep link destination.
object DeepLinkFields {
    /**
     * type reads DeepLinkDestinationType values and pattern is a plain string; both go through
     * v_2.b.
     */
    val fields: List<z_2> = listOf(
        t_2.a_2("type", v_2.b(DeepLinkDestinationType.type)).c(),
        t_2.a_2("pattern", v_2.b(StringScalar.stringScalar)).c(),
    )
}
