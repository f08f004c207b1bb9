/*
 * Compiled selection tree for a query that fetches the scorecard of one business entity, chosen by
 * the businessEntityUuid variable. The non-null result is read through __typename and a
 * BusinessEntityScorecard fragment built from the shared scorecard selections.
 */
package app.graphql.queries

import app.expense.selections.ScorecardSelections
import app.graphql.schema.BusinessEntityScorecardType
import app.graphql.schema.QueryDefinitions
import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

internal object ScorecardQuery {
    /**
     * __typename comes first so the fragment, whose only possible type is BusinessEntityScorecard,
     * can be matched to the returned object.
     */
    private val typeSelections =
        listOf(
            CompiledField.Builder(
                "__typename",
                StringScalar.stringScalar.notNull(),
            )
                .build(),
            CompiledFragment.Builder(
                "BusinessEntityScorecard",
                listOf("BusinessEntityScorecard"),
            )
                .selections(ScorecardSelections.selections)
                .build(),
        )

    /**
     * The argument definition is taken from QueryDefinitions, while its value is the variable, so
     * the UUID is filled in on each request.
     */
    val rootSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                "scorecard",
                BusinessEntityScorecardType.businessEntityScorecardType.notNull(),
            )
                .arguments(
                    listOf(
                        CompiledArgument.Builder(
                            QueryDefinitions.businessEntityUuid4,
                        )
                            .value(CompiledVariable("businessEntityUuid"))
                            .build(),
                    ),
                )
                .selections(typeSelections)
                .build(),
        )
}
