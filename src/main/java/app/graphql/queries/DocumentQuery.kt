/*
 * Describes a query that fetches one DocumentV2 by businessEntityUuid and documentUuid. It selects
 * the shared DocumentFields through a fragment, plus the document's uuid directly.
 */
package app.graphql.queries

import app.expense.selections.DocumentFields
import app.graphql.schema.DocumentV2Operation
import app.graphql.schema.QueryDefinitions
import app.graphql.schema.StringScalar
import app.graphql.schema.UuidScalar
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

object DocumentQuery {
    /**
     * documentUuid is selected outside the fragment as well, so it is read for the returned object
     * even if the fragment's type condition does not match.
     */
    private val documentTypes: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", StringScalar.stringScalar.notNull()).build(),
        CompiledFragment.Builder("DocumentV2", listOf("DocumentV2")).selections(DocumentFields.fields).build(),
        CompiledField.Builder("documentUuid", UuidScalar.type.notNull()).build(),
    )
    /**
     * Both arguments come from variables, and the result is non-null, so a missing document nulls
     * the whole response data.
     */
    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "document",
            DocumentV2Operation.operationType.notNull(),
        ).arguments(
            listOf(
                CompiledArgument.Builder(QueryDefinitions.businessEntityUuid8).value(
                    CompiledVariable("businessEntityUuid"),
                ).build(),
                CompiledArgument.Builder(QueryDefinitions.documentUuid2).value(CompiledVariable("documentUuid")).build(),
            ),
        ).selections(
            documentTypes,
        ).build(),
    )
}
