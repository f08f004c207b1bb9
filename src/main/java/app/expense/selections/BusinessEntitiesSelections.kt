package app.expense.selections

import app.graphql.schema.BusinessEntityType2
import app.graphql.schema.IntScalar
import app.graphql.schema.StringScalar
import app.graphql.schema.UuidScalar
import app.graphql.t_2
import app.graphql.u_2
import app.graphql.v_2
import app.graphql.z_2

/**
 * Each entity selects __typename first and then the BusinessEntity fragment built from
 * NavigateBackEffect.selections. uuid sits outside the fragment, so it is requested for every
 * entity.
 */
object BusinessEntitiesSelections {
    private val entityFields: List<z_2> = listOf(
        t_2.a_2("__typename", v_2.b(StringScalar.stringScalar)).c(),
        u_2.a_2("BusinessEntity", listOf("BusinessEntity"))
            .b(NavigateBackEffect.selections).a(),
        t_2.a_2("uuid", v_2.b(UuidScalar.type)).c(),
    )

    val selections: List<z_2> = listOf(
        t_2.a_2("businessEntities", v_2.b(v_2.a(v_2.b(BusinessEntityType2.businessEntityType))))
            .e(entityFields).c(),
        t_2.a_2("totalBusinesses", v_2.b(IntScalar.intScalar)).c(),
    )
}
