/*
 * Compiled selection tree for a query that requests a URL for viewing one document, scoped to a
 * business entity and shaped by the URL type, viewer stylesheet and viewer type the caller
 * chooses. All five arguments are bound to variables of the same name. The non-null DocumentUrl
 * result is read through __typename and a fragment built from the shared external link fields.
 */
package app.graphql.queries

import app.expense.selections.ExternalLinkFields
import app.graphql.schema.DocumentUrlOperation
import app.graphql.schema.QueryDefinitions
import app.graphql.schema.StringScalar
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

internal object ViewDocumentUrlQuery {
    /**
     * __typename is selected so the response object can be matched to the DocumentUrl fragment
     * before its external link fields are read.
     */
    private val typeSelections =
        listOf(
            CompiledField.Builder(
                "__typename",
                StringScalar.stringScalar.notNull(),
            )
                .build(),
            CompiledFragment.Builder(
                "DocumentUrl",
                listOf("DocumentUrl"),
            )
                .selections(ExternalLinkFields.fields)
                .build(),
        )

    /**
     * Each CompiledArgument pairs a definition from QueryDefinitions with a variable of the same
     * name; for example, documentUuid is paired with the documentUuid variable. Every argument
     * here is bound to a variable, so nothing about the requested URL is fixed in this tree.
     */
    val rootSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                "viewDocumentUrl",
                DocumentUrlOperation.operationType.notNull(),
            )
                .arguments(
                    listOf(
                        CompiledArgument.Builder(
                            QueryDefinitions.businessEntityUuid7,
                        )
                            .value(CompiledVariable("businessEntityUuid"))
                            .build(),
                        CompiledArgument.Builder(
                            QueryDefinitions.documentUuid,
                        )
                            .value(CompiledVariable("documentUuid"))
                            .build(),
                        CompiledArgument.Builder(
                            QueryDefinitions.urlType,
                        )
                            .value(CompiledVariable("urlType"))
                            .build(),
                        CompiledArgument.Builder(
                            QueryDefinitions.viewerStylesheet,
                        )
                            .value(CompiledVariable("viewerStylesheet"))
                            .build(),
                        CompiledArgument.Builder(
                            QueryDefinitions.viewerType,
                        )
                            .value(CompiledVariable("viewerType"))
                            .build(),
                    ),
                )
                .selections(typeSelections)
                .build(),
        )
}
