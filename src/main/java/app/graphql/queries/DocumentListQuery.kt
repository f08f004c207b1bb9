/*
 * Describes a query that lists documents for one business, returning a non-null
 * DocumentListResults whose fields come from DocumentListQueryFields, the same body the overview's
 * documents and templates fields use.
 */
package app.graphql.queries

import app.expense.selections.DocumentListQueryFields
import app.graphql.schema.DocumentListResultsOperation
import app.graphql.schema.QueryDefinitions
import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

object DocumentListQuery {
    /**
     * Pairs __typename with a fragment whose only possible type is DocumentListResults, so the
     * shared fields apply exactly when that type comes back.
     */
    private val documentListResultsTypes: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder(
            "DocumentListResults",
            listOf(
                "DocumentListResults",
            ),
        ).selections(
            DocumentListQueryFields.fields,
        ).build(),
    )
    /**
     * All four arguments are bound to variables: businessEntityUuid, filter, orderBy and page.
     * Unlike the overview's copies, this field has no alias and no condition, and the caller
     * supplies the whole page object and an ordering. The response key is therefore documentList
     * itself.
     */
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "documentList",
            DocumentListResultsOperation.operationType.notNull(),
        ).arguments(
            listOf(
                CompiledArgument.Builder(QueryDefinitions.businessEntityUuid6).value(
                    CompiledVariable("businessEntityUuid"),
                ).build(),
                CompiledArgument.Builder(QueryDefinitions.filter2).value(CompiledVariable("filter")).build(),
                CompiledArgument.Builder(QueryDefinitions.orderBy).value(CompiledVariable("orderBy")).build(),
                CompiledArgument.Builder(QueryDefinitions.page).value(CompiledVariable("page")).build(),
            ),
        ).selections(
            documentListResultsTypes,
        ).build(),
    )
}
