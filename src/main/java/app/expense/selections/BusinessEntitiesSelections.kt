package app.expense.selections

import app.graphql.schema.BusinessEntityType2
import app.graphql.schema.IntScalar
import app.graphql.schema.StringScalar
import app.graphql.schema.UuidScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

/**
 * Each entity selects __typename first and then the BusinessEntity fragment built from
 * BusinessEntitySelections.selections. uuid sits outside the fragment, so it is requested for every
 * entity.
 */
object BusinessEntitiesSelections {
    private val entityFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder("BusinessEntity", listOf("BusinessEntity"))
            .selections(BusinessEntitySelections.selections).build(),
        CompiledField.Builder("uuid", UuidScalar.type.notNull()).build(),
    )

    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("businessEntities", BusinessEntityType2.businessEntityType.notNull().list().notNull())
            .selections(entityFields).build(),
        CompiledField.Builder("totalBusinesses", IntScalar.intScalar.notNull()).build(),
    )
}
