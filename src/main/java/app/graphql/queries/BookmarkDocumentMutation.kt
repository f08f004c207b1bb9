/*
 * Compiled selection tree for a mutation whose single root field, bookmarkDocument, takes one
 * argument and returns a non-null Boolean, so there are no subfields or fragments to select.
 */
package app.graphql.queries

import app.graphql.schema.BooleanScalar
import app.graphql.schema.MutationType
import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull

internal object BookmarkDocumentMutation {
    /**
     * The argument's definition comes from MutationType; only its value, the operation variable
     * named input, is set here, so the caller supplies the whole input object.
     */
    val rootSelections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                "bookmarkDocument",
                BooleanScalar.booleanScalar.notNull(),
            )
                .arguments(
                    listOf(
                        CompiledArgument.Builder(
                            MutationType.getInputField3(),
                        )
                            .value(CompiledVariable("input"))
                            .build(),
                    ),
                )
                .build(),
        )
}
