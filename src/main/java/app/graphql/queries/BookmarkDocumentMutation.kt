package app.graphql.queries

import app.graphql.schema.BooleanScalar
import app.graphql.schema.MutationType

internal object BookmarkDocumentMutation {
    /**
     * The field returns a scalar, so there is no type selection list; only the input argument is
     * set.
     */
    val rootSelections: List<n3.z_2> =
        listOf(
            n3.t_2.a_2(
                "bookmarkDocument",
                n3.v_2.b(BooleanScalar.type),
            )
                .b(
                    listOf(
                        n3.p_2.a_2(
                            MutationType.inputField3,
                        )
                            .b(app.graphql.B_2("input"))
                            .a(),
                    ),
                )
                .c(),
        )
}
